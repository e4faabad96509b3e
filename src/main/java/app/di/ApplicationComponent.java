/*
 * The generated subclass supplies inject, flagSet and the retained-component builder, and the
 * final methods map Hilt's entry-point names onto them.
 */
package app.di;

import com.codingfeline.sincetimer.App;

import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The singleton component's parent: Hilt's entry points under their real names, over the component's own. */
public abstract class ApplicationComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public abstract void inject(App app);

    public abstract Set flagSet();

    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return activityRetainedComponentBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // The raw set is handed back as Set<Boolean>, hence the unchecked suppression; Hilt reads
        // it to decide whether the fragment getContext fix is disabled.
        return flagSet();
    }
}
