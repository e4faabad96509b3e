package di;

import android.app.Application;

import com.jakewharton.threetenabp.AndroidThreeTen;

/** App-wide library set-up at start: the time-zone rules that the threetenbp dates read. It opens no database. */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer get() {
        return INSTANCE;
    }

    public void init(Application application) {
        AndroidThreeTen.init(application);
    }

    private AppInitializer() {}
}
