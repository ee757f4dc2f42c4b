/*
 * Builds the application's object graph with Dagger. A builder supplies default modules and
 * requires only AppModule2. The application component then assigns every binding to a provider
 * field in its constructor, and its inject methods pass those objects into activities, fragments,
 * services, presenters and the application itself. Providers wrapped in DoubleCheck create their
 * value on the first get() and keep it for the life of that component instance; every other object
 * is built again through its factory each time it is needed. The riders, login, account deletion
 * and maintenance subcomponents are created on demand from the application component and reach its
 * private modules and providers through static accessors.
 */
package app.di;

import com.alranor.consumer.login.LoginActivity;
import com.alranor.consumer.login.ui.main.CodeValidationFragment;
import com.alranor.consumer.login.ui.main.EmailLoginFragment;
import com.alranor.consumer.login.ui.main.LoginMainLandingFragment;
import com.alranor.consumer.login.ui.main.PhoneLoginFragment;
import com.alranor.consumer.login.ui.main.PinCodeLoginFragment;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.core.maintenance.MaintenanceService;
import com.alranor.core.util.SyncedClock;
import com.alranor.riders.ui.rider_details.RiderDetailsFragment;
import com.alranor.rides.RidesManagerBase;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.di.module.AuthControllerFactory;
import com.alranor.zum.di.module.LoginMainPresenterFactory;
import com.alranor.zum.di.module.AuthPresenterFactory;
import com.alranor.zum.di.module.ImageModule;
import com.alranor.zum.di.module.ImageUtilsFactory;
import com.alranor.zum.di.module.ImageLoaderFactory;
import com.alranor.zum.di.module.ImageRepositoryFactory;
import com.alranor.zum.di.module.NetworkClientFactory;
import com.alranor.zum.di.module.FlavorNameProvider;
import zensavia.LoginScreenProvider;
import com.alranor.zum.di.module.LogoutModule;
import com.alranor.zum.di.module.LogoutPresenterFactory;
import com.alranor.zum.di.module.FirebaseModule;
import com.alranor.zum.di.module.FirebaseFactory;
import com.alranor.zum.di.module.AppModule;
import com.alranor.zum.di.module.SettingsStoreFactory;
import com.alranor.zum.di.module.UserStoreFactory;
import com.alranor.zum.di.module.ApplicationNameFactory;
import com.alranor.zum.di.module.ConfigProviderFactory;
import com.alranor.zum.di.module.RideRepositoryImplFactory;
import com.alranor.zum.di.module.RideRepositoryFactory;
import com.alranor.zum.di.module.NamedServiceFactory;
import com.alranor.zum.di.module.ConfigProvider;
import com.alranor.zum.di.module.ModuleSingletonFactory;
import com.alranor.zum.di.module.UserPresentationModule;
import com.alranor.zum.di.module.UserPresenterFactory;
import com.alranor.zum.di.module.UserViewModelProviderFactory;
import com.alranor.zum.di.module.ApiRetrofitFactory;
import com.alranor.zum.di.module.AltRetrofitFactory;
import com.alranor.zum.di.module.NetworkSourceFactory;
import com.alranor.zum.di.module.AltNetworkSourceFactory;
import com.alranor.zum.di.module.AppModule2;
import com.alranor.zum.di.module.LocalDatabaseFactory;
import com.alranor.zum.di.module.PreferencesFactory;
import com.alranor.zum.di.module.ContextFactory;
import com.alranor.zum.di.module.ApplicationFactory;
import com.alranor.zum.di.module.ConfigFactory;
import com.alranor.zum.di.module.CacheFactory;
import com.alranor.zum.di.module.RepositoryFactory;
import com.alranor.zum.di.module.NetworkRepositoryFactory;
import com.alranor.zum.di.module.SyncFactory;
import com.alranor.zum.di.module.AuthModule;
import com.alranor.zum.di.module.NetworkModule;
import com.alranor.zum.di.module.NetworkClientProviderFactory;
import com.alranor.zum.di.module.NetworkConfigFactory;
import com.alranor.zum.di.module.NetworkClientFactory2;
import com.alranor.zum.di.module.RetrofitClientFactory;
import com.alranor.zum.di.module.MoshiFactory;
import com.alranor.zum.di.module.RetrofitWithMoshiFactory;
import com.alranor.zum.di.module.ApiServiceFactory;
import com.alranor.zum.di.module.AuthRepositoryFactory;
import com.alranor.zum.feature.notification_settings.ui.NotificationSettingActivity;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementViewModelFactory;
import com.alranor.zum.feature.ridermanagement.ui.ManageRidersFragment;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementActivity;
import com.alranor.zum.presentation.auth.AuthDataSource;
import com.alranor.zum.service.push.RegistrationIntentService;
import com.alranor.zum.service.push.ZumMessagingService;
import com.alranor.zum.ui.DeepLinkActivity;
import com.alranor.zum.ui.SplashActivity;
import com.alranor.zum.ui.driver.DriverDetailActivity;
import com.alranor.zum.ui.main.NavigationDrawerActivity;
import com.alranor.zum.ui.main.SupportMapFragment;
import com.alranor.zum.ui.main.menu.home.HomeFragment;
import com.alranor.zum.ui.map.MapRidesRouteActivity;
import com.alranor.zum.ui.rating.RatingActivity;
import com.alranor.zum.ui.ride.details.RidesDetailActivity;
import com.alranor.zum.ui.settings.EditProfileFragment;
import com.alranor.zum.ui.settings.ProfileKidFragment;
import com.alranor.zum.ui.settings.SettingActivity;
import com.alranor.zum.ui.signin.SignInActivity;
import com.alranor.zum.ui.support.ContactZumFragment;
import com.alranor.zum.ui.support.PresenterInjector;
import com.alranor.zum.ui.support.ContactFragment;
import com.alranor.zum.ui.support.ContactSupportActivity;
import com.alranor.zum.ui.support.ContactDistrictFragment;
import com.alranor.zum.ui.driver.DriverPhotoImageFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Application component with its login, riders, account deletion and maintenance subcomponents.
 */
public final class ZumComponent {

    /**
     * The constructor is private, so callers start with newBuilder().
     */
    private ZumComponent() {
    }

    /**
     * Each call returns a new Builder whose module fields are all null, so build() chooses every
     * default again.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the modules for one application component. AppModule2 is the only module with a
     * setter; each of the other module fields stays null until build() puts a no-argument instance
     * in it.
     */
    public static final class Builder {

        /**
         * Core library network module, separate from the app's own NetworkModule on the next
         * field; initialize() uses it only for the serializer and core adapter configuration
         * providers.
         */
        private com.alranor.core.di.NetworkModule coreNetworkModule;

        private NetworkModule networkModule;

        private AppModule2 appModule2;

        private AuthModule authModule;

        private ImageModule imageModule;

        private LogoutModule logoutModule;

        private FirebaseModule firebaseModule;

        private AppModule appModule;

        private UserPresentationModule userPresentationModule;

        private ridermanagementdi.RiderManagementModule riderManagementModule;

        private configurationdi.ConfigurationModule configurationModule;

        private notificationdi.NotificationModule notificationModule;

        private com.alranor.rides.di.RidesModule ridesModule;

        private ridersdi.RidersModule ridersModule;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here instead of failing later in build().
         * The method returns this, so calling it twice keeps the second module.
         */
        public Builder appModule2(AppModule2 appModule2) {
            this.appModule2 = Preconditions.checkNotNull(appModule2);
            return this;
        }

        /**
         * Fills each missing module in place, so a second build() on the same Builder reuses those
         * module objects but returns a new component with its own scoped instances. Example:
         * calling build() twice gives two components that hold the same AuthModule object, while
         * each has its own DoubleCheck-wrapped HTTP client and Retrofit.
         */
        public AppComponent build() {
            if (coreNetworkModule == null) {
                this.coreNetworkModule = new com.alranor.core.di.NetworkModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Throws IllegalStateException when appModule2(...) was never called. No default is
            // created for it, because it is the source of the Context, Application and several
            // app-wide objects used throughout the graph.
            Preconditions.checkBuilderRequirement(appModule2, AppModule2.class);
            if (authModule == null) {
                this.authModule = new AuthModule();
            }
            if (imageModule == null) {
                this.imageModule = new ImageModule();
            }
            if (logoutModule == null) {
                this.logoutModule = new LogoutModule();
            }
            if (firebaseModule == null) {
                this.firebaseModule = new FirebaseModule();
            }
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (userPresentationModule == null) {
                this.userPresentationModule = new UserPresentationModule();
            }
            if (riderManagementModule == null) {
                this.riderManagementModule = new ridermanagementdi.RiderManagementModule();
            }
            if (configurationModule == null) {
                this.configurationModule = new configurationdi.ConfigurationModule();
            }
            if (notificationModule == null) {
                this.notificationModule = new notificationdi.NotificationModule();
            }
            if (ridesModule == null) {
                this.ridesModule = new com.alranor.rides.di.RidesModule();
            }
            if (ridersModule == null) {
                this.ridersModule = new ridersdi.RidersModule();
            }
            // Passes all fourteen modules in one call. The component constructor runs initialize()
            // at once, so the returned object already has every provider field assigned;
            // DoubleCheck-wrapped values are still not created until their first get().
            return new ZumComponentImpl(coreNetworkModule, networkModule, appModule2, authModule, imageModule, logoutModule, firebaseModule, appModule, userPresentationModule, riderManagementModule, configurationModule, notificationModule, ridesModule, ridersModule);
        }
    }

