/*
 * The generated component fills in the abstract providers, and the final methods map Hilt's
 * entry-point names onto them, so view-model factories, fragment component building and splash
 * injection all go through this class.
 */
package app.di;

import activities.SettingActivityInjector;

import app.splash.SplashInjector;

import com.codingfeline.sincetimer.presentation.splash.SplashActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import maininjection.MainActivityInjector;

/** The activity component's parent: Hilt's entry points and the activity bases' injectors. */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, SplashInjector, MainActivityInjector,
        SettingActivityInjector {
    public abstract DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory();

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Hilt's default view-model factory reads the factory through this entry point.
        return internalFactoryFactory();
    }

    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    public abstract void injectSplashActivity(SplashActivity splashActivity);

    @Override
    public final void inject(SplashActivity activity) {
        // SplashInjector's inject goes to the component's own injectSplashActivity, which sets the
        // splash activity's fields.
        injectSplashActivity(activity);
    }
}
