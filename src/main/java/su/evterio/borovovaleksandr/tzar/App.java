package su.evterio.borovovaleksandr.tzar;

import android.app.Application;

/**
 * Builds the application's component once and hands it to the classes that inject themselves.
 */
public class App extends Application {

    private static AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per process here, so getComponent returns null before onCreate runs.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static AppComponent getComponent() {
        return component;
    }
}
