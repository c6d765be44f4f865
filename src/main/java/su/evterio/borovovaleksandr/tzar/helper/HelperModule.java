/*
 * Dagger module that builds a RideHandler from the Context; @Singleton keeps one per component.
 */
package su.evterio.borovovaleksandr.tzar.helper;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class HelperModule {

    @Provides
    @Singleton
    public RideHandler provideRideHander(Context context) {
        return new RideHandler(context);
    }
}