    /**
     * The application-level AppComponent. It keeps three kinds of state: provider fields assigned
     * once in initialize(), module references that helper methods use to build objects outside the
     * provider fields, and a self reference passed to subcomponents. The provider fields are raw,
     * so every get() result is cast where it is used, and a binding of the wrong type shows up as
     * ClassCastException at run time, not at compile time.
     */
    private static final class ZumComponentImpl implements AppComponent {

        /**
         * Scoped image network client, built over apiClientProvider's Retrofit.
         */
        private Provider imageNetworkClientProvider;

        private Provider imageUtilsProvider;

        private Provider imageRepositoryProvider;

        private Provider imageLoaderProvider;

        /**
         * Scoped rides API built from apiClientProvider, so it uses the combined core and rides
         * adapters.
         */
        private Provider ridesApiProvider;

        private Provider ridesRemoteSourceProvider;

        private Provider ridesRepositoryProvider;

        /**
         * Scoped value from CacheFactory over AppModule2. The application and ridesManager() read
         * it as app.logging.Analytics, so both see one instance.
         */
        private Provider analyticsProvider;

        /**
         * Not wrapped in DoubleCheck. It is read by rideRepositoryImplProvider and
         * ridesTrackerProvider; ridesManager() builds its own object and does not read this field.
         */
        private Provider ridesManagerProvider;

        /**
         * Read only by rideRepositoryImplProvider; every other Firebase value in this class comes
         * from FirebaseFactory.proxyProvide(firebaseModule) directly.
         */
        private Provider firebaseProvider;

        /**
         * Read only by rideRepositoryImplProvider; rideRepositoryImpl() calls
         * ConfigProviderFactory.proxyProvide itself.
         */
        private Provider configProviderProvider;

        private Provider rideRepositoryImplProvider;

        /**
         * Scoped RideStateSource wrapped around the RideRepositoryImpl that
         * rideRepositoryImplProvider supplies at first get(). Every base-activity injection and
         * RidesListFragment receive this same object.
         */
        private Provider rideRepositoryProvider;

        private Provider configurationApiProvider;

        private Provider configurationRepositoryProvider;

        /**
         * Scoped AppFlowManager. The application, every base-activity injection, the navigation
         * drawer and FirebaseDataSource all receive the one instance.
         */
        private Provider configurationManagerProvider;

        /**
         * Scoped RidesRequestCoordinator built from ridesManagerProvider. Activities and the route
         * handler share its value, while each of them gets its own rides manager from
         * ridesManager().
         */
        private Provider ridesTrackerProvider;

        /**
         * Scoped RideApi over retrofitProvider; remoteDataSource() pairs it with
         * altApiServiceProvider.
         */
        private Provider apiServiceProvider;

        /**
         * Second Retrofit, built from the shared HTTP client alone, without serializerProvider or
         * hostProvider.
         */
        private Provider altRetrofitProvider;

        private Provider altApiServiceProvider;

        /**
         * Scoped; the application receives its value as its Logger.Config.
         */
        private Provider preferencesProvider;

        /**
         * Scoped; the application receives its value as its Logger.
         */
        private Provider appRepositoryProvider;

        /**
         * Scoped ClientHolder whose factory takes no module.
         */
        private Provider appStateProvider;

        /**
         * Scoped; read as KronosClock both by the application and by syncedClock(), so both use
         * one clock object.
         */
        private Provider localDatabaseProvider;

        private Provider riderManagementApiProvider;

        private Provider notificationApiProvider;

        private Provider notificationRepositoryProvider;

        /**
         * Not wrapped in DoubleCheck and read only by userStoreProvider.
         */
        private Provider namedServiceProvider;

        /**
         * Read only by notificationSettingsViewModelProvider; every other session store in this
         * class comes from userStore().
         */
        private Provider userStoreProvider;

        /**
         * Scoped, so every NotificationSettingActivity injected by this component gets the same
         * view model factory.
         */
        private Provider notificationSettingsViewModelProvider;

        /**
         * Scoped Retrofit over the shared HTTP client. No code in this class reads it; the riders
         * and account deletion subcomponents read it through apiRetrofitProviderOf.
         */
        private Provider apiRetrofitProvider;

        /**
         * Scoped; read as DeveloperSettingsStore by the application and by userStore(), and passed
         * into the sync manager and HTTP client factories.
         */
        private Provider appConfigProvider;

        /**
         * Not wrapped; passed to several factories in initialize(). Helper methods get Context
         * from ContextFactory.provideContext(appModule2) instead.
         */
        private Provider contextProvider;

        /**
         * Scoped value read as DevModeSettings. The theme helper, both push services, the sign-in
         * presenter, HomeFragment, the settings screen and the drawer all get this one instance.
         */
        private Provider syncManagerProvider;

        private Provider applicationProvider;

        private Provider applicationNameProvider;

        private Provider settingsStoreProvider;

        /**
         * Scoped; passed into the HTTP client factory and also handed as an AuthRepository to the
         * application and SignInActivity.
         */
        private Provider appSettingsProvider;

        /**
         * Scoped HTTP cache from the network module and Context; only httpClientProvider reads it.
         */
        private Provider httpCacheProvider;

        /**
         * Scoped. retrofitProvider, apiClientProvider, altRetrofitProvider and apiRetrofitProvider
         * are all built on it, so all four Retrofit instances share one client per component.
         */
        private Provider httpClientProvider;

        /**
         * Scoped core serializer; read only by retrofitProvider.
         */
        private Provider serializerProvider;

        /**
         * Scoped Retrofit that uses the core serializer. authApi() and apiServiceProvider are
         * built on it.
         */
        private Provider retrofitProvider;

        /**
         * Scoped adapter configuration from the core network module; read only by hostProvider.
         */
        private Provider coreHostProvider;

        private Provider ridesHostProvider;

        private Provider hostProvider;

        /**
         * Scoped Retrofit over hostProvider and the shared client. The image, rides,
         * configuration, rider management and notification APIs are built on it.
         */
        private Provider apiClientProvider;

        /**
         * The same object as this. It is passed to each subcomponent constructor so the
         * subcomponent can call the static accessors below.
         */
        private final ZumComponentImpl zumComponentImpl = this;

        /**
         * Only the modules that the helper methods or accessors read after construction are kept.
         * The image, configuration, notification and core network modules are captured by
         * providers in initialize() and not stored.
         */
        private final LogoutModule logoutModule;

        private final AppModule2 appModule2;

        private final FirebaseModule firebaseModule;

        private final AppModule appModule;

        private final AuthModule authModule;

        private final com.alranor.rides.di.RidesModule ridesModule;

        private final NetworkModule networkModule;

        private final UserPresentationModule userPresentationModule;

        private final ridermanagementdi.RiderManagementModule riderManagementModule;

        private final ridersdi.RidersModule ridersModule;

        /**
         * Stores the module fields first and then calls initialize(). The helper methods read
         * those fields, while initialize() takes the modules as parameters, so it does not depend
         * on them.
         */
        private ZumComponentImpl(com.alranor.core.di.NetworkModule coreNetworkModule, NetworkModule networkModule, AppModule2 appModule2, AuthModule authModule, ImageModule imageModule, LogoutModule logoutModule, FirebaseModule firebaseModule, AppModule appModule, UserPresentationModule userPresentationModule, ridermanagementdi.RiderManagementModule riderManagementModule, configurationdi.ConfigurationModule configurationModule, notificationdi.NotificationModule notificationModule, com.alranor.rides.di.RidesModule ridesModule, ridersdi.RidersModule ridersModule) {
            this.logoutModule = logoutModule;
            this.appModule2 = appModule2;
            this.firebaseModule = firebaseModule;
            this.appModule = appModule;
            this.authModule = authModule;
            this.ridesModule = ridesModule;
            this.networkModule = networkModule;
            this.userPresentationModule = userPresentationModule;
            this.riderManagementModule = riderManagementModule;
            this.ridersModule = ridersModule;
            initialize(coreNetworkModule, networkModule, appModule2, authModule, imageModule, logoutModule, firebaseModule, appModule, userPresentationModule, riderManagementModule, configurationModule, notificationModule, ridesModule, ridersModule);
        }

