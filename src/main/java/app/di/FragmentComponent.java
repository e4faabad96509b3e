/*
 * Extends every fragment injector interface listed, so one component can inject all those
 * fragments, and exposes the view-model factory under the name Hilt's fragment entry point
 * expects.
 */
package app.di;

import categorymenuinjection.CategoryMenuDialogFragmentInjector;

import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeDescriptionDialogFragment_GeneratedInjector;
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopFragment_GeneratedInjector;
import com.codingfeline.sincetimer.presentation.timers.TimersFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import di.AddTimerDialogFragmentInjector;
import di.TimerDetailFragmentInjector;

import fragments.DrawerDialogFragmentInjector;

import historyinjection.HistoryFragmentInjector;

import injection.EditCategoryFragmentInjector;

import ui.EditHistoryDialogFragmentInjector;

/** The fragment component's parent: Hilt's view-model entry point and the fragment bases' injectors. */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint, AddTimerDialogFragmentInjector,
        CategoryMenuDialogFragmentInjector, DrawerDialogFragmentInjector, EditCategoryFragmentInjector,
        EditHistoryDialogFragmentInjector, HistoryFragmentInjector, TimerDetailFragmentInjector,
        TimersFragment_GeneratedInjector, SettingTopFragment_GeneratedInjector,
        PlusModeDescriptionDialogFragment_GeneratedInjector {
    /**
     * Supplied by the generated subclass; getHiltInternalFactoryFactory only forwards to it, so
     * the subclass never implements Hilt's entry-point method itself.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory();

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return internalFactoryFactory();
    }
}
