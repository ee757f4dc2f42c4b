/*
 * Sets up the process when the app starts. onCreate builds the root AppComponent, injects this
 * object's fields, and derives the core, login, network and data subcomponents into static fields
 * that the provider methods return. It then reads cached remote settings to configure logging and
 * analytics. It also creates the API client, which gets its auth token from Firebase. For the KID
 * app type, it publishes the logged-in rider's NFC id. The class also serves as the prompt and
 * notification handler for network UI, opening NetworkUIActivity for each.
 */
package com.alranor.zum.aplication;

import app.di.AppComponent;
import app.di.ZumComponent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import app.flash.client.FlashClient;
import app.lifecycle.AppLifecycleObserver;
import app.lifecycle.ScreenLifecycleCallbacks;
import app.logging.Analytics;
import app.logging.ChatLogging;
import app.logging.Logger;
import logging.ChatLoggingSetup;
import logging.LogConfig;
import app.logging.UserTraitsStore;
import app.session.SessionManager2;
import app.session.SettingsCache;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.alranor.com.nfc.RiderNfcService;
import com.alranor.consumer.login.LoginActivity;
import com.alranor.core.di.AppComponentProvider;
import com.alranor.core.di.CoreComponent;
import com.alranor.core.di.CoreModule;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.core.network.ApiHost;
import com.alranor.core.network.UrlHandlerManager;
import com.alranor.core.network.model.ApiNotification;
import com.alranor.core.network.prompt.v2.ApiPrompt;
import com.alranor.core.network.ui.NetworkUIManager;
import com.alranor.core.settings.RemoteSettings;
import com.alranor.core.type.AppType;
import com.alranor.core.util.AppPreferences;
import com.alranor.core.util.LocaleProvider;
import com.alranor.log.model.UserTraits;
import com.alranor.ui_components.AlertPresenter;
import com.alranor.ui_components.ApiIconShapeHolder;
import com.alranor.ui_components.activity.network.NetworkUIActivity;
import com.alranor.ui_components.data.model.AlertMode;
import com.alranor.ui_components.data.model.ApiIconShape;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.firebase.UserRole;
import com.alranor.zum.data.model.AppSettings;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.data.network.RoleNameResolver;
import com.alranor.zum.data.repository.network.RemoteRepository;
import com.alranor.zum.di.module.AppModule2;
import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.ui.support.SupportUrlHandler;
import com.alranor.feature_account_deletion.di.AccountDeletionComponent;
import com.alranor.feature_account_deletion.di.AccountDeletionParentProvider;

import appid.AppIdProvider;

import urlhandler.AppUrlHandler;

import datadog.AuthRepository;

import holder.ClientHolder;

import io.reactivex.Single;

import java.util.Locale;

import com.lyft.kronos.KronosClock;

import zensavia.InjectorProvider;
import zensavia.LoginInjector;
import zensavia.LoginModule;

import m5.DeveloperSettingsStore;

import networkdi.NetworkComponent;
import networkdi.NetworkComponentProvider;
import networkdi.NetworkModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import flashmodel.FlashConfig;
import flashmodel.ClientRole;

import m5.DeveloperSettings;

import datadi.DataComponent;
import datadi.DataComponentProvider;

public class ZumApplication extends MultiDexApplication implements AppComponentProvider, InjectorProvider, NetworkComponentProvider, DataComponentProvider, AccountDeletionParentProvider, ApiPrompt.InteractionHandler, ApiNotification.InteractionHandler {

    /**
     * This field and the other instance fields without initializers are read in onCreate right
     * after appComponent.inject(this). They must be filled by then or the calls on them throw
     * NullPointerException.
     */
    protected SessionManager2 sessionManager;

    protected SettingsCache settingsCache;

    public AppFlowManager appFlowManager;


    protected Logger logger;

    protected Logger.Config loggerFactory;

    public ImageLoader imageUtil;

    /**
     * Assigned once in onCreate. The static getters and provider methods return null if called
     * before onCreate has run.
     */
    private static AppComponent appComponent;
    private static CoreComponent coreComponent;
    private static LoginInjector uiComponent;
    private static NetworkComponent networkComponent;
    private static DataComponent dataComponent;


    /**
     * A KronosClock. Its only use here is the background sync that onCreate starts.
     */
    public KronosClock settingsStore;


    protected Analytics analytics;

    protected DeveloperSettingsStore developerSettingsStore;

    protected AuthRepository authRepository;
    protected RemoteRepository remoteRepository;
    protected ClientHolder clientHolder;