        /**
         * Sets twelve members of the application in order. Scoped values come from their
         * providers, while networkRepository(), settingsStore() and userStore() build new objects
         * on this call. Example: one injection runs applicationName() three times, once through
         * settingsStore() and twice inside userStore() through namedService() and settingsStore().
         */
        private ZumApplication injectZumApplication(ZumApplication application) {
            // Builds a remote repository over the two scoped RideApi instances; see
            // remoteDataSource().
            com.alranor.zum.aplication.ZumApplicationInjector.injectRepository(application, networkRepository());
            com.alranor.zum.aplication.ZumApplicationInjector.injectAnalytics(application, (app.logging.Analytics) analyticsProvider.get());
            com.alranor.zum.aplication.ZumApplicationInjector.injectLoggerFactory(application, (app.logging.Logger.Config) preferencesProvider.get());
            com.alranor.zum.aplication.ZumApplicationInjector.injectLogger(application, (app.logging.Logger) appRepositoryProvider.get());
            com.alranor.zum.aplication.ZumApplicationInjector.injectAuthRepository(application, (datadog.AuthRepository) appSettingsProvider.get());
            com.alranor.zum.aplication.ZumApplicationInjector.injectSettingsCache(application, settingsStore());
            com.alranor.zum.aplication.ZumApplicationInjector.injectSessionManager(application, userStore());
            com.alranor.zum.aplication.ZumApplicationInjector.injectClientHolder(application, (holder.ClientHolder) appStateProvider.get());
            com.alranor.zum.aplication.ZumApplicationInjector.injectDeveloperSettingsStore(application, (m5.DeveloperSettingsStore) appConfigProvider.get());
            com.alranor.zum.aplication.ZumApplicationInjector.injectConfiguration(application, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            // The scoped localDatabaseProvider value, cast to KronosClock, goes into the setter
            // named injectSettingsStore; syncedClock() wraps the same instance.
            com.alranor.zum.aplication.ZumApplicationInjector.injectSettingsStore(application, (com.lyft.kronos.KronosClock) localDatabaseProvider.get());
            com.alranor.zum.aplication.ZumApplicationInjector.injectImageUtil(application, (ImageLoader) imageLoaderProvider.get());
            return application;
        }

        /**
         * The presenter setter receives a session store built for this fragment alone.
         */
        private ContactZumFragment injectContactZumFragment(ContactZumFragment fragment) {
            PresenterInjector.injectPresenter(fragment, userStore());
            return fragment;
        }

        /**
         * Its only member is the DevModeSettings from syncManagerProvider, the instance shared by
         * every reader of that provider.
         */
        private ZumMessagingService injectMessagingService(ZumMessagingService service) {
            com.alranor.zum.service.push.ZumMessagingServiceInjector.injectPreferences(service, (devmode.DevModeSettings) syncManagerProvider.get());
            return service;
        }

        /**
         * Builds a new FlavorNameProvider on the Context from AppModule2 on each call; the login
         * subcomponent reads it through flavorNameProviderOf.
         */
        private FlavorNameProvider flavorNameProvider() {
            return new FlavorNameProvider(ContextFactory.provideContext(appModule2));
        }

        /**
         * Builds a new LoginScreenProvider on each call; the login subcomponent's loginRouter()
         * reads it through loginScreenProviderOf.
         */
        private LoginScreenProvider loginScreenProvider() {
            return new LoginScreenProvider(ContextFactory.provideContext(appModule2));
        }

        /**
         * Built per call from the auth module, the Firebase value, a new session store and
         * Context. The login subcomponent's loginViewModel() calls it once for each screen it
         * injects.
         */
        private com.alranor.consumer.login.ui.main.LoginDelegate loginMainPresenter() {
            return LoginMainPresenterFactory.proxyProvide(authModule, FirebaseFactory.proxyProvide(firebaseModule), userStore(), ContextFactory.provideContext(appModule2));
        }

        /**
         * Built per call from six inputs. syncManagerProvider and imageLoaderProvider give shared
         * instances, while userStore() and authRepository() are built anew. authRepository()
         * reaches retrofitProvider.get(), so the first logout presenter can be the first caller
         * that creates the core Retrofit.
         */
        private com.alranor.zum.presentation.logout.LogoutManager logoutPresenter() {
            return LogoutPresenterFactory.proxyProvide(logoutModule, ContextFactory.provideContext(appModule2), FirebaseFactory.proxyProvide(firebaseModule), userStore(), (devmode.DevModeSettings) syncManagerProvider.get(), authRepository(), (ImageLoader) imageLoaderProvider.get());
        }

        /**
         * Pairs the primary and alternative RideApi. Both come from scoped providers, so every
         * source built here wraps the same two API objects.
         */
        private com.alranor.zum.data.network.source.AuthenticatedApiSource remoteDataSource() {
            return new com.alranor.zum.data.network.source.AuthenticatedApiSource((com.alranor.zum.data.network.RideApi) apiServiceProvider.get(),
                    (com.alranor.zum.data.network.RideApi) altApiServiceProvider.get());
        }

        /**
         * The static accessors give the subcomponent classes this component's private state. Each
         * one returns the stored field, returns the provider itself for the caller to get(), or
         * builds a value through the matching helper.
         */
        static AppModule2 appModule2Of(ZumComponentImpl component) {
            return component.appModule2;
        }

        /**
         * Builds a new RideRepositoryImpl over a new ridesManager(). Only the navigation drawer
         * takes this path, so it gets an object separate from the one held by
         * rideRepositoryProvider.
         */
        private com.alranor.zum.data.repository.ride.RideRepositoryImpl rideRepositoryImpl() {
            return RideRepositoryImplFactory.proxyProvide(appModule, ridesManager(), FirebaseFactory.proxyProvide(firebaseModule), ConfigProviderFactory.proxyProvide(appModule));
        }

        /**
         * Returns the provider, not its value; the caller's get() still yields the single scoped
         * ImageLoader.
         */
        static Provider imageLoaderProviderOf(ZumComponentImpl component) {
            return component.imageLoaderProvider;
        }

        /**
         * New repository on each call over the scoped rider service API from
         * riderManagementApiProvider.
         */
        private com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository riderManagementRepository() {
            return ridermanagementdi.RiderManagementRepositoryProvider.provide(riderManagementModule, (riderapi.RiderService) riderManagementApiProvider.get());
        }

        static Provider imageRepositoryProviderOf(ZumComponentImpl component) {
            return component.imageRepositoryProvider;
        }

        /**
         * A new view model factory and a new repository per call, so each RiderManagementActivity
         * injection gets its own.
         */
        private RiderManagementViewModelFactory riderManagementViewModelFactory() {
            return ridermanagementdi.RiderManagementViewModelFactoryProvider.provide(riderManagementModule, ContextFactory.provideContext(appModule2), riderManagementRepository());
        }

        /**
         * Returns the scoped Retrofit provider; the subcomponents call get() on it.
         */
        static Provider apiRetrofitProviderOf(ZumComponentImpl component) {
            return component.apiRetrofitProvider;
        }

        /**
         * Builds a new RidesManagerBase on each call over the scoped rides cache and analytics.
         * Each base-activity injection, HomeFragment and the route handler get separate managers
         * over the same cache.
         */
        private RidesManagerBase ridesManager() {
            return com.alranor.rides.di.RidesInteractorFactory.provideInteractor(ridesModule, (com.alranor.rides.RidesCache) ridesRepositoryProvider.get(), (app.logging.Analytics) analyticsProvider.get());
        }

        /**
         * Lets the riders subcomponent use the parent's RidersModule; that subcomponent has no
         * module of its own.
         */
        static ridersdi.RidersModule ridersModuleOf(ZumComponentImpl component) {
            return component.ridersModule;
        }

        /**
         * Built per call from the auth module and the Firebase value; authController() calls it.
         */
        private AuthDataSource authDataSource() {
            return AuthPresenterFactory.proxyProvide(authModule, FirebaseFactory.proxyProvide(firebaseModule));
        }

        /**
         * Builds a new auth repository for the caller; nothing here caches it.
         */
        static com.alranor.auth_module.data.repository.auth.AuthRepository authRepositoryOf(ZumComponentImpl component) {
            return component.authRepository();
        }

        /**
         * Built per call, with its own session store from userStore().
         */
        private com.alranor.zum.presentation.user.UserProfileRepository userPresenter() {
            return UserPresenterFactory.provideUserPresenter(userPresentationModule, FirebaseFactory.proxyProvide(firebaseModule), userStore());
        }

        static FlavorNameProvider flavorNameProviderOf(ZumComponentImpl component) {
            return component.flavorNameProvider();
        }

        /**
         * Derived from the Application in AppModule2 on each call; settingsStore() and
         * namedService() both start here.
         */
        private String applicationName() {
            return ApplicationNameFactory.proxyProvide(appModule, ApplicationFactory.provideApplication(appModule2));
        }

        static LoginScreenProvider loginScreenProviderOf(ZumComponentImpl component) {
            return component.loginScreenProvider();
        }

        /**
         * Wraps the scoped localDatabaseProvider value in a new SyncedClock on each call;
         * SupportMapFragment is the only user.
         */
        private SyncedClock syncedClock() {
            return new SyncedClock((com.lyft.kronos.KronosClock) localDatabaseProvider.get());
        }

        static com.alranor.consumer.login.ui.main.LoginDelegate loginMainPresenterOf(ZumComponentImpl component) {
            return component.loginMainPresenter();
        }

        /**
         * Builds a UserCache from the application name on each call; userStore() calls it.
         */
        private app.session.UserCache namedService() {
            return NamedServiceFactory.provideNamedService(appModule, applicationName());
        }

        /**
         * Builds a SettingsCache from the application name on each call; the application and
         * userStore() call it.
         */
        private app.session.SettingsCache settingsStore() {
            return SettingsStoreFactory.proxyProvide(appModule, applicationName());
        }

        /**
         * Builds a new view model factory over the Application and a new userPresenter(), so each
         * call also builds a session store.
         */
        private com.alranor.zum.presentation.user.UserViewModelFactory userViewModel() {
            return UserViewModelProviderFactory.provideUserViewModel(userPresentationModule, ApplicationFactory.provideApplication(appModule2), userPresenter());
        }

        /**
         * The API object is not cached here. The Retrofit is the scoped core one, created on the
         * first call if nothing has asked for it yet.
         */
        private authapi.AuthApi authApi() {
            return ApiServiceFactory.proxyProvide(authModule, (Retrofit) retrofitProvider.get());
        }

        /**
         * The most used helper. Each call rebuilds namedService() and settingsStore() and combines
         * them with the scoped DeveloperSettingsStore. No field keeps the result, so separate
         * injections do not share a SessionManager2 through this component.
         */
        private app.session.SessionManager2 userStore() {
            return UserStoreFactory.proxyProvide(appModule, namedService(), settingsStore(), (m5.DeveloperSettingsStore) appConfigProvider.get());
        }

        /**
         * Built per call over a new authDataSource() and a new session store; SplashActivity and
         * the sign-in presenter use it.
         */
        private com.alranor.zum.presentation.auth.AuthInteractor authController() {
            return AuthControllerFactory.proxyProvide(authModule, authDataSource(), userStore());
        }

        /**
         * Wraps a new authApi() on each call.
         */
        private com.alranor.auth_module.data.network.source.RemoteAuthSource authRemoteSource() {
            return new com.alranor.auth_module.data.network.source.RemoteAuthSource(authApi());
        }

        /**
         * Each call runs the full chain of auth repository, remote source and API down to
         * retrofitProvider.get().
         */
        private com.alranor.auth_module.data.repository.auth.AuthRepository authRepository() {
            return AuthRepositoryFactory.proxyProvide(authModule, authRemoteSource());
        }

        /**
         * Built per call over a new remoteDataSource(); the application, FirebaseDataSource, the
         * image loader service, the route handler and SupportMapFragment each get their own.
         */
        private com.alranor.zum.data.repository.network.RemoteRepository networkRepository() {
            return NetworkRepositoryFactory.provideNetworkRepository(appModule2, remoteDataSource());
        }

        /**
         * Assigns every provider field, and the order is a rule. Each create(...) receives the
         * current value of the provider fields it reads, so a field must be assigned before any
         * line that passes it. Example: moving httpClientProvider below apiClientProvider would
         * hand null to RetrofitWithMoshiFactory. DoubleCheck.provider only wraps, so wrapped
         * objects are created at first get(), not here.
         */
        private void initialize(com.alranor.core.di.NetworkModule coreNetworkModule, NetworkModule networkModule, AppModule2 appModule2, AuthModule authModule, ImageModule imageModule, LogoutModule logoutModule, FirebaseModule firebaseModule, AppModule appModule, UserPresentationModule userPresentationModule, ridermanagementdi.RiderManagementModule riderManagementModule, configurationdi.ConfigurationModule configurationModule, notificationdi.NotificationModule notificationModule, com.alranor.rides.di.RidesModule ridesModule, ridersdi.RidersModule ridersModule) {
            // Comes first because the sync manager and HTTP client providers further down both
            // take it.
            this.appConfigProvider = DoubleCheck.provider(ConfigFactory.create(appModule2));
            this.contextProvider = ContextFactory.create(appModule2);
            // Reads contextProvider and appConfigProvider, so both must already be assigned above
            // it.
            this.syncManagerProvider = DoubleCheck.provider(SyncFactory.create(appModule2, contextProvider, appConfigProvider));
            this.applicationProvider = ApplicationFactory.create(appModule2);
            // applicationProvider, applicationNameProvider and settingsStoreProvider form a chain
            // with no scope, and the scoped appSettingsProvider on the next line reads it.
            this.applicationNameProvider = ApplicationNameFactory.create(appModule, applicationProvider);
            this.settingsStoreProvider = SettingsStoreFactory.create(appModule, applicationNameProvider);
            this.appSettingsProvider = DoubleCheck.provider(NetworkClientProviderFactory.create(appModule2, contextProvider, settingsStoreProvider));
            this.httpCacheProvider = DoubleCheck.provider(NetworkConfigFactory.create(networkModule, contextProvider));
            // Takes five providers, all assigned above: Context, sync manager, app settings, HTTP
            // cache and app config.
            this.httpClientProvider = DoubleCheck.provider(NetworkClientFactory2.create(networkModule, contextProvider, syncManagerProvider, appSettingsProvider, httpCacheProvider, appConfigProvider));
            this.serializerProvider = DoubleCheck.provider(com.alranor.core.di.SerializerFactory.create(coreNetworkModule));
            // Needs httpClientProvider and serializerProvider from the two lines above.
            this.retrofitProvider = DoubleCheck.provider(RetrofitClientFactory.create(networkModule, httpClientProvider, serializerProvider));
            // The core and rides adapter configurations; hostProvider combines them just below.
            this.coreHostProvider = DoubleCheck.provider(com.alranor.core.di.CoreMoshiConfigFactory.create(coreNetworkModule));
            this.ridesHostProvider = DoubleCheck.provider(com.alranor.rides.di.NetworkClientFactory.create(ridesModule));
            // Combines the core and rides Moshi adapters. apiClientProvider, and through it the
            // image, rides, configuration, rider management and notification APIs, all use them.
            this.hostProvider = DoubleCheck.provider(MoshiFactory.create(networkModule, coreHostProvider, ridesHostProvider));
            // Needs hostProvider and httpClientProvider; every feature API below that is built on
            // apiClientProvider depends on this line coming first.
            this.apiClientProvider = DoubleCheck.provider(RetrofitWithMoshiFactory.create(networkModule, hostProvider, httpClientProvider));
            // The image chain runs in dependency order: a network client over apiClientProvider,
            // utilities over Context, a repository over both, and a loader over the repository.
            this.imageNetworkClientProvider = DoubleCheck.provider(NetworkClientFactory.create(imageModule, apiClientProvider));
            this.imageUtilsProvider = DoubleCheck.provider(ImageUtilsFactory.create(imageModule, contextProvider));
            this.imageRepositoryProvider = DoubleCheck.provider(ImageRepositoryFactory.create(imageModule, imageNetworkClientProvider, imageUtilsProvider));
            this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(imageModule, contextProvider, imageRepositoryProvider));
            this.ridesApiProvider = DoubleCheck.provider(com.alranor.rides.di.RidesApiFactory.create(ridesModule, apiClientProvider));
            // Unscoped, but its only reader here, ridesRepositoryProvider, is scoped. In practice
            // it is asked once, when the rides repository is first requested.
            // ModuleSingletonFactory.instance() is passed as a provider, not as a built value.
            this.ridesRemoteSourceProvider = com.alranor.rides.di.RidesRepositoryFactory.create(ridesModule, ridesApiProvider, ModuleSingletonFactory.instance());
            // Scoped, so it reads ridesRemoteSourceProvider only when it creates its one value.
            this.ridesRepositoryProvider = DoubleCheck.provider(com.alranor.rides.di.RidesServiceFactory.create(ridesModule, ridesRemoteSourceProvider));
            // Assigned before ridesManagerProvider, which takes it on the next line.
            this.analyticsProvider = DoubleCheck.provider(CacheFactory.create(appModule2));
            // Not wrapped in DoubleCheck, so this level does not cache a manager;
            // rideRepositoryImplProvider and ridesTrackerProvider both read it.
            this.ridesManagerProvider = com.alranor.rides.di.RidesInteractorFactory.create(ridesModule, ridesRepositoryProvider, analyticsProvider);
            this.firebaseProvider = FirebaseFactory.create(firebaseModule);
            this.configProviderProvider = ConfigProviderFactory.create(appModule);
            // Combines the rides manager, Firebase and config providers assigned just above.
            this.rideRepositoryImplProvider = RideRepositoryImplFactory.create(appModule, ridesManagerProvider, firebaseProvider, configProviderProvider);
            // Wraps the unscoped impl provider in DoubleCheck, so the whole component holds one
            // RideStateSource.
            this.rideRepositoryProvider = DoubleCheck.provider(RideRepositoryFactory.create(appModule, rideRepositoryImplProvider));
            // Configuration chain: API over apiClientProvider, then repository, then
            // AppFlowManager, each scoped.
            this.configurationApiProvider = DoubleCheck.provider(configurationdi.ConfigurationApiFactory.create(configurationModule, apiClientProvider));
            this.configurationRepositoryProvider = DoubleCheck.provider(configurationdi.ConfigurationRepositoryFactory.create(configurationModule, configurationApiProvider));
            this.configurationManagerProvider = DoubleCheck.provider(configurationdi.ConfigurationManagerFactory.create(configurationModule, configurationRepositoryProvider));
            // Scoped coordinator over the unscoped rides manager provider.
            this.ridesTrackerProvider = DoubleCheck.provider(com.alranor.rides.di.RidesPresenterFactory.create(ridesModule, ridesManagerProvider));
            // The primary RideApi is built on the serializer-based retrofitProvider, and the
            // alternative one on the next two lines is built on a separate Retrofit from
            // altRetrofitProvider.
            this.apiServiceProvider = DoubleCheck.provider(NetworkSourceFactory.create(networkModule, retrofitProvider));
            this.altRetrofitProvider = DoubleCheck.provider(AltRetrofitFactory.create(networkModule, httpClientProvider));
            this.altApiServiceProvider = DoubleCheck.provider(AltNetworkSourceFactory.create(networkModule, altRetrofitProvider));
            // These four providers take only AppModule2, or nothing, so their place in the order
            // is free.
            this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(appModule2));
            this.appRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(appModule2));
            this.appStateProvider = DoubleCheck.provider(holder.ClientHolderFactory.create());
            this.localDatabaseProvider = DoubleCheck.provider(LocalDatabaseFactory.create(appModule2));
            // Rider management and notification APIs, both built on apiClientProvider.
            this.riderManagementApiProvider = DoubleCheck.provider(ridermanagementdi.RiderManagementApiFactory.create(riderManagementModule, apiClientProvider));
            this.notificationApiProvider = DoubleCheck.provider(notificationdi.NotificationApiFactory.create(notificationModule, apiClientProvider));
            this.notificationRepositoryProvider = DoubleCheck.provider(notificationdi.NotificationRepositoryFactory.create(notificationModule, notificationApiProvider));
            this.namedServiceProvider = NamedServiceFactory.create(appModule, applicationNameProvider);
            this.userStoreProvider = UserStoreFactory.create(appModule, namedServiceProvider, settingsStoreProvider, appConfigProvider);
            this.notificationSettingsViewModelProvider = DoubleCheck.provider(notificationdi.NotificationViewModelFactoryFactory.create(notificationModule, notificationRepositoryProvider, userStoreProvider));
            // Assigned last; only the subcomponents read it, after construction.
            this.apiRetrofitProvider = DoubleCheck.provider(ApiRetrofitFactory.create(networkModule, httpClientProvider));
        }

