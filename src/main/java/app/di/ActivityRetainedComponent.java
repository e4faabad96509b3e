/*
 * The generated subclass implements both abstract methods; getActivityRetainedLifecycle only
 * forwards Hilt's entry-point call to one of them, so the subclass need not implement the
 * entry-point name itself.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** The activity-retained component's parent, with Hilt's entry points under their real names. */
public abstract class ActivityRetainedComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public abstract ActivityRetainedLifecycle activityRetainedLifecycle();

    /**
     * Hilt's activity component manager builds each activity's component from this builder.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetainedLifecycle();
    }
}
