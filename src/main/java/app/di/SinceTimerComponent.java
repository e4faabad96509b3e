/*
 * Builds and wires the app's object graph as a chain of nested components: a singleton component
 * made through Builder, then activity-retained, view-model, activity and fragment components, each
 * holding references to its parents. A few long-lived values are cached in Provider fields set up
 * in each initialize method and created lazily by a SwitchingProvider that picks a case by integer
 * id. These are data stores, the database, the billing data source, the GDPR manager, configs,
 * dispatchers, the retained lifecycle and the billing flow delegate. Everything else, from DAOs
 * and repositories up to use cases, handlers, slices and stores, is rebuilt by plain factory
 * methods on each call. View models come from a key-to-provider map, and activities and fragments
 * get their fields through injector setters. Builder.applicationModule, and the required setter on
 * each child builder, must be called before the matching build.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import app.addtimer.AddTimerFragmentBinding;
import app.addtimer.AddTimerFragmentInjector;
import app.addtimer.AddTimerFragmentKey;
import app.addtimer.AddTimerStoreFactory;
import app.addtimer.AddTimerViewModel;
import app.addtimer.AddTimerViewModelKey;
import app.category.ui.TimerEditFeature;
import app.category.ui.TimerEditReducer;
import app.category.ui.TimerIntentHandler;
import categoryusecase.ObserveSelectedCategoryUseCase;
import config.CategoryConfig;
import config.CategoryDataStoreFactory;
import config.TimerSortConfig;
import config.SettingsDataStoreFactory;
import historyeditor.EditHistoryViewModel;
import app.analytics.AnalyticsLogger;
import app.analytics.FirebaseAnalyticsLogger;
import app.forwarding.ThemeReducer;
import usecase.ObserveTheme;
import usecase.UpdateTheme;
import backup.BackupManager;
import app.billing.BillingDataSource;
import app.billing.BillingManager;
import billing.BillingErrorObserver;
import billing.BillingFlowDelegate;
import billing.GetActiveProductDetails;
import app.plus.ObservePlusMode;
import app.category.CategoryModule;
import app.category.ObserveCategories;
import data.categories.CategoryDao;
import data.categories.CategoryRepository;
import data.categories.CategoryRepositoryContract;
import usecase.DeleteCategory;
import usecase.ObserveCategoryById;
import usecase.SaveCategory;
import app.categorymenu.CategoryMenuFragmentBinding;
import app.categorymenu.CategoryMenuFragmentInjector;
import app.categorymenu.CategoryMenuFragmentKey;
import app.categorymenu.CategoryMenuViewModelKey;
import app.consent.PlusModeDescriptionDialogFragmentInjector;
import app.consent.PlusModeFragmentBinding;
import app.consent.PlusModeFragmentKey;
import app.consent.ConsentReducer;
import app.consent.PlusModeViewModelKey;
import theme.ThemeConfig;
import config.TimerFormatConfig;
import app.datastore.AppDatabaseFactory;
import app.datastore.DefaultCategoryCallback;
import app.dispatchers.ClockModule;
import app.dispatchers.DispatcherModule;
import app.history.HistoryDao;
import app.history.HistoryDaoProvider;
import app.history.HistoryRepository;
import app.history.HistoryRepositoryProvider;
import app.timer.RunDbTransaction;
import app.timer.TimerSource;
import app.timer.domain.DeleteTimer;
import app.timer.domain.ObserveTimerWithCategoryByTimerId;
import app.timer.domain.SaveTimer;
import app.timer.local.TimerDao;
import app.timer.local.TimerDaoProvider;
import app.timer.local.TimerGateway;
import app.timer.local.TimerRepositoryProvider;
import app.workinfo.HistorySource;
import com.codingfeline.sincetimer.domain.history.DeleteHistory;
import com.codingfeline.sincetimer.domain.history.ObserveHistoryById;
import com.codingfeline.sincetimer.domain.history.SaveHistory;
import timerusecase.ObserveLatestFullTimersByUseCase;
import usecase.ObserveHistoryByTimerId;
import app.drawer.DrawerFragmentBinding;
import app.drawer.DrawerFragmentInjector;
import app.drawer.DrawerFragmentKey;
import app.drawer.DrawerViewModelKey;
import app.editcategory.EditCategoryFragmentBinding;
import app.editcategory.EditCategoryFragmentInjector;
import app.editcategory.EditCategoryFragmentKey;
import app.editcategory.EditCategoryViewModelKey;
import app.external.ExternalNavigator;
import app.history.di.HistoryFragmentBinding;
import app.history.di.HistoryFragmentInjector;
import app.history.di.HistoryFragmentKey;
import app.history.di.HistoryViewModelKey;
import app.main.di.MainActivityInjector;
import app.modules.ActivityModule;
import app.modules.AppModule;
import store.Slice;
import store.Store;
import app.notes.EditHistoryDialogFragmentInjector;
import app.notes.EditHistorySlice;
import app.notes.EditHistoryStoreFactory;
import app.notes.EditHistoryFragmentBinding;
import app.notes.EditHistoryFragmentKey;
import app.notes.EditHistoryViewModelKey;
import dispatcher.AppDispatchers;
import app.prefs.ThemeDataStoreFactory;
import app.prefs.ConfigDataStoreFactory;
import app.setting.SettingActivityBinding;
import app.setting.SettingActivityInjector;
import app.setting.SettingActivityKey;
import app.setting.SettingViewModelKey;
import app.setting.top.SettingTopFragmentBinding;
import app.setting.top.SettingTopFragmentInjector;
import app.setting.top.SettingTopFragmentKey;
import config.SettingTopSlice;
import settingtop.SettingTopViewModel;
import app.setting.top.SettingTopViewModelKey;
import app.splash.SplashActivityInjector;
import app.timer.TimerModule;
import app.timerdetail.TimerDetailBinding;
import app.timerdetail.TimerDetailFragmentInjector;
import app.timerdetail.TimerDetailFragmentKey;
import app.timerdetail.TimerDetailViewModelKey;
import database.ImportDBIfNeeded;
import db.ExportDatabase;
import db.PrepareDbImport;
import app.timers.TimersFragmentBinding;
import app.timers.TimersFragmentInjector;
import app.timers.TimersFragmentKey;
import app.timers.TimersViewModelKey;
import app.privacy.domain.ObserveConsentStatus;
import gdpr.GdprManager;
import app.workinfo.HistoryModule;

import com.codingfeline.sincetimer.App;
import com.codingfeline.sincetimer.data.local.SinceTimerDatabase;
import com.codingfeline.sincetimer.presentation.addtimer.AddTimerDialogFragment;
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeReducer;
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeDescriptionDialogFragment;
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeStoreModule;
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeViewModel;
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFeature;
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryFragment;
import com.codingfeline.sincetimer.presentation.editcategory.EditCategorySliceModule;
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryStoreModule;
import com.codingfeline.sincetimer.presentation.editcategory.EditCategoryViewModel;
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryDialogFragment;
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryHandler;
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryReducer;
import com.codingfeline.sincetimer.presentation.history.HistoryFeature;
import com.codingfeline.sincetimer.presentation.history.HistoryFragment;
import com.codingfeline.sincetimer.presentation.history.HistoryViewModelFactory;
import com.codingfeline.sincetimer.presentation.history.HistoryViewModelStoreFactory;
import com.codingfeline.sincetimer.presentation.history.HistoryViewModel;
import com.codingfeline.sincetimer.presentation.main.MainActivity;
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer;
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuDialogFragment;
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuViewModelFactory;
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuStoreFactory;
import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuViewModel;
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerReducer;
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerDialogFragment;
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerStoreProvider;
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerViewModelProvider;
import com.codingfeline.sincetimer.presentation.main.drawer.DrawerViewModel;
import com.codingfeline.sincetimer.presentation.setting.SettingActivity;
import com.codingfeline.sincetimer.presentation.setting.SettingStoreProvider;
import com.codingfeline.sincetimer.presentation.setting.SettingViewModelProvider;
import com.codingfeline.sincetimer.presentation.setting.SettingViewModel;
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopFragment;
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopFactory;
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopReducer;
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopProcessor;
import com.codingfeline.sincetimer.presentation.splash.SplashActivity;
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailFragment;
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducerFactory;
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailViewModelFactory;
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailViewModel;
import com.codingfeline.sincetimer.presentation.timers.TimersReducer;
import com.codingfeline.sincetimer.presentation.timers.TimersFragment;
import com.codingfeline.sincetimer.presentation.timers.TimersStoreFactory;
import com.codingfeline.sincetimer.presentation.timers.TimersViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.datastore.core.DataStore;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import androidx.room.RoomDatabase;

/**
 * Holds only the static builder entry point and the nested component and builder classes; it has
 * no instance state of its own.
 */
