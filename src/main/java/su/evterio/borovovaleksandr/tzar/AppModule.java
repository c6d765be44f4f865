/*
 * Supplies the Context given at construction to the graph; App passes itself, so it is the
 * Application.
 */
package su.evterio.borovovaleksandr.tzar;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }
}
