package di;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.ApplicationComponent;
import app.di.SinceTimerComponent;

import com.codingfeline.sincetimer.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application base in the role of Hilt's generated Hilt_App: it holds the component manager that builds the
 * hand-written SinceTimerComponent, and injects App once before the rest of onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> SinceTimerComponent.builder().applicationModule(new ApplicationContextModule(this)).build());

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((ApplicationComponent) generatedComponent()).inject((App) this);
        }
    }
}