    /**
     * Set at the start of onCreate. getLocale uses a non-null value as the sign that the app has
     * started.
     */
    public static ZumApplication instance;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Locale getLocale() {
        // Before onCreate runs, this falls back to the JVM default locale instead of the
        // LocaleProvider.
        return instance != null ? getLocaleHolder().getDefaultLocale() : Locale.getDefault();
    }

    public static String getProviderAuthority() {
        return "com.alranor.zum.provider";
    }

    private static LocaleProvider getLocaleHolder() {
        return LocaleProvider.INSTANCE;
    }

    public static Class getLoginActivityClass() {
        return LoginActivity.class;
    }

    /**
     * Evaluated when the class is initialized, from AppTypeHolder, which resolves the type from
     * "PARENT". Every KID check in this class compares against this one value.
     */
    public static final AppType APP_TYPE = AppTypeHolder.INSTANCE.getAppType();

    public static UserRole getFirebaseRole() {
        // KID maps to the rider role. Any other type maps to customer.
        return APP_TYPE == AppType.KID ? UserRole.rider : UserRole.customer;
    }

    private void initUserTraits(){
        // The value kept in email is the Firebase user's uid, or null when nobody is signed in.
        FirebaseAuth auth= FirebaseAuth.getInstance();
        FirebaseUser firebaseUser=auth.getCurrentUser();
        String email = null;
        if(firebaseUser != null){
            email = firebaseUser.getUid();
        }

        // The traits always use the customer role here, whatever APP_TYPE is.
        UserTraits.CustomerTraits customerTraits = new UserTraits.CustomerTraits(UserRole.customer.name(), email, null, null);
        UserTraitsStore.INSTANCE.updateTraits(customerTraits);
    }

    private void initApi() {

        // Same KID-to-rider, else-customer choice as getFirebaseRole, but expressed in the
        // client's own role enum.
        ClientRole role = APP_TYPE == AppType.KID ? ClientRole.rider : ClientRole.customer;
        // The token source is passed as a method reference. The client therefore obtains a fresh
        // Single from FirebaseDataSource whenever it invokes it, rather than holding a fixed
        // token.
        FlashClient client = FlashClient.init(new FlashConfig(ApiHost.getUrl(), ZumApplication::getAuthTokenProvider, role));
        // Needs clientHolder to be injected already. This is why initNetwork runs near the end of
        // onCreate.
        clientHolder.setClient(client);
    }

    private void initNetwork() {
        initApi();
    }


    public static boolean isKidApp() {
        return APP_TYPE == AppType.KID;
    }

    private static Single<String> getAuthTokenProvider() {
        return FirebaseDataSource.getInstance().getTokenSingle();
    }

    @Override
    public DataComponent getDataComponent() {
        return dataComponent;
    }

    @Override
    public CoreComponent getCoreComponent() {
        return coreComponent;
    }

    @Override
    public LoginInjector injector() {
        return uiComponent;
    }

    @Override
    public NetworkComponent getNetworkComponent() {
        return networkComponent;
    }

    @Override
    public AccountDeletionComponent accountDeletionComponent() {
        // Delegates to the static root component. Calling it before onCreate throws
        // NullPointerException.
        return appComponent.accountDeletionComponent();
    }