public abstract class SinceTimerComponent {
    /**
     * Returns a new Builder on each call. Because Builder's constructor is private, this is the
     * only way to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for the singleton component. Only the application context module can be
     * supplied from outside; build creates the rest.
     */
    public static final class Builder {
        /**
         * These five module fields have no setter in Builder, so they stay null until build
         * assigns each a new instance.
         */
        private AppModule appModule;
        private DispatcherModule dispatcherModule;
        private CategoryModule categoryModule;
        private HistoryModule historyModule;
        private TimerModule timerModule;
        private ApplicationContextModule applicationContextModule;

        /**
         * Checks for null with Preconditions.checkNotNull, which throws NullPointerException, and
         * returns this for chaining. A second call replaces the first module.
         */
        public Builder applicationModule(ApplicationContextModule module) {
            applicationContextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The null checks let a second build on the same Builder reuse the modules created by the
         * first, while each build still returns a new component.
         */
        public ApplicationComponent build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (dispatcherModule == null) {
                dispatcherModule = new DispatcherModule();
            }
            if (categoryModule == null) {
                categoryModule = new CategoryModule();
            }
            if (historyModule == null) {
                historyModule = new HistoryModule();
            }
            if (timerModule == null) {
                timerModule = new TimerModule();
            }
            // Throws IllegalStateException when applicationModule was never called, because the
            // application context cannot be defaulted the way the other five modules are.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // The argument order here (app, dispatcher, category, history, timer, context) must
            // match the constructor's parameter order, which differs from the order of the fields.
            return new App_HiltComponents_SingletonC(appModule, dispatcherModule, categoryModule, historyModule,
                    timerModule, applicationContextModule);
        }

        private Builder() {}
    }

    /**
     * Singleton-level component. Ten Provider fields cache long-lived values, and the remaining
     * methods build new objects for each request, reading those fields where a shared value is
     * needed.
     */
    private static final class App_HiltComponents_SingletonC extends ApplicationComponent {
        /**
         * The provider fields are package-private so the nested SwitchingProvider and the child
         * components can read them directly, for example ViewModelCImpl reading
         * dispatchersProvider. They are null until initialize runs in the constructor.
         */
        Provider themeDataStoreProvider;
        Provider themeConfigProvider;
        Provider dispatchersProvider;
        Provider databaseProvider;
        Provider billingDataSourceProvider;
        Provider gdprManagerProvider;
        Provider categoryConfigProvider;
        Provider settingsDataStoreProvider;
        Provider timerSortConfigProvider;
        Provider configDataStoreProvider;
        /**
         * Self-reference handed to every SwitchingProvider and child builder so they can reach
         * back into this component.
         */
        private final App_HiltComponents_SingletonC singletonC = this;
        /**
         * The modules are kept so the factory methods, and the static accessors below, can call
         * them after construction.
         */
        private final ApplicationContextModule applicationContextModule;
        private final AppModule appModule;
        private final DispatcherModule dispatcherModule;
        private final TimerModule timerModule;
        private final CategoryModule categoryModule;
        private final HistoryModule historyModule;

        App_HiltComponents_SingletonC(AppModule appModuleParam, DispatcherModule dispatcherModuleParam,
                CategoryModule categoryModuleParam, HistoryModule historyModuleParam, TimerModule timerModuleParam,
                ApplicationContextModule applicationContextModuleParam) {
            // The module fields are assigned before initialize, so any later get on a
            // SwitchingProvider finds them set. Initialize itself only creates providers and does
            // not call get.
            applicationContextModule = applicationContextModuleParam;
            appModule = appModuleParam;
            dispatcherModule = dispatcherModuleParam;
            timerModule = timerModuleParam;
            categoryModule = categoryModuleParam;
            historyModule = historyModuleParam;
            // Receives the same module objects that were just stored in the fields.
            initialize(appModuleParam, dispatcherModuleParam, categoryModuleParam, historyModuleParam,
                    timerModuleParam, applicationContextModuleParam);
        }

