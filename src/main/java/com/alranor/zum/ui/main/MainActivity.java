/*
 * Hosts the main screen: a home container holding one tagged home fragment, and a menu container
 * whose fragment is swapped in on the back stack for rides, card and notifications, while routes,
 * students and support start other activities and reselect Home after 100 ms. The saved homeShown
 * flag chooses the visible container, and after onCreate only showHome and swapFragment change it.
 * A rating view model supplies ride lists, which open the rating screen only on home when
 * unrestricted, and poll prompts, whose rate action starts an in-app review. Configuration flow
 * events can start onboarding and finish this activity.
 */
package com.alranor.zum.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.logging.ChatLogging;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.alranor.zum.R;
import com.alranor.zum.data.model.prompt.ActionButton;
import com.alranor.zum.data.model.prompt.ActionType;
import com.alranor.zum.data.model.prompt.PollPrompt;
import com.alranor.zum.feature.configuration.data.model.AppFlow;
import com.alranor.zum.feature.ridermanagement.data.model.OnboardingConfig;
import com.alranor.zum.feature.ridermanagement.ui.RiderManagementActivity;
import com.alranor.zum.service.push.RegistrationIntentService;
import com.alranor.zum.ui.PhoneCallHelper;
import com.alranor.zum.ui.main.menu.NotificationsFragment;
import com.alranor.zum.ui.main.menu.card.ZumCardFragment;
import com.alranor.zum.ui.main.menu.home.HomeFragment;
import com.alranor.zum.ui.main.menu.rides_list.RidesListFragment;
import com.alranor.zum.ui.main.rating.PollPromptDialog;
import com.alranor.zum.ui.main.rating.RatingViewModel;
import com.alranor.zum.ui.main.rating.RatingViewModelFactory;
import com.alranor.zum.ui.rating.RatingActivity;
import com.alranor.zum.ui.settings.SettingActivity;
import com.alranor.zum.ui.support.ContactSupportActivity;

import kotlin.Unit;

import java.util.ArrayList;

import event.EventObserver;

public class MainActivity extends NavigationDrawerActivity {

    protected @BindView(R.id.bottomNavigationView) BottomNavigationView bottomNavigationView;
    @BindView(R.id.fullViewContainer) FrameLayout fullViewContainer;
    protected @BindView(R.id.helpTextView) AppCompatTextView helpTextView;
    protected @BindView(R.id.title_image) AppCompatImageView logoImageView;
    protected @BindView(R.id.menuFragmentContainer) FrameLayout menuFragmentContainer;
    protected @BindView(R.id.homeFragmentContainer) FrameLayout homeFragmentContainer;
    protected @BindView(R.id.toolbarAppLayout) AppBarLayout toolbarAppLayout;
    private PhoneCallHelper permissionDelegate;
    private PollPromptDialog ratingPromptHandler;
    /**
     * True while the home container is the visible one; written to the saved state under
     * "homeContainer" and read back in onCreate.
     */
    private boolean homeShown;
    private RatingViewModel ratingViewModel;
    /**
     * The last fragment placed in the menu container; showHome passes it to restoreFragment, which
     * removes it, and the field keeps pointing at it afterwards.
     */
    private Fragment currentFragment;

    /**
     * Keeps exactly one of the two containers visible: homeShown true shows home and hides the
     * menu container, false does the reverse.
     */
    private void updateContainerVisibility() {
        menuFragmentContainer.setVisibility(!homeShown ? View.VISIBLE : View.GONE);
        homeFragmentContainer.setVisibility(homeShown ? View.VISIBLE : View.GONE);
    }

    private void refreshRatings() {
        ratingViewModel.fetchRatingRides();
    }

    private void resetHelpView() {
        helpTextView.setVisibility(View.GONE);
        helpTextView.setText("");
        helpTextView.setOnClickListener(null);
    }