        /**
         * The three fields set through ImageLoaderFactory match injectFirebaseService. The four
         * after them go through FirebaseDataSourceFactory.
         */
        private com.alranor.zum.data.firebase.FirebaseDataSource injectFirebaseUserService(com.alranor.zum.data.firebase.FirebaseDataSource service) {
            // The sync manager value is shared; the repository and ErrorHandler set next are built
            // for this injection.
            com.alranor.zum.data.firebase.ImageLoaderFactory.injectNetworkCallback(service, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.data.firebase.ImageLoaderFactory.injectRepository(service, networkRepository());
            // A new ErrorHandler on each injection. There is no provider field for it.
            com.alranor.zum.data.firebase.ImageLoaderFactory.injectErrorHandler(service, new ride.parser.ErrorHandler());
            com.alranor.zum.data.firebase.FirebaseDataSourceFactory.injectContext(service, ContextFactory.provideContext(appModule2));
            // A new auth repository, built through the core Retrofit chain.
            com.alranor.zum.data.firebase.FirebaseDataSourceFactory.injectAuthRepository(service, authRepository());
            com.alranor.zum.data.firebase.FirebaseDataSourceFactory.injectFlowManager(service, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            // Each injection gets a new MaintenanceRepository, built with the application's
            // APP_TYPE constant.
            com.alranor.zum.data.firebase.FirebaseDataSourceFactory.injectMaintenanceRepository(service, new com.alranor.core.maintenance.MaintenanceRepository(ZumApplication.APP_TYPE));
            return service;
        }

        /**
         * Sets the six base-activity members in this order. Every activity-specific injector below
         * repeats the same six calls before its own, so a new base member has to be added to each
         * of them.
         */
        private com.alranor.zum.ui.base.BaseActivity injectBaseActivity(com.alranor.zum.ui.base.BaseActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            // A new rides manager for each activity, while the ride tracker set next is the shared
            // scoped instance.
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            return activity;
        }

        /**
         * The same three members as the first part of injectFirebaseUserService; each injection
         * gets its own network repository and ErrorHandler.
         */
        private com.alranor.zum.data.firebase.ImageLoader injectFirebaseService(com.alranor.zum.data.firebase.ImageLoader service) {
            com.alranor.zum.data.firebase.ImageLoaderFactory.injectNetworkCallback(service, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.data.firebase.ImageLoaderFactory.injectRepository(service, networkRepository());
            com.alranor.zum.data.firebase.ImageLoaderFactory.injectErrorHandler(service, new ride.parser.ErrorHandler());
            return service;
        }

        /**
         * One member, the session store, built fresh for this fragment.
         */
        private ContactDistrictFragment injectSupportFragment(ContactDistrictFragment fragment) {
            com.alranor.zum.ui.support.ViewPresenterInjector.injectPresenter(fragment, userStore());
            return fragment;
        }

        /**
         * The same single-member pattern as the other support fragments, through its own injector
         * class.
         */
        private ContactFragment injectContactFragment(ContactFragment fragment) {
            com.alranor.zum.ui.support.ContactFragmentPresenterInjector.injectPresenter(fragment, userStore());
            return fragment;
        }

        /**
         * The six base members plus a session store. Each injection builds two SessionManager2
         * objects: one inside logoutPresenter() and one for injectModel.
         */
        private ContactSupportActivity injectContactSupportActivity(ContactSupportActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.support.ContactActivityInjector.injectModel(activity, userStore());
            return activity;
        }

        /**
         * The six base members, then a new session store as the session state.
         */
        private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.DeepLinkActivityInjector.injectSessionState(activity, userStore());
            return activity;
        }

        /**
         * The six base members, then a new session store passed to the presenter setter.
         */
        private DriverDetailActivity injectDriverDetailActivity(DriverDetailActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.driver.DriverDetailActivity_MembersInjector.injectPresenter(activity, userStore());
            return activity;
        }

        /**
         * Gets only the scoped image loader.
         */
        private DriverPhotoImageFragment injectDriverFragment(DriverPhotoImageFragment fragment) {
            com.alranor.zum.ui.driver.DriverPhotoImageFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        /**
         * Gets three members. userViewModel() builds its own session store, so one injection
         * builds two: one for injectSessionStore and one inside the view model factory.
         */
        private EditProfileFragment injectEditProfileFragment(EditProfileFragment fragment) {
            com.alranor.zum.ui.settings.EditProfileFragmentInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            com.alranor.zum.ui.settings.EditProfileFragmentInjector.injectSessionStore(fragment, userStore());
            com.alranor.zum.ui.settings.EditProfileFragmentInjector.injectViewModelFactory(fragment, userViewModel());
            return fragment;
        }

        /**
         * Not a base activity, so it gets five members of its own. The settings and image loader
         * are shared instances, while the session store, logout presenter and rides manager are
         * built for this fragment.
         */
        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            com.alranor.zum.ui.main.menu.home.HomeFragment_MembersInjector.injectSettings(fragment, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.main.menu.home.HomeFragment_MembersInjector.injectTracker(fragment, userStore());
            com.alranor.zum.ui.main.menu.home.HomeFragment_MembersInjector.injectLogoutPresenter(fragment, logoutPresenter());
            com.alranor.zum.ui.main.menu.home.HomeFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            com.alranor.zum.ui.main.menu.home.HomeFragment_MembersInjector.injectRidesManager(fragment, ridesManager());
            return fragment;
        }

        /**
         * Gets only the scoped image loader.
         */
        private ManageRidersFragment injectManageRidersFragment(ManageRidersFragment fragment) {
            com.alranor.zum.feature.ridermanagement.ui.ManageRidersFragmentMembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        /**
         * The six base members plus the shared image loader, which is set through RouteComponent.
         */
        private MapRidesRouteActivity injectMapRidesRouteActivity(MapRidesRouteActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.map.RouteComponent.setImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            return activity;
        }

        /**
         * Gets a new network repository and a new rides manager, plus the shared ride tracker.
         */
        private com.alranor.zum.data.maps.MapboxRouteHandler injectMapsManager(com.alranor.zum.data.maps.MapboxRouteHandler mapsManager) {
            com.alranor.zum.data.maps.MapboxRouteHandlerInjector.injectApiClient(mapsManager, networkRepository());
            com.alranor.zum.data.maps.MapboxRouteHandlerInjector.injectRideService(mapsManager, ridesManager());
            com.alranor.zum.data.maps.MapboxRouteHandlerInjector.injectRideDataSource(mapsManager, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            return mapsManager;
        }

        /**
         * The heaviest injection: the six base members, then eight drawer members.
         * logoutPresenter() runs twice, for the base and drawer setters, so the drawer holds two
         * separate LogoutManager objects. syncManagerProvider is read three times and
         * configurationManagerProvider twice, each returning one shared instance. The ride
         * repository comes from rideRepositoryImpl(), not from rideRepositoryProvider.
         */
        private NavigationDrawerActivity injectNavigationDrawerActivity(NavigationDrawerActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectParentSession(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectUserViewModelFactory(activity, userViewModel());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectUserRepository(activity, userStore());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectNavigator(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.main.NavigationDrawerInjector.injectRideRepository(activity, rideRepositoryImpl());
            return activity;
        }

        /**
         * The six base members, then the scoped notification view model factory; every such
         * activity in this component gets the same factory.
         */
        private NotificationSettingActivity injectNotificationSettingActivity(NotificationSettingActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.feature.notification_settings.ui.NotificationSettingActivityMembersInjector.injectViewModel(activity,
                    (com.alranor.zum.feature.notification_settings.ui.NotificationSettingsViewModelFactory) notificationSettingsViewModelProvider.get());
            return activity;
        }

        /**
         * The shared image loader, plus a new session store passed to the setter named
         * injectNavigator.
         */
        private ProfileKidFragment injectProfileKidFragment(ProfileKidFragment fragment) {
            com.alranor.zum.ui.settings.ProfileKidInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            com.alranor.zum.ui.settings.ProfileKidInjector.injectNavigator(fragment, userStore());
            return fragment;
        }

        /**
         * The six base members plus the shared image loader.
         */
        private RatingActivity injectRatingActivity(RatingActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.rating.RatingInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            return activity;
        }

        /**
         * Like the messaging service, its only member is the shared DevModeSettings.
         */
        private RegistrationIntentService injectRegistrationService(RegistrationIntentService service) {
            com.alranor.zum.service.push.RegistrationIntentServiceInjector.injectPreferences(service, (devmode.DevModeSettings) syncManagerProvider.get());
            return service;
        }

        /**
         * The six base members, then a view model factory built for this activity over a new rider
         * management repository.
         */
        private RiderManagementActivity injectRiderManagementActivity(RiderManagementActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.feature.ridermanagement.ui.RiderManagementActivityMembersInjector.injectViewModel(activity, riderManagementViewModelFactory());
            return activity;
        }

        /**
         * The six base members, then the shared image loader and a new session store.
         */
        private RidesDetailActivity injectRidesDetailActivity(RidesDetailActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.ride.details.RidesDetailActivityInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            com.alranor.zum.ui.ride.details.RidesDetailActivityInjector.injectSessionStore(activity, userStore());
            return activity;
        }

        /**
         * A fragment, so the base-activity setters are not called. The setter named
         * injectAnalytics receives a new session store, and the ride repository is the scoped one.
         */
        private com.alranor.zum.ui.main.menu.rides_list.RidesListFragment injectRidesListFragment(com.alranor.zum.ui.main.menu.rides_list.RidesListFragment fragment) {
            com.alranor.zum.ui.main.menu.rides_list.RidesListInjector.injectAnalytics(fragment, userStore());
            com.alranor.zum.ui.main.menu.rides_list.RidesListInjector.injectRideRepository(fragment, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.main.menu.rides_list.RidesListInjector.injectFirebaseManager(fragment, FirebaseFactory.proxyProvide(firebaseModule));
            com.alranor.zum.ui.main.menu.rides_list.RidesListInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        /**
         * The six base members plus two. The setter named injectSettingsStore gets the same
         * DevModeSettings instance as the theme helper.
         */
        private SettingActivity injectSettingActivity(SettingActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.settings.SettingActivityInjector.injectSettingsStore(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.settings.SettingActivityInjector.injectSessionStore(activity, userStore());
            return activity;
        }

        /**
         * logoutPresenter() runs twice here too, once for the base setter and once for the sign-in
         * setter, giving two separate presenters. The app settings value is the scoped one.
         */
        private SignInActivity injectSignInActivity(SignInActivity activity) {
            com.alranor.zum.ui.base.BaseActivityInjector.setLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideRepository(activity, (com.alranor.zum.data.repository.ride.RideStateSource) rideRepositoryProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setConfiguration(activity, (com.alranor.zum.feature.configuration.AppFlowManager) configurationManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setThemeHelper(activity, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.ui.base.BaseActivityInjector.setRidesController(activity, ridesManager());
            com.alranor.zum.ui.base.BaseActivityInjector.setRideTracker(activity, (com.alranor.rides.RidesRequestCoordinator) ridesTrackerProvider.get());
            com.alranor.zum.ui.signin.SignInActivityMembersInjector.injectLogoutPresenter(activity, logoutPresenter());
            com.alranor.zum.ui.signin.SignInActivityMembersInjector.injectAuthRepository(activity, (datadog.AuthRepository) appSettingsProvider.get());
            return activity;
        }

        /**
         * The setter named injectAuthRepository receives an auth controller, which builds its own
         * session store, so one injection builds two session stores.
         */
        private com.alranor.zum.presentation.signin.SignInPresenterImpl injectSignInPresenter(com.alranor.zum.presentation.signin.SignInPresenterImpl presenter) {
            com.alranor.zum.presentation.signin.SignInPresenterMembersInjector.injectCacheStore(presenter, (devmode.DevModeSettings) syncManagerProvider.get());
            com.alranor.zum.presentation.signin.SignInPresenterMembersInjector.injectFirebaseStore(presenter, FirebaseFactory.proxyProvide(firebaseModule));
            com.alranor.zum.presentation.signin.SignInPresenterMembersInjector.injectAuthRepository(presenter, authController());
            com.alranor.zum.presentation.signin.SignInPresenterMembersInjector.injectSessionStore(presenter, userStore());
            return presenter;
        }

        /**
         * The base-activity setters are not called. It gets the Firebase value and a new auth
         * controller, passed to the setter named injectUserStore.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            com.alranor.zum.ui.SplashActivityInjector.injectAuthManager(activity, FirebaseFactory.proxyProvide(firebaseModule));
            com.alranor.zum.ui.SplashActivityInjector.injectUserStore(activity, authController());
            return activity;
        }

        /**
         * Gets a new network repository, a new SyncedClock over the shared clock, and a new
         * session store.
         */
        private SupportMapFragment injectSupportMapFragment(SupportMapFragment fragment) {
            com.alranor.zum.ui.main.MapFragmentInjector.injectRepository(fragment, networkRepository());
            com.alranor.zum.ui.main.MapFragmentInjector.injectTimeSyncUtil(fragment, syncedClock());
            com.alranor.zum.ui.main.MapFragmentInjector.injectAuthCacheFacade(fragment, userStore());
            return fragment;
        }

        /**
         * Each public inject method passes its argument to the matching private helper and ignores
         * the returned reference; the object is changed in place.
         */
        @Override
        public void inject(ContactSupportActivity activity) {
            injectContactSupportActivity(activity);
        }

        @Override
        public com.alranor.core.di.CoreComponent createCore(com.alranor.core.di.CoreModule maintenanceModule) {
            // A null module throws NullPointerException. Each call returns a new maintenance
            // subcomponent tied to this component.
            Preconditions.checkNotNull(maintenanceModule);
            return new MaintenanceComponentImpl(zumComponentImpl, maintenanceModule);
        }

        @Override
        public void inject(DriverDetailActivity activity) {
            injectDriverDetailActivity(activity);
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        @Override
        public void inject(ProfileKidFragment fragment) {
            injectProfileKidFragment(fragment);
        }

        @Override
        public ridersdi.RidersComponent ridersComponent() {
            // Each call returns a new riders subcomponent; it has no module of its own and uses
            // the parent's RidersModule.
            return new RidersComponentImpl(zumComponentImpl);
        }

        @Override
        public void inject(DriverPhotoImageFragment fragment) {
            injectDriverFragment(fragment);
        }

        @Override
        public void inject(RidesDetailActivity activity) {
            injectRidesDetailActivity(activity);
        }

        @Override
        public void inject(EditProfileFragment fragment) {
            injectEditProfileFragment(fragment);
        }

        @Override
        public void inject(SupportMapFragment fragment) {
            injectSupportMapFragment(fragment);
        }

        @Override
        public void inject(SignInActivity activity) {
            injectSignInActivity(activity);
        }

        @Override
        public void inject(NotificationSettingActivity activity) {
            injectNotificationSettingActivity(activity);
        }

        @Override
        public void inject(com.alranor.zum.ui.base.BaseActivity activity) {
            injectBaseActivity(activity);
        }

        @Override
        public void inject(ZumApplication application) {
            injectZumApplication(application);
        }

        @Override
        public void inject(ContactFragment fragment) {
            injectContactFragment(fragment);
        }

        @Override
        public void inject(ContactDistrictFragment fragment) {
            injectSupportFragment(fragment);
        }

        @Override
        public void inject(NavigationDrawerActivity activity) {
            injectNavigationDrawerActivity(activity);
        }

        @Override
        public void inject(ManageRidersFragment fragment) {
            injectManageRidersFragment(fragment);
        }

        @Override
        public void inject(RatingActivity activity) {
            injectRatingActivity(activity);
        }

        @Override
        public void inject(ContactZumFragment fragment) {
            injectContactZumFragment(fragment);
        }

        @Override
        public void inject(DeepLinkActivity activity) {
            injectDeepLinkActivity(activity);
        }

        @Override
        public void inject(com.alranor.zum.presentation.signin.SignInPresenterImpl presenter) {
            injectSignInPresenter(presenter);
        }

        @Override
        public void inject(com.alranor.zum.data.firebase.ImageLoader service) {
            injectFirebaseService(service);
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        @Override
        public zensavia.LoginInjector createLogin(zensavia.LoginModule loginModule) {
            // A null module throws NullPointerException. Each call returns a new login
            // subcomponent that holds this module.
            Preconditions.checkNotNull(loginModule);
            return new LoginComponentImpl(zumComponentImpl, loginModule);
        }

        /**
         * The network and data subcomponents inject nothing of their own yet.
         */
        @Override
        public networkdi.NetworkComponent createNetwork(networkdi.NetworkModule networkModule) {
            // A null module throws NullPointerException, as in createCore and createLogin.
            Preconditions.checkNotNull(networkModule);
            return new networkdi.NetworkComponent() {
            };
        }

        @Override
        public datadi.DataComponent createData() {
            // Each call returns a new empty DataComponent; no module is needed.
            return new datadi.DataComponent() {
            };
        }

        /**
         * Each call returns a new subcomponent, over a new module, with its own scoped
         * AccountDeletionApi.
         */
        @Override
        public com.alranor.feature_account_deletion.di.AccountDeletionComponent accountDeletionComponent() {
            return new AccountDeletionComponentImpl(zumComponentImpl, new accountdeletiondi.AccountDeletionModule());
        }

        @Override
        public void injectRegistrationIntentService(RegistrationIntentService service) {
            // Named differently from the overloaded inject methods, but follows the same pattern
            // of handing off to the private helper.
            injectRegistrationService(service);
        }

        @Override
        public void inject(MapRidesRouteActivity activity) {
            injectMapRidesRouteActivity(activity);
        }

        @Override
        public void inject(SettingActivity activity) {
            injectSettingActivity(activity);
        }

        @Override
        public void injectZumMessagingService(ZumMessagingService service) {
            // Hands the messaging service to its helper, which sets the shared DevModeSettings.
            injectMessagingService(service);
        }

        @Override
        public void inject(com.alranor.zum.data.firebase.FirebaseDataSource service) {
            // FirebaseDataSource gets the fullest service injection of the three in this class,
            // through injectFirebaseUserService.
            injectFirebaseUserService(service);
        }

        @Override
        public void inject(com.alranor.zum.data.maps.MapboxRouteHandler mapsManager) {
            // The route handler is injected like a screen, through its own injector class.
            injectMapsManager(mapsManager);
        }

        @Override
        public void inject(RiderManagementActivity activity) {
            injectRiderManagementActivity(activity);
        }

        @Override
        public void inject(com.alranor.zum.ui.main.menu.rides_list.RidesListFragment fragment) {
            injectRidesListFragment(fragment);
        }
    }

    /**
     * The riders subcomponent. It holds no providers; each RidersApi, repository and view model
     * factory is built on request over the parent's RidersModule, scoped Retrofit, image loader
     * and image repository.
     */
    private static final class RidersComponentImpl implements ridersdi.RidersComponent {

        private final RidersComponentImpl ridersComponentImpl = this;

        private final ZumComponentImpl zumComponentImpl;

        private RidersComponentImpl(ZumComponentImpl zumComponentImpl) {
            this.zumComponentImpl = zumComponentImpl;
        }

        /**
         * Built on each call over the parent's apiRetrofitProvider; the Retrofit is shared, but
         * the API object is not cached here.
         */
        private ridersapi.RidersApi ridersApi() {
            return ridersdi.RidersApiProvider.provide(ZumComponentImpl.ridersModuleOf(zumComponentImpl), (Retrofit) ZumComponentImpl.apiRetrofitProviderOf(zumComponentImpl).get());
        }

        /**
         * Example: one injection builds RidersApi twice, once for each repository, and four
         * ConfigProvider objects: one here, one in riderDetailsViewModel() and one in each
         * repository.
         */
        private RiderDetailsFragment injectRiderDetailsFragment(RiderDetailsFragment fragment) {
            com.alranor.riders.ui.rider_details.RiderDetailsFragmentInjector.setNavigator(fragment, riderDetailsViewModel());
            com.alranor.riders.ui.rider_details.RiderDetailsFragmentInjector.setImageLoader(fragment, (ImageLoader) ZumComponentImpl.imageLoaderProviderOf(zumComponentImpl).get());
            com.alranor.riders.ui.rider_details.RiderDetailsFragmentInjector.setPreferences(fragment, new ConfigProvider());
            return fragment;
        }

        /**
         * Takes Context from the parent's AppModule2, two repositories built for this call, the
         * parent's scoped image repository and a new ConfigProvider.
         */
        private com.alranor.riders.ui.rider_details.RiderDetailsViewModelFactory riderDetailsViewModel() {
            return new com.alranor.riders.ui.rider_details.RiderDetailsViewModelFactory(ContextFactory.provideContext(ZumComponentImpl.appModule2Of(zumComponentImpl)), riderRepository(), riderProfileRepository(), (com.alranor.core.image.repository.ImageRepository) ZumComponentImpl.imageRepositoryProviderOf(zumComponentImpl).get(),
                    new ConfigProvider());
        }

        /**
         * Each call builds a new RidersApi and a new ConfigProvider.
         */
        private com.alranor.riders.data.repository.RiderRepository riderRepository() {
            return ridersdi.RiderRepositoryProvider.provide(ZumComponentImpl.ridersModuleOf(zumComponentImpl), ridersApi(), new ConfigProvider());
        }

        /**
         * Built like riderRepository(), through a separate provider class, so the two repositories
         * do not share a RidersApi.
         */
        private com.alranor.riders.data.repository.RiderProfileRepository riderProfileRepository() {
            return ridersdi.RiderProfileRepositoryProvider.provide(ZumComponentImpl.ridersModuleOf(zumComponentImpl), ridersApi(), new ConfigProvider());
        }

        @Override
        public void inject(RiderDetailsFragment fragment) {
            injectRiderDetailsFragment(fragment);
        }
    }

    /**
     * The login subcomponent over one LoginModule. It has no providers of its own, and every
     * screen it injects gets a new view model factory and a new UI configuration, built through
     * the parent's static accessors.
     */
    private static final class LoginComponentImpl implements zensavia.LoginInjector {

        private final LoginComponentImpl loginComponentImpl = this;

        private final ZumComponentImpl zumComponentImpl;

        private final zensavia.LoginModule loginModule;

        private LoginComponentImpl(ZumComponentImpl zumComponentImpl, zensavia.LoginModule loginModule) {
            this.zumComponentImpl = zumComponentImpl;
            this.loginModule = loginModule;
        }

        /**
         * All six login injectors follow the same two steps: the view model factory from
         * loginViewModel(), then the UI configuration from loginRouter().
         */
        private CodeValidationFragment injectCodeValidationFragment(CodeValidationFragment fragment) {
            fragment.setMvFactory(loginViewModel());
            fragment.setLoginUIConfiguration(loginRouter());
            return fragment;
        }

        private EmailLoginFragment injectEmailLoginFragment(EmailLoginFragment fragment) {
            fragment.setMvFactory(loginViewModel());
            fragment.setLoginUIConfiguration(loginRouter());
            return fragment;
        }

        private LoginActivity injectLoginActivity(LoginActivity activity) {
            activity.setMvFactory(loginViewModel());
            activity.setLoginUIConfiguration(loginRouter());
            return activity;
        }

        private LoginMainLandingFragment injectLoginMainLandingFragment(LoginMainLandingFragment fragment) {
            fragment.setMvFactory(loginViewModel());
            fragment.setLoginUIConfiguration(loginRouter());
            return fragment;
        }

        private PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment fragment) {
            fragment.setMvFactory(loginViewModel());
            fragment.setLoginUIConfiguration(loginRouter());
            return fragment;
        }

        private PinCodeLoginFragment injectPinCodeLoginFragment(PinCodeLoginFragment fragment) {
            fragment.setMvFactory(loginViewModel());
            fragment.setLoginUIConfiguration(loginRouter());
            return fragment;
        }

        /**
         * Built on each call from the login module and a new LoginScreenProvider from the parent.
         */
        private app.login.config.LoginUIConfiguration loginRouter() {
            return zensavia.LoginTypeFactory.provideLoginType(loginModule, ZumComponentImpl.loginScreenProviderOf(zumComponentImpl));
        }

        /**
         * On each call builds a new auth repository, a new login delegate with its own session
         * store, and a new FlavorNameProvider from the parent, plus Context from the parent's
         * AppModule2.
         */
        private com.alranor.consumer.login.ui.main.LoginViewModelFactory loginViewModel() {
            return zensavia.LoginPresenterFactory.provideLoginPresenter(loginModule, ZumComponentImpl.authRepositoryOf(zumComponentImpl), ContextFactory.provideContext(ZumComponentImpl.appModule2Of(zumComponentImpl)), ZumComponentImpl.loginMainPresenterOf(zumComponentImpl), ZumComponentImpl.flavorNameProviderOf(zumComponentImpl));
        }

        @Override
        public void inject(EmailLoginFragment fragment) {
            injectEmailLoginFragment(fragment);
        }

        @Override
        public void inject(CodeValidationFragment fragment) {
            injectCodeValidationFragment(fragment);
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        @Override
        public void inject(PinCodeLoginFragment fragment) {
            injectPinCodeLoginFragment(fragment);
        }

        @Override
        public void inject(LoginMainLandingFragment fragment) {
            injectLoginMainLandingFragment(fragment);
        }

        @Override
        public void inject(PhoneLoginFragment fragment) {
            injectPhoneLoginFragment(fragment);
        }
    }

    /**
     * The account deletion subcomponent. Its one provider, the account API, is scoped to this
     * instance, while the repository and view model factory are built again for each injection.
     */
    private static final class AccountDeletionComponentImpl implements com.alranor.feature_account_deletion.di.AccountDeletionComponent {

        /**
         * Scoped per subcomponent. Both deletion screens injected by one instance share the API,
         * but a second accountDeletionComponent() call gets a separate one.
         */
        private Provider accountDeletionApiProvider;

        private final AccountDeletionComponentImpl accountDeletionComponentImpl = this;

        private final ZumComponentImpl zumComponentImpl;

        private final accountdeletiondi.AccountDeletionModule accountDeletionModule;

        /**
         * The module is stored before initialize() runs; the helper methods read the field, and
         * initialize() takes the module as a parameter.
         */
        private AccountDeletionComponentImpl(ZumComponentImpl zumComponentImpl, accountdeletiondi.AccountDeletionModule accountDeletionModule) {
            this.zumComponentImpl = zumComponentImpl;
            this.accountDeletionModule = accountDeletionModule;
            initialize(accountDeletionModule);
        }

        private com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountViewModelFactory deleteAccountViewModel() {
            // A new view model factory for each injected screen, over a new repository and the
            // parent's Context.
            return accountdeletiondi.DeleteAccountViewModelProvider.provide(accountDeletionModule, accountDeletionRepository(), ContextFactory.provideContext(ZumComponentImpl.appModule2Of(zumComponentImpl)));
        }

        private com.alranor.feature_account_deletion.data.AccountDeletionRepository accountDeletionRepository() {
            // Casts the scoped API value to account.AccountRepository and wraps it in a new
            // repository.
            return accountdeletiondi.AccountDeletionRepositoryProvider.provide(accountDeletionModule, (account.AccountRepository) accountDeletionApiProvider.get());
        }

        private void initialize(accountdeletiondi.AccountDeletionModule accountDeletionModule) {
            // Built on the parent's apiRetrofitProvider, so account deletion uses the same
            // Retrofit and HTTP client as the riders subcomponent.
            this.accountDeletionApiProvider = DoubleCheck.provider(accountdeletiondi.AccountDeletionApiFactory.create(accountDeletionModule, ZumComponentImpl.apiRetrofitProviderOf(zumComponentImpl)));
        }

        private com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountFragment injectDeleteAccountFragment(com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountFragment fragment) {
            // The fragment receives its own view model factory; the dialog below gets a different
            // one even from the same subcomponent.
            com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountFragment_MembersInjector.injectViewModel(fragment, deleteAccountViewModel());
            return fragment;
        }

        private com.alranor.feature_account_deletion.ui.deleteaccount.DeleteParentAccountFragment injectDeleteAccountDialog(com.alranor.feature_account_deletion.ui.deleteaccount.DeleteParentAccountFragment dialog) {
            // The setter class here is named for a dialog while the parameter type is
            // DeleteParentAccountFragment; both screens follow the same one-member pattern.
            com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountDialog_MembersInjector.injectViewModel(dialog, deleteAccountViewModel());
            return dialog;
        }

        @Override
        public void inject(com.alranor.feature_account_deletion.ui.deleteaccount.DeleteParentAccountFragment dialog) {
            injectDeleteAccountDialog(dialog);
        }

        @Override
        public void inject(com.alranor.feature_account_deletion.ui.deleteaccount.DeleteAccountFragment fragment) {
            injectDeleteAccountFragment(fragment);
        }
    }

    /**
     * The maintenance subcomponent over the CoreModule given to createCore. It has no providers,
     * and each MaintenanceService injection gets a new presenter.
     */
    private static final class MaintenanceComponentImpl implements com.alranor.core.di.CoreComponent {

        private final MaintenanceComponentImpl maintenanceComponentImpl = this;

        private final ZumComponentImpl zumComponentImpl;

        private final com.alranor.core.di.CoreModule maintenanceModule;

        private MaintenanceComponentImpl(ZumComponentImpl zumComponentImpl, com.alranor.core.di.CoreModule maintenanceModule) {
            this.zumComponentImpl = zumComponentImpl;
            this.maintenanceModule = maintenanceModule;
        }

        private MaintenanceService injectMaintenanceService(MaintenanceService service) {
            com.alranor.core.maintenance.MaintenanceServiceInjector.injectPresenter(service, maintenanceChecker());
            return service;
        }

        private com.alranor.core.maintenance.MaintenancePresenter maintenanceChecker() {
            // Each call builds a new maintenance API from the module and a new presenter over it
            // and the parent's Context.
            return com.alranor.core.di.MaintenanceCheckerFactory.provide(maintenanceModule, ContextFactory.provideContext(ZumComponentImpl.appModule2Of(zumComponentImpl)), com.alranor.core.di.MaintenanceApiFactory.provide(maintenanceModule));
        }

        @Override
        public void inject(MaintenanceService service) {
            injectMaintenanceService(service);
        }
    }
}
