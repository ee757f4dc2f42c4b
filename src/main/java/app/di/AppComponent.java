/*
 * Declares the application-level Dagger graph. Members-injection methods fill the injected fields
 * of each listed activity, fragment, presenter, data source and service. Factory methods create
 * the child components. Each inject overload fills only the members of its declared parameter
 * type. A new screen or service that needs injection must therefore get its own method here, or it
 * must be passed through an overload whose type declares all of its injected fields.
 */
package app.di;

import com.alranor.core.di.CoreComponent;
import com.alranor.core.di.CoreModule;
import com.alranor.feature_account_deletion.di.AccountDeletionComponent;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.firebase.ImageLoader;
import com.alranor.zum.data.maps.MapboxRouteHandler;
import com.alranor.zum.feature.notification_settings.ui.NotificationSettingActivity;
import com.alranor.zum.feature.ridermanagement.ui.ManageRidersFragment;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementActivity;
import com.alranor.zum.presentation.signin.SignInPresenterImpl;
import com.alranor.zum.service.push.RegistrationIntentService;
import com.alranor.zum.service.push.ZumMessagingService;
import com.alranor.zum.ui.DeepLinkActivity;
import com.alranor.zum.ui.SplashActivity;
import com.alranor.zum.ui.base.BaseActivity;
import com.alranor.zum.ui.driver.DriverDetailActivity;
import com.alranor.zum.ui.driver.DriverPhotoImageFragment;
import com.alranor.zum.ui.main.NavigationDrawerActivity;
import com.alranor.zum.ui.main.SupportMapFragment;
import com.alranor.zum.ui.main.menu.home.HomeFragment;
import com.alranor.zum.ui.main.menu.rides_list.RidesListFragment;
import com.alranor.zum.ui.map.MapRidesRouteActivity;
import com.alranor.zum.ui.rating.RatingActivity;
import com.alranor.zum.ui.ride.details.RidesDetailActivity;
import com.alranor.zum.ui.settings.EditProfileFragment;
import com.alranor.zum.ui.settings.ProfileKidFragment;
import com.alranor.zum.ui.settings.SettingActivity;
import com.alranor.zum.ui.signin.SignInActivity;
import com.alranor.zum.ui.support.ContactDistrictFragment;
import com.alranor.zum.ui.support.ContactFragment;
import com.alranor.zum.ui.support.ContactSupportActivity;
import com.alranor.zum.ui.support.ContactZumFragment;

import datadi.DataComponent;

import networkdi.NetworkComponent;
import networkdi.NetworkModule;

import ridersdi.RidersComponent;

import zensavia.LoginInjector;
import zensavia.LoginModule;

/**
 * The application graph that ZumComponent builds: ZumApplication keeps it, and each screen or
 * service fills its injected fields through it. The login, core (maintenance), network, data,
 * account deletion and riders subcomponents are created from it.
 */
public interface AppComponent {

    /**
     * Called with the application instance so the application's own injected fields are set before
     * it hands this graph to others.
     */
    void inject(ZumApplication application);

    void inject(SplashActivity activity);

    /**
     * An activity passed through this overload gets only the injected fields declared by
     * BaseActivity and its superclasses, not those of its own subclass.
     */
    void inject(BaseActivity activity);

    void inject(DeepLinkActivity activity);

    void inject(NavigationDrawerActivity activity);

    void inject(SignInActivity activity);

    void inject(DriverDetailActivity activity);

    void inject(RatingActivity activity);

    void inject(SettingActivity activity);

    void inject(RidesDetailActivity activity);

    void inject(MapRidesRouteActivity activity);

    void inject(ContactSupportActivity activity);

    void inject(NotificationSettingActivity activity);

    void inject(RiderManagementActivity activity);

    void inject(HomeFragment fragment);

    void inject(RidesListFragment fragment);

    void inject(EditProfileFragment fragment);

    void inject(ProfileKidFragment fragment);

    void inject(ContactFragment fragment);

    void inject(ContactZumFragment fragment);

    void inject(ContactDistrictFragment fragment);

    void inject(SupportMapFragment fragment);

    void inject(DriverPhotoImageFragment fragment);

    void inject(ManageRidersFragment fragment);

    void inject(SignInPresenterImpl presenter);

    /**
     * FirebaseDataSource, ImageLoader and MapboxRouteHandler are not Android components, so they
     * inject themselves through these methods rather than receiving constructor injection here.
     */
    void inject(FirebaseDataSource service);

    void inject(ImageLoader service);

    void inject(MapboxRouteHandler mapsManager);

    /**
     * These two use distinct names instead of inject overloads, but like the overloads, each fills
     * the given service's injected members.
     */
    void injectRegistrationIntentService(RegistrationIntentService service);

    void injectZumMessagingService(ZumMessagingService service);

    /**
     * Core, login and network children take their module instance from the caller, so each call
     * builds a child around the module the caller supplies.
     */
    CoreComponent createCore(CoreModule coreModule);

    LoginInjector createLogin(LoginModule loginModule);

    NetworkComponent createNetwork(NetworkModule networkModule);

    /**
     * These children take no arguments; each call returns a new child of this graph.
     */
    DataComponent createData();

    AccountDeletionComponent accountDeletionComponent();

    RidersComponent ridersComponent();
}