        private void initialize(AppModule appModuleParam, DispatcherModule dispatcherModuleParam,
                CategoryModule categoryModuleParam, HistoryModule historyModuleParam, TimerModule timerModuleParam,
                ApplicationContextModule applicationContextModuleParam) {
            // Providers are assigned in dependency order: themeDataStoreProvider (id 1) comes
            // before themeConfigProvider (id 0), and settingsDataStoreProvider (id 8) comes
            // before timerSortConfigProvider (id 7). Cases 0 and 7 read those sibling fields when
            // they run. The id given to each SwitchingProvider picks its case in
            // SwitchingProvider.get, so an id and the field it fills must change together.
            themeDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 1));
            themeConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 0));
            // SingleCheck caches the dispatchers without locking. Two threads asking first at the
            // same moment may each run case 2, but later calls return the stored value.
            dispatchersProvider = SingleCheck.provider(new SwitchingProvider(singletonC, 2));
            // DoubleCheck guarantees the database is created by case 3 at most once, even when
            // threads race on the first get. Every DAO, transaction and BackupManager in this
            // component goes through this one provider.
            databaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 3));
            // The cached BillingManager from case 4 is shared by every plus-mode observer, billing
            // error observer, product-details use case and billing flow delegate.
            billingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 4));
            // Caches the GdprManager from case 5. Note that gdprManager() itself builds a new one
            // on each call, so only callers that go through this provider share the cached
            // instance.
            gdprManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 5));
            // CategoryConfig is cached, and its data store exists only inside it, because case 6
            // builds the store inline.
            categoryConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 6));
            settingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 8));
            timerSortConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 7));
            configDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, 9));
        }

        /**
         * The ImportDBIfNeeded is built here with its own BackupManager. The theme config and
         * dispatchers come from the provider fields.
         */
        private App injectApp(App app) {
            // The first get here runs case 0, which in turn runs case 1 through
            // themeDataStoreProvider, so injecting App opens the theme data store.
            AppInjector.injectThemeConfig(app, (ThemeConfig) themeConfigProvider.get());
            // Passes the shared dispatchers from dispatchersProvider, the same ones every handler
            // below receives.
            AppInjector.injectDispatcherProvider(app, (AppDispatchers) dispatchersProvider.get());
            // Building ImportDBIfNeeded resolves the context, dispatchers and clock for its
            // BackupManager, but not the database itself.
            AppInjector.injectImportDBIfNeeded(app, importDBIfNeeded());
            return app;
        }

        /**
         * Static accessor used by SwitchingProvider case 2 to reach appModule.
         */
        static AppModule appModuleOf(App_HiltComponents_SingletonC component) {
            return component.appModule;
        }

        /**
         * Static accessor used by SwitchingProvider cases 1, 8 and 9 to get the raw application
         * context.
         */
        static ApplicationContextModule applicationContextModuleOf(App_HiltComponents_SingletonC component) {
            return component.applicationContextModule;
        }

        /**
         * Static accessor through which ViewModelCImpl and FragmentCImpl pass dispatcherModule to
         * ClockModule.provide.
         */
        static DispatcherModule dispatcherModuleOf(App_HiltComponents_SingletonC component) {
            return component.dispatcherModule;
        }

        /**
         * Builds a new HistoryGateway on each call over historyDao, which reads databaseProvider,
         * and a clock from ClockModule.provide.
         */
        app.history.HistoryGateway historyLocalDataSourceImpl() {
            return new app.history.HistoryGateway(historyDao(), ClockModule.provide(dispatcherModule));
        }

        /**
         * Each call wraps a new BackupManager.
         */
        ImportDBIfNeeded importDBIfNeeded() {
            return new ImportDBIfNeeded(backupManager());
        }

        /**
         * Observes errors on the shared billing data source. The cast requires the object cached
         * by case 4, a BillingManager, to be a BillingDataSource; otherwise it throws
         * ClassCastException.
         */
        BillingErrorObserver billingErrorObserver() {
            return new BillingErrorObserver((BillingDataSource) billingDataSourceProvider.get());
        }

        /**
         * Each call builds a full category chain: DAO lookup, CategoryRepository and the contract
         * from categoryModule.
         */
        ObserveCategories observeCategories() {
            return new ObserveCategories(categoryRepository());
        }

        /**
         * Like observeCategories, this builds its own category chain on each call.
         */
        ObserveCategoryById observeCategoryById() {
            return new ObserveCategoryById(categoryRepository());
        }

        /**
         * ObserveConsentStatus is produced as a method reference, so it must be a functional
         * interface. Java evaluates the receiver when the reference is created, so calling this
         * method runs gdprManagerProvider.get and creates the cached GdprManager if needed.
         */
        ObserveConsentStatus observeConsentStatus() {
            return ((GdprManager) gdprManagerProvider.get())::consentStatus;
        }

        /**
         * Builds a new history chain over the shared database.
         */
        ObserveHistoryById observeHistoryById() {
            return new ObserveHistoryById(historyRepository());
        }

        /**
         * Each call gets its own history chain, for example one per history processor.
         */
        ObserveHistoryByTimerId observeHistoryByTimerId() {
            return new ObserveHistoryByTimerId(historyRepository());
        }

        /**
         * Builds its own TimerSource chain; see timerRepository for what one chain contains.
         */
        ObserveLatestFullTimersByUseCase observeLatestFullTimersByUseCase() {
            return new ObserveLatestFullTimersByUseCase(timerRepository());
        }

        /**
         * Wraps the shared billing data source, so every ObservePlusMode watches the same
         * BillingManager.
         */
        ObservePlusMode observePlusMode() {
            return new ObservePlusMode((BillingDataSource) billingDataSourceProvider.get());
        }

        /**
         * A new timer chain per call, used only by timerFormProcessor.
         */
        ObserveTimerWithCategoryByTimerId observeTimerWithCategoryByTimerId() {
            return new ObserveTimerWithCategoryByTimerId(timerRepository());
        }

        /**
         * Builds its own BackupManager, separate from the ones in exportDatabase and
         * importDBIfNeeded.
         */
        PrepareDbImport prepareDbImport() {
            return new PrepareDbImport(backupManager());
        }

        /**
         * A new ExternalNavigator on every call.
         * settingTopReducer is the only caller.
         */
        ExternalNavigator externalNavigator() {
            return externalNavigatorImpl();
        }

        ExternalNavigator externalNavigatorImpl() {
            return new ExternalNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        RunDbTransaction databaseTransaction() {
            // The transaction object is new per call but always wraps the single database from
            // databaseProvider.
            return new RunDbTransaction((SinceTimerDatabase) databaseProvider.get());
        }

        SaveCategory saveCategory() {
            // Calls provideIdGenerator on each use, as do saveCategory, timerRepositoryImpl and
            // historyRepositoryImpl.
            return new SaveCategory(categoryRepository(), dispatcherModule.provideIdGenerator());
        }

        SaveHistory saveHistory() {
            // SaveHistory gets its own clock in addition to the clock inside the history gateway.
            // One saveHistory call therefore runs ClockModule.provide twice.
            return new SaveHistory(historyRepository(), ClockModule.provide(dispatcherModule));
        }

        SaveTimer saveTimer() {
            // Saving and deleting timers each build their own timer chain; they share only the
            // database.
            return new SaveTimer(timerRepository());
        }

        /**
         * Rebuilt from appModule and the dispatchers on every call, so every store
         * factory call below gets its own settings.
         */
        Store.Settings storeSettings() {
            return appModule.provideStoreSettings((AppDispatchers) dispatchersProvider.get());
        }

        TimerDao timerDao() {
            // The timer DAO comes through TimerDaoProvider over the cached database, so the first
            // timer use case to run may trigger case 3 and open the database.
            return TimerDaoProvider.provideTimerDao((SinceTimerDatabase) databaseProvider.get());
        }

        app.timer.local.TimerRepository timerLocalDataSource() {
            // Adapts the TimerGateway to the timer repository type expected by
            // app.timer.TimerRepository.
            return TimerRepositoryProvider.provideTimerRepository(timerLocalDataSourceImpl());
        }

        /**
         * Nothing here is kept between calls. One timerRepository() call runs timerDao,
         * historyDao and databaseTransaction once each, and all three read
         * databaseProvider. It also builds new local data sources, a new repository impl and a new
         * clock and dispatchers.
         */
        TimerSource timerRepository() {
            return timerModule.provideTimerSource(timerRepositoryImpl());
        }

        /**
         * The timer repository also takes the history local data source and a database
         * transaction. Its two DAOs and the transaction are therefore all created from
         * databaseProvider.get().
         */
        app.timer.TimerRepository timerRepositoryImpl() {
            return new app.timer.TimerRepository(timerLocalDataSource(), historyLocalDataSource(), databaseTransaction(),
                    dispatcherModule.provideIdGenerator());
        }

        TimerGateway timerLocalDataSourceImpl() {
            // Each TimerGateway wraps a DAO obtained on this call.
            return new TimerGateway(timerDao());
        }

        @Override
        public void inject(App app) {
            // Entry point from App. Injection happens in the order theme config, dispatchers,
            // import check, as in injectApp.
            injectApp(app);
        }

        /**
         * Returns the AnalyticsLogger from appModule, wrapped around a new
         * FirebaseAnalyticsLogger over the FirebaseAnalytics from appModule. Every activity
         * and fragment setter that takes an analytics logger gets a new one.
         */
        AnalyticsLogger analyticsLogger() {
            return appModule.provideAnalyticsLogger(firebaseAnalyticsLogger());
        }

        @Override
        public Set flagSet() {
            // Returns an empty immutable set on each call.
            return ImmutableSet.of();
        }

        FirebaseAnalyticsLogger firebaseAnalyticsLogger() {
            // Each logger wraps the FirebaseAnalytics instance returned by
            // appModule.provideAnalytics on that call.
            return new FirebaseAnalyticsLogger(createAnalytics());
        }

        @Override
        public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
            // Each call returns a new builder tied to this component. Its savedStateHandleHolder
            // setter must be called before build.
            return new ActivityRetainedCBuilder(singletonC);
        }

        /**
         * Its result goes only into the database built in case 3 of SwitchingProvider. The
         * DefaultCategoryCallback behind it is new on each call.
         */
        RoomDatabase.Callback databaseCallback() {
            return defaultCategoryCallback();
        }

        CategoryDao categoryDao() {
            // The category DAO is read straight from the database through getCategoryDao, unlike
            // the timer and history DAOs, which go through their provider classes.
            return ((SinceTimerDatabase) databaseProvider.get()).getCategoryDao();
        }

        CategoryRepositoryContract categoryRepository() {
            // Passes the CategoryRepository through categoryModule, which returns it as the
            // CategoryRepositoryContract that the category use cases take.
            return categoryModule.provideCategoryRepository(categoryLocalDataSourceImpl());
        }

        CategoryRepository categoryLocalDataSourceImpl() {
            // Each call wraps a DAO obtained on that call.
            return new CategoryRepository(categoryDao());
        }

        DefaultCategoryCallback defaultCategoryCallback() {
            // Only databaseCallback calls this, so the one database built in case 3 gets the one
            // callback created then.
            return new DefaultCategoryCallback();
        }

        /**
         * BackupManager receives databaseProvider itself rather than its value, so building one
         * does not call get on the database provider. Each call makes a new BackupManager, and
         * prepareDbImport, exportDatabase and importDBIfNeeded each call this
         * once.
         */
        BackupManager backupManager() {
            // The shared dispatchers and a clock are resolved now, while the database is reached
            // later through the provider.
            return new BackupManager(createContext(), databaseProvider, (AppDispatchers) dispatchersProvider.get(),
                    ClockModule.provide(dispatcherModule));
        }

        GetActiveProductDetails getActiveProductDetails() {
            // Combines the shared billing data source with a context from createContext.
            return new GetActiveProductDetails((BillingDataSource) billingDataSourceProvider.get(), createContext());
        }

        DeleteCategory deleteCategory() {
            // Like the other use cases, this one builds its own category chain.
            return new DeleteCategory(categoryRepository());
        }

        DeleteHistory deleteHistory() {
            // Each call builds its own history chain.
            return new DeleteHistory(historyRepository());
        }

        DeleteTimer deleteTimer() {
            // Each call builds its own timer chain; timerFormProcessor and timersProcessor each
            // call this once.
            return new DeleteTimer(timerRepository());
        }

        ExportDatabase exportDatabase() {
            // Builds a new BackupManager; settingTopProcessor ends up with this one and the one
            // from prepareDbImport.
            return new ExportDatabase(backupManager());
        }

        FirebaseAnalytics createAnalytics() {
            // appModule.provideAnalytics receives the raw application context, not the result of
            // createContext.
            return appModule.provideAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Every context-taking binding here goes through this method. The exceptions are
         * externalNavigatorImpl and createAnalytics, which pass ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
         * directly, and the data-store cases in SwitchingProvider.
         */
        Context createContext() {
            return appModule.provideContext(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        GdprManager gdprManager() {
            // Builds a new GdprManager on each call. Case 5, the splash activity and the setting
            // top fragment each call this, so they hold separate instances.
            return new GdprManager(createContext());
        }

        HistoryDao historyDao() {
            // The history DAO comes through HistoryDaoProvider over the cached database.
            return HistoryDaoProvider.provideHistoryDao((SinceTimerDatabase) databaseProvider.get());
        }

        HistoryRepository historyLocalDataSource() {
            // Wraps the gateway as the app.history.HistoryRepository that
            // app.workinfo.HistoryRepository and TimerRepository take.
            return HistoryRepositoryProvider.provideHistoryRepository(historyLocalDataSourceImpl());
        }

        HistorySource historyRepository() {
            // Worked example: one call runs historyDao and ClockModule.provide once each, and
            // creates one HistoryGateway, one app.history repository, one app.workinfo repository
            // with an id generator, and one HistorySource.
            return historyModule.provideHistorySource(historyRepositoryImpl());
        }

        app.workinfo.HistoryRepository historyRepositoryImpl() {
            // Takes the history local data source and an id generator from dispatcherModule.
            return new app.workinfo.HistoryRepository(historyLocalDataSource(), dispatcherModule.provideIdGenerator());
        }

        // Creates the singleton binding selected by id.
        private static final class SwitchingProvider implements Provider {
            /**
             * The id is fixed at construction, and get switches on it each time it runs.
             */
            private final App_HiltComponents_SingletonC singletonC;
            private final int id;

            SwitchingProvider(App_HiltComponents_SingletonC singletonCParam, int idParam) {
                singletonC = singletonCParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Each case builds its value only when get runs. An id with no case throws
                // AssertionError. Cases 0 and 7 fetch their data store through the sibling
                // provider fields rather than building it again. Case 3 needs createContext and
                // databaseCallback, so the database gets a new DefaultCategoryCallback.
                switch (id) {
                    case 0:
                        // The raw DataStore is cast back from Object. The ThemeConfig itself is
                        // cached by themeConfigProvider, and its data store by
                        // themeDataStoreProvider.
                        return new ThemeConfig((DataStore) singletonC.themeDataStoreProvider.get());
                    case 1:
                        // Uses the raw application context, not appModule.provideContext. Cases 8
                        // and 9 do the same, while case 6 uses createContext.
                        return ThemeDataStoreFactory.create(
                                ApplicationContextModule_ProvideContextFactory.provideContext(App_HiltComponents_SingletonC.applicationContextModuleOf(singletonC)));
                    case 2:
                        // Calls appModule.provideDispatchers; dispatchersProvider's SingleCheck
                        // keeps the result.
                        return App_HiltComponents_SingletonC.appModuleOf(singletonC).provideDispatchers();
                    case 3:
                        // The first get on databaseProvider runs this. That can come from any DAO,
                        // from databaseTransaction, or from a BackupManager that holds the
                        // provider.
                        return AppDatabaseFactory.create(singletonC.createContext(), singletonC.databaseCallback());
                    case 4:
                        // Returned as Object; every caller casts it to BillingDataSource.
                        return new BillingManager(singletonC.createContext());
                    case 5:
                        // Delegates to gdprManager; DoubleCheck keeps the first result for every
                        // later get.
                        return singletonC.gdprManager();
                    case 6:
                        // The category data store is created inline here and has no provider field
                        // of its own, so it lives only inside the cached CategoryConfig.
                        return new CategoryConfig(CategoryDataStoreFactory.create(singletonC.createContext()));
                    case 7:
                        // Reads the settings data store from settingsDataStoreProvider, so
                        // TimerSortConfig and that provider share one store.
                        return new TimerSortConfig((DataStore) singletonC.settingsDataStoreProvider.get());
                    case 8:
                        return SettingsDataStoreFactory.create(
                                ApplicationContextModule_ProvideContextFactory.provideContext(App_HiltComponents_SingletonC.applicationContextModuleOf(singletonC)));
                    case 9:
                        // Creates the config data store that every TimerFormatConfig in
                        // ViewModelCImpl wraps through configDataStoreProvider.
                        return ConfigDataStoreFactory.create(
                                ApplicationContextModule_ProvideContextFactory.provideContext(App_HiltComponents_SingletonC.applicationContextModuleOf(singletonC)));
                    default:
                        // The AssertionError message carries the unmatched id.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Retained-scope component. It caches one lifecycle object and hands its own reference to
     * every activity and view-model component built under it.
     */
    private static final class ActivityRetainedCImpl extends ActivityRetainedComponent {
        Provider lifecycleProvider;
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        private final App_HiltComponents_SingletonC singletonC;

        /**
         * The holder is passed to initialize.
         */
        ActivityRetainedCImpl(App_HiltComponents_SingletonC singletonCParam, SavedStateHandleHolder savedStateHandleHolder) {
            singletonC = singletonCParam;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // DoubleCheck makes every activityRetainedLifecycle call on this component return the
            // same lifecycle object.
            lifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle activityRetainedLifecycle() {
            // Casts the cached Object from lifecycleProvider back to ActivityRetainedLifecycle.
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new activity builder that shares this retained component and the
            // singleton.
            return new ActivityCBuilder(singletonC, activityRetainedCImpl);
        }

        /**
         * Has a single case: id 0 yields the retained lifecycle.
         */
        private static final class SwitchingProvider implements Provider {
            private final App_HiltComponents_SingletonC singletonC;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;

            SwitchingProvider(App_HiltComponents_SingletonC singletonCParam,
                    ActivityRetainedCImpl activityRetainedCImplParam, int idParam) {
                singletonC = singletonCParam;
                activityRetainedCImpl = activityRetainedCImplParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Any id other than 0 throws AssertionError.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Component for one view-model scope. Its eleven provider fields are not wrapped in
     * DoubleCheck or SingleCheck, so each get builds a new view model over a new store and a full
     * new handler chain.
     */
    private static final class ViewModelCImpl extends ViewModelComponent {
        Provider addTimerViewModelProvider;
        Provider editCategoryViewModelProvider;
        Provider categoryMenuViewModelProvider;
        Provider drawerViewModelProvider;
        Provider editHistoryViewModelProvider;
        Provider historyViewModelProvider;
        Provider plusModeViewModelProvider;
        Provider settingTopViewModelProvider;
        Provider settingViewModelProvider;
        Provider timerDetailViewModelProvider;
        Provider timersViewModelProvider;
        /**
         * Self-reference given to each view-model SwitchingProvider so it can call the create
         * methods below.
         */
        private final ViewModelCImpl viewModelCImpl = this;
        private final App_HiltComponents_SingletonC singletonC;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * SavedStateHandle and ViewModelLifecycle arrive here from ViewModelCBuilder.build.
         */
        ViewModelCImpl(App_HiltComponents_SingletonC singletonCParam, ActivityRetainedCImpl activityRetainedCImplParam,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            singletonC = singletonCParam;
            activityRetainedCImpl = activityRetainedCImplParam;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // The ids 0 to 10 assigned here select the matching cases in this class's
            // SwitchingProvider.get.
            addTimerViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
            editCategoryViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
            categoryMenuViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
            drawerViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
            editHistoryViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
            historyViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
            plusModeViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
            settingTopViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
            settingViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
            timerDetailViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
            timersViewModelProvider = new SwitchingProvider(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
        }

        /**
         * Pairs a new edit-history reducer, which holds a clock, with a new handler backed by
         * three history chains.
         */
        EditHistorySlice editHistorySlice() {
            return new EditHistorySlice(editHistoryReducer(), editHistoryProcessor());
        }

        /**
         * Wraps a new history processor.
         */
        HistoryFeature.ProcessorSlice historySlice() {
            return new HistoryFeature.ProcessorSlice(historyProcessor());
        }

        /**
         * Wraps a new plus-mode description processor.
         */
        PlusModeReducer.PlusModeViewModel plusModeDescriptionSlice() {
            return new PlusModeReducer.PlusModeViewModel(plusModeDescriptionProcessor());
        }

        /**
         * Pairs a reducer that holds a new ExternalNavigator with a handler that holds the import
         * and export use cases.
         */
        SettingTopSlice settingTopSlice() {
            return new SettingTopSlice(settingTopReducer(), settingTopProcessor());
        }

        /**
         * The add-timer store takes the reducer and handler directly rather than through
         * TimerEditFeature. It also needs the clock, which the other stores here do not take,
         * except the timer-detail store.
         */
        Store createAddTimerStore() {
            return AddTimerStoreFactory.create(timerEditReducer(), timerFormProcessor(),
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        /**
         * Like the add-timer store, this gets a clock. Its slice nests the timer form, theme and
         * plus-mode status slices.
         */
        Store createTimerDetailStore() {
            return TimerDetailViewModelFactory.createViewModelStore(timerDetailScreenSlice(),
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createTimersStore() {
            // Uses the shared INSTANCE of TimersStoreFactory with a new screen slice, the shared
            // dispatchers and new store settings.
            return TimersStoreFactory.INSTANCE.createStore(timersScreenSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createEditCategoryStore() {
            // Every create method passes the shared dispatchers and calls storeSettings
            // separately, so each store gets its own settings object.
            return EditCategoryStoreModule.provideStore(editCategoryScreenSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createCategoryMenuStore() {
            // The category-menu store's screen slice combines plus-mode status with the category
            // menu slice.
            return CategoryMenuViewModelFactory.provideStore(categoryMenuScreenSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createDrawerStore() {
            // The drawer store's screen slice combines plus-mode status with the drawer slice.
            return DrawerViewModelProvider.provideStore(drawerScreenSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        /**
         * The edit-history store is built by EditHistoryStoreFactory over editHistorySlice, so
         * EditHistoryViewModel (id 4) runs on the edit-history reducer and handler.
         */
        Store createEditHistoryStore() {
            return EditHistoryStoreFactory.create(editHistorySlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createHistoryStore() {
            // The history store combines plus-mode status with the history slice.
            return HistoryViewModelFactory.provideStore(historyScreenSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createPlusModeStore() {
            // The plus-mode store is built over the description slice alone, without a theme or
            // status slice.
            return PlusModeStoreModule.provideStore(plusModeDescriptionSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createSettingTopStore() {
            // Uses the shared INSTANCE of SettingTopFactory, which also builds the screen slice in
            // settingTopScreenSlice.
            return SettingTopFactory.INSTANCE.createStore(settingTopScreenSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Store createSettingStore() {
            // The settings store combines the plus-mode status and theme slices and has no slice
            // of its own.
            return SettingViewModelProvider.provideStore(settingScreenSlice(),
                    (AppDispatchers) singletonC.dispatchersProvider.get(), singletonC.storeSettings());
        }

        Slice editCategoryScreenSlice() {
            // Argument order here is theme first, then the edit-category slice.
            return EditCategorySliceModule.provideSlice(themeSlice(), editCategorySlice());
        }

        Slice categoryMenuScreenSlice() {
            // Plus-mode status comes first, then the category menu slice. The drawer and history
            // screen slices follow the same order.
            return CategoryMenuStoreFactory.provideSlice(plusModeStatusSlice(), categoryMenuSlice());
        }

        Slice drawerScreenSlice() {
            // Each call builds a new plus-mode status slice, so the drawer store does not share
            // one with any other store.
            return DrawerStoreProvider.provideSlice(plusModeStatusSlice(), drawerSlice());
        }

        Slice historyScreenSlice() {
            // The history screen slice combines a new plus-mode status slice with a new history
            // slice.
            return HistoryViewModelStoreFactory.provideSlice(plusModeStatusSlice(), historySlice());
        }

        /**
         * Each call builds its own handler chain. The plus-mode status processor in this store and
         * the one in the timers store are separate objects, each with new plus-mode and
         * consent-status use cases.
         */
        Slice settingTopScreenSlice() {
            return SettingTopFactory.INSTANCE.createSlice(plusModeStatusSlice(), themeSlice(),
                    settingTopSlice());
        }

        Slice settingScreenSlice() {
            // Unlike the other screen slices, this one combines only the shared plus-mode status
            // and theme slices.
            return SettingStoreProvider.provideSlice(plusModeStatusSlice(), themeSlice());
        }

        /**
         * timerFormSlice builds its own TimerEditReducer and TimerIntentHandler. These are
         * separate from the pair createAddTimerStore builds.
         */
        Slice timerDetailScreenSlice() {
            return TimerDetailReducerFactory.createReducerStore(timerFormSlice(), themeSlice(),
                    plusModeStatusSlice());
        }

        Slice timersScreenSlice() {
            // The order here is theme, plus-mode status, then the timers slice.
            return TimersStoreFactory.INSTANCE.buildSlice(themeSlice(), plusModeStatusSlice(),
                    timersSlice());
        }

        /**
         * A new TimerFormatConfig over the config data store from configDataStoreProvider.
         * historyProcessor, timersProcessor and settingTopProcessor each get their own.
         */
        TimerFormatConfig timerFormatConfig() {
            return new TimerFormatConfig((DataStore) singletonC.configDataStoreProvider.get());
        }

        UpdateTheme updateTheme() {
            // Wraps the cached ThemeConfig, so theme updates go to the same data store that
            // ObserveTheme reads.
            return new UpdateTheme((ThemeConfig) singletonC.themeConfigProvider.get());
        }

        @Override
        public Map getHiltViewModelMap() {
            // Builds a new eleven-entry map on each call, keyed by each view model's KEY string
            // and valued by the uncached providers. buildOrThrow throws IllegalArgumentException
            // if two keys are equal.
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(11).put(AddTimerViewModelKey.KEY, addTimerViewModelProvider)
                    .put(EditCategoryViewModelKey.KEY, editCategoryViewModelProvider)
                    .put(CategoryMenuViewModelKey.KEY, categoryMenuViewModelProvider)
                    .put(DrawerViewModelKey.KEY, drawerViewModelProvider)
                    .put(EditHistoryViewModelKey.KEY, editHistoryViewModelProvider)
                    .put(HistoryViewModelKey.KEY, historyViewModelProvider)
                    .put(PlusModeViewModelKey.KEY, plusModeViewModelProvider)
                    .put(SettingTopViewModelKey.KEY, settingTopViewModelProvider)
                    .put(SettingViewModelKey.KEY, settingViewModelProvider)
                    .put(TimerDetailViewModelKey.KEY, timerDetailViewModelProvider)
                    .put(TimersViewModelKey.KEY, timersViewModelProvider).buildOrThrow());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Returns an empty map, so no view model here is built with assisted arguments.
            return ImmutableMap.of();
        }

        /**
         * This combines the CategoryConfig from the singleton provider with a newly built
         * category repository chain.
         */
        ObserveSelectedCategoryUseCase observeSelectedCategoryUseCase() {
            return new ObserveSelectedCategoryUseCase((CategoryConfig) singletonC.categoryConfigProvider.get(),
                    singletonC.categoryRepository());
        }

        ObserveTheme observeTheme() {
            // Reads the same cached ThemeConfig that updateTheme writes through.
            return new ObserveTheme((ThemeConfig) singletonC.themeConfigProvider.get());
        }

        TimerIntentHandler timerFormProcessor() {
            // Worked example: the three timer use cases each call timerRepository once. One
            // handler therefore runs timerDao, historyDao and databaseTransaction three times
            // each, all over one database. observeCategories adds one category chain.
            return new TimerIntentHandler(singletonC.observeTimerWithCategoryByTimerId(), singletonC.observeCategories(),
                    singletonC.saveTimer(), singletonC.deleteTimer(),
                    (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        /**
         * This handler ends up holding two distinct BackupManager objects, one in the export use
         * case and one in the import use case, because each use case calls backupManager
         * separately. It also gets a new TimerFormatConfig.
         */
        SettingTopProcessor settingTopProcessor() {
            return new SettingTopProcessor(timerFormatConfig(), singletonC.prepareDbImport(),
                    singletonC.exportDatabase(), (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        /**
         * The timers handler needs both the timer sort config and the dispatchers from the
         * singleton providers, plus a new TimerFormatConfig and selected-category use case.
         */
        TimersReducer.TimersProcessor timersProcessor() {
            return new TimersReducer.TimersProcessor(singletonC.observeLatestFullTimersByUseCase(), singletonC.saveHistory(),
                    singletonC.deleteTimer(), observeSelectedCategoryUseCase(),
                    (TimerSortConfig) singletonC.timerSortConfigProvider.get(), timerFormatConfig(),
                    (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        ThemeReducer.ThemeProcessor themeProcessor() {
            // The observe and update use cases here both wrap the same cached ThemeConfig.
            return new ThemeReducer.ThemeProcessor(observeTheme(), updateTheme(),
                    (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        EditCategoryFeature.EditCategoryProcessor editCategoryProcessor() {
            // The observe and save use cases each build their own category repository chain.
            return new EditCategoryFeature.EditCategoryProcessor(singletonC.observeCategoryById(),
                    singletonC.saveCategory(), (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        ConsentReducer.Processor plusModeStatusProcessor() {
            // Building this handler creates the cached GdprManager if needed, because
            // observeConsentStatus evaluates its method-reference receiver right away.
            return new ConsentReducer.Processor(singletonC.observePlusMode(),
                    singletonC.observeConsentStatus(), (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        CategoryMenuReducer.CategoryMenuProcessor categoryMenuProcessor() {
            // Combines the cached CategoryConfig and TimerSortConfig with two new category chains,
            // one for observing by id and one for deleting.
            return new CategoryMenuReducer.CategoryMenuProcessor((CategoryConfig) singletonC.categoryConfigProvider.get(),
                    (TimerSortConfig) singletonC.timerSortConfigProvider.get(), singletonC.observeCategoryById(),
                    singletonC.deleteCategory(), (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        DrawerReducer.DrawerProcessor drawerProcessor() {
            // Reads categories through a new chain and the selection through the cached
            // CategoryConfig.
            return new DrawerReducer.DrawerProcessor(singletonC.observeCategories(),
                    (CategoryConfig) singletonC.categoryConfigProvider.get(),
                    (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        EditHistoryHandler editHistoryProcessor() {
            // Worked example: the observe, save and delete use cases build three history chains.
            // ClockModule.provide runs four times, once per gateway plus once more for
            // SaveHistory.
            return new EditHistoryHandler(singletonC.observeHistoryById(), singletonC.saveHistory(),
                    singletonC.deleteHistory(), (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        HistoryFeature.Processor historyProcessor() {
            // Gets its own TimerFormatConfig, but over the same config data store as the others.
            return new HistoryFeature.Processor(singletonC.observeHistoryByTimerId(), timerFormatConfig(),
                    (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        PlusModeReducer.PlusModeProcessor plusModeDescriptionProcessor() {
            // Uses the product-details use case, which reads the shared billing data source.
            return new PlusModeReducer.PlusModeProcessor(singletonC.getActiveProductDetails(),
                    (AppDispatchers) singletonC.dispatchersProvider.get());
        }

        TimerEditReducer timerEditReducer() {
            // The reducer receives a clock from ClockModule.provide on each call.
            return new TimerEditReducer(
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)));
        }

        EditHistoryReducer editHistoryReducer() {
            // Built the same way as timerEditReducer, with its own clock.
            return new EditHistoryReducer(
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)));
        }

        SettingTopReducer settingTopReducer() {
            // Holds only the navigator, which is built over the raw application context.
            return new SettingTopReducer(singletonC.externalNavigator());
        }

        ThemeReducer.ThemeSlice themeSlice() {
            // Each call builds a new ThemeProcessor. For example, one timersScreenSlice call
            // builds one theme processor for that store alone.
            return new ThemeReducer.ThemeSlice(themeProcessor());
        }

        TimerEditFeature timerFormSlice() {
            // Pairs a new reducer and handler. Only timerDetailScreenSlice uses this; the
            // add-timer store builds its own pair.
            return new TimerEditFeature(timerEditReducer(), timerFormProcessor());
        }

        TimersReducer.TimersFeature timersSlice() {
            // Wraps a new timers processor, which brings its own repository chains.
            return new TimersReducer.TimersFeature(timersProcessor());
        }

        EditCategoryFeature.EditCategorySlice editCategorySlice() {
            // Wraps a new edit-category processor.
            return new EditCategoryFeature.EditCategorySlice(editCategoryProcessor());
        }

        ConsentReducer.Store plusModeStatusSlice() {
            // Each call builds a new status processor with its own plus-mode and consent-status
            // use cases.
            return new ConsentReducer.Store(plusModeStatusProcessor());
        }

        CategoryMenuReducer.CategoryMenuSlice categoryMenuSlice() {
            // Wraps a new category menu processor.
            return new CategoryMenuReducer.CategoryMenuSlice(categoryMenuProcessor());
        }

        DrawerReducer.DrawerFeature drawerSlice() {
            // Wraps a new drawer processor.
            return new DrawerReducer.DrawerFeature(drawerProcessor());
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider implements Provider {
            private final App_HiltComponents_SingletonC singletonC;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            /**
             * The view-model component whose create methods the cases call.
             */
            private final ViewModelCImpl viewModelCImpl;
            private final int id;

            SwitchingProvider(App_HiltComponents_SingletonC singletonCParam,
                    ActivityRetainedCImpl activityRetainedCImplParam, ViewModelCImpl viewModelCImplParam, int idParam) {
                singletonC = singletonCParam;
                activityRetainedCImpl = activityRetainedCImplParam;
                viewModelCImpl = viewModelCImplParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Ids here must match those set in initialize. For example, id 4 yields an
                // EditHistoryViewModel whose store comes from createEditHistoryStore.
                switch (id) {
                    case 0:
                        // Builds the add-timer view model over a store that holds its reducer and
                        // handler directly.
                        return new AddTimerViewModel(viewModelCImpl.createAddTimerStore());
                    case 1:
                        return new EditCategoryViewModel(viewModelCImpl.createEditCategoryStore());
                    case 2:
                        return new CategoryMenuViewModel(viewModelCImpl.createCategoryMenuStore());
                    case 3:
                        return new DrawerViewModel(viewModelCImpl.createDrawerStore());
                    case 4:
                        return new EditHistoryViewModel(viewModelCImpl.createEditHistoryStore());
                    case 5:
                        return new HistoryViewModel(viewModelCImpl.createHistoryStore());
                    case 6:
                        return new PlusModeViewModel(viewModelCImpl.createPlusModeStore());
                    case 7:
                        return new SettingTopViewModel(viewModelCImpl.createSettingTopStore());
                    case 8:
                        return new SettingViewModel(viewModelCImpl.createSettingStore());
                    case 9:
                        // Builds the timer-detail view model, whose store nests the timer form
                        // slice.
                        return new TimerDetailViewModel(viewModelCImpl.createTimerDetailStore());
                    case 10:
                        return new TimersViewModel(viewModelCImpl.createTimersStore());
                    default:
                        // Any id outside 0 to 10 throws AssertionError.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Component for one activity. It caches the FragmentActivity and billing flow delegate,
     * injects the three activity types, and creates fragment components and the view-model
     * factory.
     */
    private static final class ActivityCImpl extends ActivityComponent {
        /**
         * SingleCheck caches the activity lookup from case 1.
         */
        Provider fragmentActivityProvider;
        /**
         * DoubleCheck gives each activity component exactly one billing flow delegate. The
         * activity and the fragments built under it that ask for a delegate all get this one.
         */
        Provider billingFlowDelegateProvider;
        private final ActivityCImpl activityCImpl = this;
        private final App_HiltComponents_SingletonC singletonC;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityModule activityModule;
        /**
         * The activity passed to ActivityCBuilder; case 1 reads it through activityOf.
         */
        private final Activity activity;

        ActivityCImpl(App_HiltComponents_SingletonC singletonCParam, ActivityRetainedCImpl activityRetainedCImplParam,
                ActivityModule activityModuleParam, Activity activityParam) {
            singletonC = singletonCParam;
            activityRetainedCImpl = activityRetainedCImplParam;
            activityModule = activityModuleParam;
            activity = activityParam;
            initialize(activityModuleParam, activityParam);
        }

        /**
         * Static accessor used by SwitchingProvider case 1.
         */
        static Activity activityOf(ActivityCImpl component) {
            return component.activity;
        }

        /**
         * Static accessor used by SwitchingProvider case 0 to call provideBillingFlowDelegate.
         */
        static ActivityModule activityModuleOf(ActivityCImpl component) {
            return component.activityModule;
        }

        /**
         * fragmentActivityProvider (id 1) is assigned before billingFlowDelegateProvider (id 0), because
         * case 0 reads fragmentActivityProvider when it runs.
         */
        private void initialize(ActivityModule activityModuleParam, Activity activityParam) {
            fragmentActivityProvider = SingleCheck.provider(new SwitchingProvider(singletonC, activityRetainedCImpl, activityCImpl, 1));
            billingFlowDelegateProvider = DoubleCheck.provider(new SwitchingProvider(singletonC, activityRetainedCImpl, activityCImpl, 0));
        }

        /**
         * MainActivity and SettingActivity take their billing flow delegate from billingFlowDelegateProvider. The
         * plus-mode description dialog and the setting top fragment reach the same provider
         * through activityCImpl.
         */
        private MainActivity injectMainActivity2(MainActivity mainActivity) {
            // The first get runs case 0, which runs case 1 to obtain the FragmentActivity.
            MainActivityInjector.setBillingFlowDelegate(mainActivity, (BillingFlowDelegate) billingFlowDelegateProvider.get());
            // Each MainActivity injection builds a new analytics logger chain.
            MainActivityInjector.setAnalyticsLogger(mainActivity, singletonC.analyticsLogger());
            return mainActivity;
        }

        private SettingActivity injectSettingActivity2(SettingActivity settingActivity) {
            // The settings activity receives only the billing flow delegate, with no analytics
            // logger.
            SettingActivityInjector.setBillingFlowDelegate(settingActivity, (BillingFlowDelegate) billingFlowDelegateProvider.get());
            return settingActivity;
        }

        /**
         * The splash activity gets a new ObservePlusMode, a new BillingErrorObserver and a new
         * GdprManager.
         */
        private SplashActivity injectSplashActivity2(SplashActivity splashActivity) {
            SplashActivityInjector.setObservePlusMode(splashActivity, singletonC.observePlusMode());
            // Both this observer and the ObservePlusMode above wrap the shared BillingManager.
            SplashActivityInjector.setObserveBillingErrors(splashActivity, singletonC.billingErrorObserver());
            // This GdprManager is separate from the cached one that observeConsentStatus uses.
            SplashActivityInjector.setGdpr(splashActivity, singletonC.gdprManager());
            return splashActivity;
        }

        /**
         * The factory receives viewModelKeys and a ViewModelCBuilder tied to this activity's
         * retained component. FragmentCImpl.internalFactoryFactory delegates here, so fragments
         * share this activity's setup.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
        }

        @Override
        public void injectSettingActivity(SettingActivity settingActivity) {
            // Delegates to the private injector for SettingActivity.
            injectSettingActivity2(settingActivity);
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            // Delegates to the private injector for SplashActivity.
            injectSplashActivity2(splashActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            // Delegates to the private injector for MainActivity.
            injectMainActivity2(mainActivity);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call returns a new fragment builder that shares this activity component.
            return new FragmentComponentBuilderImpl(singletonC, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Builds a new eleven-entry map on each call from each key's KEY string to its binding()
         * value. buildOrThrow rejects duplicate keys.
         */
        public Map viewModelKeys() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(11).put(AddTimerFragmentKey.KEY, AddTimerFragmentBinding.binding())
                    .put(EditCategoryFragmentKey.KEY, EditCategoryFragmentBinding.binding())
                    .put(CategoryMenuFragmentKey.KEY, CategoryMenuFragmentBinding.binding())
                    .put(DrawerFragmentKey.KEY, DrawerFragmentBinding.binding())
                    .put(EditHistoryFragmentKey.KEY, EditHistoryFragmentBinding.binding())
                    .put(HistoryFragmentKey.KEY, HistoryFragmentBinding.binding())
                    .put(PlusModeFragmentKey.KEY, PlusModeFragmentBinding.binding())
                    .put(SettingTopFragmentKey.KEY, SettingTopFragmentBinding.binding())
                    .put(SettingActivityKey.KEY, SettingActivityBinding.binding())
                    .put(TimerDetailFragmentKey.KEY, TimerDetailBinding.binding())
                    .put(TimersFragmentKey.KEY, TimersFragmentBinding.binding()).buildOrThrow());
        }

        // Creates the activity-scoped binding selected by id.
        private static final class SwitchingProvider implements Provider {
            /**
             * The singleton component passed down from ActivityCBuilder along with the retained
             * component.
             */
            private final App_HiltComponents_SingletonC singletonC;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ActivityCImpl activityCImpl;
            private final int id;

            SwitchingProvider(App_HiltComponents_SingletonC singletonCParam,
                    ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam, int idParam) {
                singletonC = singletonCParam;
                activityRetainedCImpl = activityRetainedCImplParam;
                activityCImpl = activityCImplParam;
                id = idParam;
            }

            @Override
            public Object get() {
                // Case 0 casts what fragmentActivityProvider returns to FragmentActivity. A host
                // that is not one raises ClassCastException when the billing flow delegate is first requested.
                // The delegate also needs the billing data source from the singleton component.
                int currentId = id;
                // Id 1 yields the FragmentActivity, id 0 the delegate, and any other id throws
                // AssertionError.
                if (currentId != 0) {
                    if (currentId != 1) {
                        throw new AssertionError(id);
                    }
                    // Resolves the FragmentActivity from the activity stored in this component.
                    return ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(ActivityCImpl.activityOf(activityCImpl));
                }
                return ActivityCImpl.activityModuleOf(activityCImpl).provideBillingFlowDelegate(
                        (FragmentActivity) activityCImpl.fragmentActivityProvider.get(),
                        (BillingDataSource) singletonC.billingDataSourceProvider.get());
            }
        }
    }

    /**
     * Component for one fragment. It caches nothing, so each injection builds new clocks, loggers
     * and GDPR managers, while the billing flow delegate comes from the parent activity component.
     */
    private static final class FragmentCImpl extends FragmentComponent {
        private final FragmentCImpl fragmentCImpl = this;
        private final App_HiltComponents_SingletonC singletonC;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        FragmentCImpl(App_HiltComponents_SingletonC singletonCParam, ActivityRetainedCImpl activityRetainedCImplParam,
                ActivityCImpl activityCImplParam, Fragment fragmentParam) {
            singletonC = singletonCParam;
            activityRetainedCImpl = activityRetainedCImplParam;
            // Only the parent components are stored.
            activityCImpl = activityCImplParam;
        }

        private AddTimerDialogFragment injectAddTimerDialogFragment2(AddTimerDialogFragment fragment) {
            // A new analytics logger chain for each add-timer dialog.
            AddTimerFragmentInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
            return fragment;
        }

        private CategoryMenuDialogFragment injectCategoryMenuDialogFragment2(CategoryMenuDialogFragment fragment) {
            CategoryMenuFragmentInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
            return fragment;
        }

        private DrawerDialogFragment injectDrawerDialogFragment2(DrawerDialogFragment fragment) {
            // The drawer dialog receives only a clock.
            DrawerFragmentInjector.setClock(fragment,
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)));
            return fragment;
        }

        private EditCategoryFragment injectEditCategoryFragment2(EditCategoryFragment fragment) {
            // A new analytics logger chain for the edit-category fragment.
            EditCategoryFragmentInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
            return fragment;
        }

        private EditHistoryDialogFragment injectEditHistoryDialogFragment2(EditHistoryDialogFragment fragment) {
            // A new analytics logger chain for the edit-history dialog.
            EditHistoryDialogFragmentInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
            return fragment;
        }

        private HistoryFragment injectHistoryFragment2(HistoryFragment fragment) {
            // The history fragment receives only a clock.
            HistoryFragmentInjector.setClock(fragment,
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)));
            return fragment;
        }

        private PlusModeDescriptionDialogFragment injectPlusModeDescriptionDialogFragment2(
                PlusModeDescriptionDialogFragment fragment) {
            // Receives the delegate cached in the parent activity component, the same object that
            // activity itself was injected with.
            PlusModeDescriptionDialogFragmentInjector.setBillingFlowDelegate(fragment,
                    (BillingFlowDelegate) activityCImpl.billingFlowDelegateProvider.get());
            return fragment;
        }

        /**
         * The setting top fragment needs four values. The clock, GDPR manager and analytics
         * logger are new on each call, and the billing flow delegate comes from the activity component.
         */
        private SettingTopFragment injectSettingTopFragment2(SettingTopFragment fragment) {
            SettingTopFragmentInjector.setClock(fragment,
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)));
            SettingTopFragmentInjector.setGdpr(fragment, singletonC.gdprManager());
            SettingTopFragmentInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
            SettingTopFragmentInjector.setBillingFlowDelegate(fragment, (BillingFlowDelegate) activityCImpl.billingFlowDelegateProvider.get());
            return fragment;
        }

        private TimerDetailFragment injectTimerDetailFragment2(TimerDetailFragment fragment) {
            // A new analytics logger chain for the timer-detail fragment.
            TimerDetailFragmentInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
            return fragment;
        }

        private TimersFragment injectTimersFragment2(TimersFragment fragment) {
            // The timers fragment receives a clock and a new analytics logger.
            TimersFragmentInjector.setClock(fragment,
                    ClockModule.provide(App_HiltComponents_SingletonC.dispatcherModuleOf(singletonC)));
            TimersFragmentInjector.setAnalyticsLogger(fragment, singletonC.analyticsLogger());
            return fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
            // Delegates to the activity component, so fragments use the same key map and a
            // ViewModelCBuilder tied to the same retained component.
            return activityCImpl.internalFactoryFactory();
        }

        @Override
        public void injectEditHistoryDialogFragment(EditHistoryDialogFragment fragment) {
            // Delegates to the private edit-history injector; every inject method below follows
            // the same pattern.
            injectEditHistoryDialogFragment2(fragment);
        }

        @Override
        public void injectTimersFragment(TimersFragment fragment) {
            injectTimersFragment2(fragment);
        }

        @Override
        public void injectCategoryMenuDialogFragment(CategoryMenuDialogFragment fragment) {
            injectCategoryMenuDialogFragment2(fragment);
        }

        @Override
        public void injectDrawerDialogFragment(DrawerDialogFragment fragment) {
            injectDrawerDialogFragment2(fragment);
        }

        @Override
        public void injectPlusModeDescriptionDialogFragment(PlusModeDescriptionDialogFragment fragment) {
            injectPlusModeDescriptionDialogFragment2(fragment);
        }

        @Override
        public void injectSettingTopFragment(SettingTopFragment fragment) {
            injectSettingTopFragment2(fragment);
        }

        @Override
        public void injectHistoryFragment(HistoryFragment fragment) {
            injectHistoryFragment2(fragment);
        }

        @Override
        public void injectTimerDetailFragment(TimerDetailFragment fragment) {
            injectTimerDetailFragment2(fragment);
        }

        @Override
        public void injectEditCategoryFragment(EditCategoryFragment fragment) {
            injectEditCategoryFragment2(fragment);
        }

        @Override
        public void injectAddTimerDialogFragment(AddTimerDialogFragment fragment) {
            injectAddTimerDialogFragment2(fragment);
        }
    }

    /**
     * Collects the two inputs of a view-model component. Each build returns a new ViewModelCImpl
     * sharing the singleton and retained components.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final App_HiltComponents_SingletonC singletonC;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * savedStateHandle and viewModelLifecycle must both run before build, since they are the only places these two fields are set.
         */
        @Override
        public ViewModelComponent build() {
            // Each check throws IllegalStateException when its field was never set.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // Rejects null with NullPointerException and returns this for chaining.
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // Rejects null with NullPointerException and returns this for chaining.
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        /**
         * Private, so within this class only ActivityCImpl.internalFactoryFactory creates one.
         */
        private ViewModelCBuilder(App_HiltComponents_SingletonC singletonCParam,
                ActivityRetainedCImpl activityRetainedCImplParam) {
            singletonC = singletonCParam;
            activityRetainedCImpl = activityRetainedCImplParam;
        }
    }

    /**
     * Collects the fragment for one fragment component. Each build returns a new FragmentCImpl
     * under the same activity component.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final App_HiltComponents_SingletonC singletonC;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * fragment must run before build, since it is the only place the fragment is set.
         */
        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException when fragment was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragmentParam) {
            // Rejects null with NullPointerException and returns this for chaining.
            fragment = Preconditions.checkNotNull(fragmentParam);
            return this;
        }

        /**
         * Private, so within this class only ActivityCImpl.fragmentComponentBuilder creates one.
         */
        private FragmentComponentBuilderImpl(App_HiltComponents_SingletonC singletonCParam,
                ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam) {
            singletonC = singletonCParam;
            activityRetainedCImpl = activityRetainedCImplParam;
            activityCImpl = activityCImplParam;
        }
    }

    /**
     * Collects the activity for one activity component under a given retained component.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final App_HiltComponents_SingletonC singletonC;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ActivityCBuilder activity(Activity activityParam) {
            // Rejects null with NullPointerException and returns this for chaining.
            activity = Preconditions.checkNotNull(activityParam);
            return this;
        }

        /**
         * Each activity component gets a new ActivityModule. activity must run before build, since it is the
         * only place the activity is set.
         */
        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Passes a new ActivityModule, so billing flow delegates are never shared between
            // activity components.
            return new ActivityCImpl(singletonC, activityRetainedCImpl, new ActivityModule(), activity);
        }

        /**
         * Private, so within this class only ActivityRetainedCImpl.activityComponentBuilder
         * creates one.
         */
        private ActivityCBuilder(App_HiltComponents_SingletonC singletonCParam,
                ActivityRetainedCImpl activityRetainedCImplParam) {
            singletonC = singletonCParam;
            activityRetainedCImpl = activityRetainedCImplParam;
        }
    }

    /**
     * Collects the SavedStateHandleHolder for one retained component.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final App_HiltComponents_SingletonC singletonC;

        /**
         * savedStateHandleHolder must run before build, since it is the only place the holder is set.
         */
        @Override
        public ActivityRetainedComponent build() {
            // Throws IllegalStateException when savedStateHandleHolder was never called.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Rejects null with NullPointerException and returns this for chaining.
            savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }

        /**
         * Private, so within this class only the singleton's activityRetainedComponentBuilder
         * creates one.
         */
        private ActivityRetainedCBuilder(App_HiltComponents_SingletonC singletonCParam) {
            singletonC = singletonCParam;
        }
    }
}