    public String getFilesDirPath() {
        return getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public void updateUserTraits(UserModel userModel){
        // A null model leaves the stored traits unchanged.
        if(userModel!=null){
            UserTraits customerTraits = userModel.getCustomerUserTraits();
            UserTraitsStore.INSTANCE.updateTraits(customerTraits);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that code run during the rest of setup can reach the
        // application.
        instance = this;
        AppPreferences.INSTANCE.initialize(this);
        // AppPreferences must be initialized first, because its preferences are handed to the
        // traits store here.
        UserTraitsStore.INSTANCE.setPreferences(AppPreferences.INSTANCE.getPreferences());
        appComponent = ZumComponent.newBuilder().appModule2(new AppModule2(this)).build();
        // Fills the instance fields. Every use of logger, settingsCache, analytics and the others
        // below depends on this step running first.
        appComponent.inject(this);
        // The subcomponents are created from the root component and are only valid after it is
        // built.
        coreComponent = appComponent.createCore(new CoreModule(ZumApplication.APP_TYPE));
        uiComponent = appComponent.createLogin(new LoginModule());
        networkComponent = appComponent.createNetwork(new NetworkModule(RoleNameResolver.INSTANCE.getRoleName()));

        dataComponent = appComponent.createData();

        String appId = AppIdProvider.getAppId(this);

        // The logger is initialized before its config, app id, user type and options are set
        // below.
        logger.initialize(this, loggerFactory);

        RemoteSettings remoteSettings = null;
        try {
            // Any failure here, including a null settingsCache or a ClassCastException, is caught.
            // For example, a null cache throws NullPointerException and the default RemoteSettings
            // is used, so logging and analytics still get a config.
            remoteSettings = ((AppSettings) settingsCache.getValue()).getRemoteSettings();
            if (remoteSettings == null){
                remoteSettings=new RemoteSettings();
            }
        } catch (Exception e) {
            remoteSettings = new RemoteSettings();
        }

        ChatLoggingSetup.ChatLoggingConfig loggingConfig = remoteSettings.getLogging().getConfig();
        LogConfig.Datadog finalSettings = loggingConfig.getDatadog();
        logger.setConfig(finalSettings);
        logger.setAppId(appId);
        // The logger user type is fixed to "customer" regardless of APP_TYPE; analytics gets the
        // same value below.
        logger.setUserType("customer");
        DeveloperSettings devSettings = this.developerSettingsStore.load();
        // The log level is taken from developer settings only when a stored value was loaded.
        // Otherwise the logger keeps its defaults.
        if (devSettings != null) {
            Logger.Options options = Logger.Options.Companion.fromSettings(devSettings.getLogLevel());
            logger.setOptions(options);
        }

        // ChatLogging receives the logger only after it has been fully configured.
        ChatLogging.setLogger(logger);

        ApiIconShapeHolder.INSTANCE.setApiIconShape(ApiIconShape.CIRCULAR);
        AlertPresenter.INSTANCE.configure(AlertMode.BOTTOMSHEET, imageUtil);

        NetworkUIManager networkUIManager = NetworkUIManager.INSTANCE;
        // Registers this object so that network prompts and notifications arrive at showApiPrompt
        // and showApiNotification.
        networkUIManager.registerPromptHandler(this);
        networkUIManager.registerNotificationHandler(this);

        // Analytics must be initialized before it is configured with the remote settings chosen
        // above.
        this.analytics.initialize(this);
        this.analytics.configure(this,remoteSettings.getAnalytics());
        this.analytics.setAppId(appId);
        this.analytics.setUserType("customer");
        ChatLogging.setAnalytics(this.analytics);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        this.registerActivityLifecycleCallbacks(new ScreenLifecycleCallbacks());
        // Starts the clock's sync without blocking onCreate.
        settingsStore.syncInBackground();

        initUserTraits();
        // Runs after injection, because initApi stores the new client in the injected
        // clientHolder.
        initNetwork();
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Registers the support and app URL handlers with the shared UrlHandlerManager.
        registerNetworkCallbacks();

        // Only the KID app publishes an NFC id. A logged-out state clears it by setting null.
        if (ZumApplication.APP_TYPE == AppType.KID) {
            if (this.sessionManager.isLoggedIn()) {
                UserModel user = this.sessionManager.getUser();
                RiderNfcService.Companion.setRiderNfcId(user.getRiderNFCId());
            } else {
                RiderNfcService.Companion.setRiderNfcId(null);
            }
        }
    }

    public void registerNetworkCallbacks() {
        UrlHandlerManager.Companion.getInstance().registerHandler(new SupportUrlHandler(this));
        UrlHandlerManager.Companion.getInstance().registerHandler(new AppUrlHandler(this));
    }

    @Override
    public void showApiNotification(ApiNotification apiNotification, String title) {

        // The notification is put under "apiNotification" and the title under "apiId", so
        // NetworkUIActivity can read both back.
        Intent apiIntent = new Intent(getApplicationContext(), NetworkUIActivity.class);
        apiIntent.putExtra("apiNotification", apiNotification);
        apiIntent.putExtra("apiId", title);
        // Starting an activity from the application context, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        apiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(apiIntent);
    }

    @Override
    public void showApiPrompt(ApiPrompt apiPrompt, String s, Function2<? super ApiPrompt.Action, ? super String, Unit> function2) {

        // Opens the same activity as notifications, with the prompt under "apiPrompt" and the id
        // under "apiId".
        Intent apiIntent = new Intent(getApplicationContext(), NetworkUIActivity.class);
        apiIntent.putExtra("apiPrompt", apiPrompt);
        apiIntent.putExtra("apiId", s);
        apiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(apiIntent);
    }
}