    /**
     * Each tab either shows home, swaps a menu fragment or launches another screen. Returning true
     * in every case lets the tab show as selected, and for the launching tabs the delayed reset
     * then moves the selection back to Home.
     */
    private void setupBottomNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_home:
                        showHome();
                        helpTextView.setVisibility(View.GONE);
                        ViewCompat.setElevation(toolbarAppLayout, getResources().getDimension(R.dimen.common_toolbar_elevation));
                        break;
                    case R.id.menu_rides:
                        swapFragment(RidesListFragment.newInstance(), getString(R.string.ridesListTitle));
                        // Rides and card drop the toolbar elevation to 0; only the home branch and
                        // onFirstItemSelected set it back to the dimension.
                        ViewCompat.setElevation(toolbarAppLayout, 0);
                        helpTextView.setVisibility(View.GONE);
                        break;
                    case R.id.menu_routes:
                        launchRoutes();
                        break;
                    case R.id.menu_students:
                        launchStudents();
                        break;
                    case R.id.menu_card:
                        swapFragment(new ZumCardFragment(), getString(R.string.zum_card));
                        ViewCompat.setElevation(toolbarAppLayout, 0);
                        helpTextView.setVisibility(View.GONE);
                        break;
                    case R.id.menu_contact_support:
                        launchContactSupport();
                        break;
                }
                return true;
            }
        });
    }

    private void setupDrawerCallbacks() {
        setMenuCallbacks(new DrawerCallbacks(this));
    }

    private void setupToolbarNavigation() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    /**
     * The factory hands the ride repository to the view model; both observers are tied to this
     * activity's lifecycle, so their callbacks run only while it is started and are removed when
     * it is destroyed.
     */
    private void observeRatingViewModel() {
        ratingViewModel = ViewModelProviders.of(this,
                new RatingViewModelFactory(rideRepository2)).get(RatingViewModel.class);

        ratingViewModel.getRidesLiveData().observe(this,
                ridesArrayList -> showRatingsIfNeeded((ArrayList) ridesArrayList));

        ratingViewModel.getPollPromptLiveData().observe(this,
                prompt -> showPollPrompt((PollPrompt) prompt));
    }

    private void onNavigationClick(View view) {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Opens RatingActivity with the whole list under "ratingsList" only when the configuration is
     * unrestricted, the list is non-null and non-empty, and home is showing; rides that arrive
     * while a menu fragment is up are dropped here, though every showHome fetches them again.
     */
    private void showRatingsIfNeeded(ArrayList rides) {
        if (configuration2.isRestricted()) {
            return;
        }
        if (rides != null && !rides.isEmpty() && homeShown) {
            Intent intent = new Intent(this, RatingActivity.class);
            intent.putExtra("ratingsList", rides);
            startActivity(intent);
        }
    }

    /**
     * A rate action first starts the in-app review; the answer is submitted for every action type,
     * rate included.
     */
    private void onRatingActionSelected(PollPrompt prompt, ActionButton action) {
        if (action.actionType == ActionType.rate) {
            requestInAppReview();
        }

        ratingViewModel.submitPollAnswer(action, prompt);
    }

    /**
     * The dialog helper is built on this activity's lifecycle in onCreate, before the poll
     * observer that calls this is registered.
     */
    private void showPollPrompt(PollPrompt prompt) {
        ratingPromptHandler.showPollPrompt(this,
                prompt, action -> onRatingActionSelected(prompt, action));
    }

    /**
     * Only ONBOARDING is handled: the flow's config is parsed, and on success rider management
     * starts in onboarding mode and this activity finishes; a null config or any exception thrown
     * while parsing or starting is only logged, leaving the main screen as it is. The Unit return
     * fits the method to EventObserver's Kotlin callback, and null is returned in every case.
     */
    private Unit launchFlow(AppFlow flow) {
        switch (flow.getFlow()){
            case ONBOARDING:
                try {
                    OnboardingConfig onboardingConfig = OnboardingConfig.Companion.fromJson(flow.getConfigObj());
                    if (onboardingConfig != null) {
                        RiderManagementActivity.Companion.startForOnboarding(this, onboardingConfig);

                        ChatLogging.getLogger().info(MainActivity.class.getSimpleName(),
                                "Finishing MainActivity after launching onboarding flow");
                        finish();
                    } else {
                        ChatLogging.getLogger().debug(MainActivity.class.getSimpleName(),
                                "Failed to launch Onboarding flow - config is null");
                    }
                } catch (Exception e) {
                    ChatLogging.getLogger().error(MainActivity.class.getSimpleName(),
                            "Failed to launch Onboarding flow because of an exception", e);
                }
                break;
            default:
                break;
        }
        return null;
    }

    private void resetNavAfterSupport() {
        resetBottomNavToHome();
    }

    private void resetNavAfterRoutes() {
        resetBottomNavToHome();
    }

    private void resetNavAfterStudents() {
        resetBottomNavToHome();
    }

    /**
     * Runs when the review flow completes, whether or not it succeeded, and tells the view model,
     * if it exists, to skip rides.
     */
    private void markReviewRequested(Task<Void> task) {
        if (ratingViewModel != null) {
            ratingViewModel.setSkipRides(true);
        }
    }

    /**
     * A failed request is only logged; on success the review flow is launched with the returned
     * ReviewInfo.
     */
    private void startInAppReview(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flowTask = manager.launchReviewFlow(this, reviewInfo);
            flowTask.addOnCompleteListener(this::markReviewRequested);
        } else {
            ChatLogging.getLogger().debug(MainActivity.class.getSimpleName(),
                    "In App Rev-failed to request review task.");
        }
    }

    /**
     * The tag check keeps a single home fragment across repeated showHome calls and recreation,
     * and disallowAddToBackStack means popping the back stack never removes it.
     */
    private void showHomeFragment() {
        String tag = HomeFragment.class.getName();
        if (!hasFragmentWithTag(tag)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .disallowAddToBackStack()
                    .replace(R.id.homeFragmentContainer, HomeFragment.newInstance(), tag)
                    .commit();
        }
    }

    /**
     * If the transaction throws IllegalStateException or NullPointerException, the method returns
     * before touching the title, logo, homeShown or currentFragment, so the screen stays as it
     * was. On success, for example picking the rides tab, the title becomes the rides title, the
     * logo hides and homeShown turns false, so the menu container shows and the home container
     * hides.
     */
    private void swapFragment(Fragment fragment, String title) {
        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.menuFragmentContainer, fragment)
                    .commit();
        } catch (IllegalStateException | NullPointerException ignore) {
            return;
        }
        setToolbarTitle2(title);
        logoImageView.setVisibility(View.GONE);
        homeShown = false;
        currentFragment = fragment;
        updateContainerVisibility();
    }

    /**
     * Registered last in onCreate, after the views, navigation and first showHome are in place, so
     * a flow that finishes the activity does so from a fully set-up screen.
     */
    private void observeAppFlows() {
        configuration2.getFlowEvents().observe(this,
                new EventObserver<>(this::launchFlow));
    }

    private void launchContactSupport() {
        ChatLogging.getLogger().info(MainActivity.class.getSimpleName(),
                "Launching ContactSupportActivity from Bottom Navigation...");

        Intent intent = new Intent(this, ContactSupportActivity.class);
        startActivity(intent);

        // Select Home again shortly after the new screen was started
        new Handler(Looper.getMainLooper()).postDelayed(() -> resetNavAfterSupport(), 100);
    }

    /**
     * homeShown is set true before refreshRatings, so rides returned by the refresh pass the home
     * check in showRatingsIfNeeded; the drawer is unlocked and the last menu fragment removed
     * before the containers flip.
     */
    private void showHome() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        homeShown = true;
        setToolbarTitle2("");
        logoImageView.setVisibility(View.VISIBLE);
        showHomeFragment();
        resetHelpView();
        restoreFragment(currentFragment);
        updateContainerVisibility();
        refreshRatings();
    }

    @Override
    public boolean isBottomInsetEnabled() {
        return false;
    }

    /**
     * Same pattern as support: start the other screen, then after 100 ms on the main looper select
     * Home again so it is the selected tab when the user comes back.
     */
    private void launchRoutes() {
        ChatLogging.getLogger().info(MainActivity.class.getSimpleName(),
                "Launching RiderManagementActivity for Routes from Bottom Navigation...");

        RiderManagementActivity.Companion.startForRoutes(this);

        new Handler(Looper.getMainLooper()).postDelayed(() -> resetNavAfterRoutes(), 100);
    }

    private void launchStudents() {
        ChatLogging.getLogger().info(MainActivity.class.getSimpleName(),
                "Launching RiderManagementActivity for Students from Bottom Navigation...");

        RiderManagementActivity.Companion.startForPostOnboarding(this);

        new Handler(Looper.getMainLooper()).postDelayed(() -> resetNavAfterStudents(), 100);
    }

    /**
     * Asks the registration service for an update, flagged by "isUpdate" true; onCreate calls this
     * on every creation, including recreation.
     */
    protected void startRegistration() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        intent.putExtra("isUpdate", true);
        RegistrationIntentService.start(this, intent);
    }

    /**
     * Started for a result with request code 104.
     */
    protected void openSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivityForResult(intent, 104);
    }

    /**
     * Replaces the bottom menu with the parent or kid menu by app type; any other type leaves the
     * menu untouched. Clearing first matters because inflateMenu adds items to those already
     * present.
     */
    protected void setupBottomMenu() {
        switch (appType) {
            case PARENT:
                bottomNavigationView.getMenu().clear();
                bottomNavigationView.inflateMenu(R.menu.bottom_nav_menu_parent);
                break;
            case KID:
                bottomNavigationView.getMenu().clear();
                bottomNavigationView.inflateMenu(R.menu.bottom_nav_menu_kid);
                break;
        }
    }

    protected boolean hasFragmentWithTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Three cases in order: an open drawer is closed; otherwise any back-stack entries are all
     * popped (a null name with the inclusive flag pops every entry) and home comes back with the
     * bottom bar shown; otherwise a restricted configuration sends the user to the launcher, and
     * an unrestricted one gets the default behavior.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            if (toolbar != null) {
                // Installing the toolbar as action bar replaces its navigation click handling, so
                // setupToolbarNavigation runs after it to reattach the drawer opener.
                setSupportActionBar(toolbar);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
            }

            setupToolbarNavigation();
            showHome();
            bottomNavigationView.setVisibility(View.VISIBLE);
            // This selection runs the tab listener's home branch, which calls showHome again and
            // restores the toolbar elevation that rides or card set to 0.
            bottomNavigationView.setSelectedItemId(R.id.menu_home);

        } else {
            // Exit app if restricted
            if (configuration2.isRestricted()) {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                // The launcher starts in its own task, and finish then removes this screen instead
                // of the default back handling running.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Order matters: views are bound first, and the dialog helper and rating view model exist
     * before showHome, which refreshes ratings. When recreated with a menu fragment up, only the
     * logo is hidden and the containers set, since the fragment manager restores that fragment
     * itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        permissionDelegate = new PhoneCallHelper(this);
        ratingPromptHandler = new PollPromptDialog(getLifecycle());

        // A fresh start with no saved state always opens on home; otherwise the saved flag
        // decides, and a bundle without the key reads as false.
        homeShown = savedInstanceState == null || savedInstanceState.getBoolean("homeContainer");

        setupBottomMenu();
        observeRatingViewModel();
        setupDrawerCallbacks();
        resetHelpView();
        setupToolbarNavigation();
        setupBottomNavigation();
        startRegistration();
        if (homeShown) {
            showHome();
        } else {
            logoImageView.setVisibility(View.GONE);
            updateContainerVisibility();
        }
        observeAppFlows();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one that first
        // created the activity.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The phone call helper receives only the request code and grant results, not the
        // permission names.
        permissionDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the configuration to prepare its next flow on every resume; flow events reach
        // launchFlow through the observer set up in onCreate.
        configuration2.prepareNextFlow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("homeContainer", homeShown);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ratings are fetched on every start as well as in each showHome, so a fresh launch that
        // opens on home fetches in both places.
        refreshRatings();
    }

    @Override
    public String getScreenName() {
        return "MainActivity";
    }

    /**
     * Removes the given fragment with a plain commit; skipped when it is null or once state is
     * saved, since commit would then throw IllegalStateException.
     */
    protected void restoreFragment(Fragment fragment) {
        if (fragment != null
                && !getSupportFragmentManager().isStateSaved()) {

            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Drawer menu actions routed back into this activity; as an inner class it reaches the outer
     * activity's views and helpers directly.
     */
    public class DrawerCallbacks implements MenuCallbacks {

        private Context context;

        public DrawerCallbacks(Context context) {
            this.context = context;
        }

        @Override
        public void onMenuAction() {
            resetHelpView();
            helpTextView.setVisibility(View.GONE);
            helpTextView.setOnClickListener(null);
        }

        @Override
        public void onFirstItemSelected() {
            ViewCompat.setElevation(toolbarAppLayout, getResources().getDimension(R.dimen.common_toolbar_elevation));
            // The bottom bar stays hidden until back or onBackNavigation makes it visible again.
            bottomNavigationView.setVisibility(View.GONE);
            // Notifications go on the back stack like a tab swap, so a later back press pops them
            // through onBackPressed.
            swapFragment(NotificationsFragment.newInstance(), getString(R.string.notifications));
        }

        @Override
        public void onSecondItemSelected() {
            MainActivity.this.openSettings();
        }

        /**
         * Clears every back-stack entry, then restores home and the bottom bar, like the
         * back-press path but without reinstalling the toolbar.
         */
        @Override
        public void onBackNavigation() {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            showHome();
            bottomNavigationView.setVisibility(View.VISIBLE);

            // Select home icon
            bottomNavigationView.setSelectedItemId(R.id.menu_home);
        }
    }

    /**
     * Called 100 ms after routes, students or support are launched; the selection goes through the
     * tab listener and shows home.
     */
    public void resetBottomNavToHome() {
        bottomNavigationView.setSelectedItemId(R.id.menu_home);
        ChatLogging.getLogger().info(MainActivity.class.getSimpleName(),
                "Reset to Home in Bottom Navigation");
    }

    /**
     * Skipped entirely when restricted; when the review request completes, startInAppReview
     * decides whether the flow is launched.
     */
    protected void requestInAppReview() {
        if (configuration2.isRestricted()) {
            return;
        }

        // Without the Play Store app the review library's own fake manager stands in.
        ReviewManager manager = getPackageManager().getLaunchIntentForPackage("com.android.vending") != null
                ? ReviewManagerFactory.create(this) : new FakeReviewManager(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> startInAppReview(manager, task));
    }
}
