/*
 * Base activity for screens with a navigation drawer that holds a stack menu whose entries depend
 * on appType (parent or kid). onCreate injects dependencies, binds views, shows the menu-icon
 * toolbar, observes the user LiveData to fill the header name and photo, then builds the menu
 * adapter and its listeners. A menu tap closes the drawer and, while drawerAutoSwitchEnabled is
 * true, stores the position in pendingMenuPosition so the action runs as the drawer finishes
 * closing; otherwise it runs at once. Actions go to the MenuCallbacks set by the subclass. Picking
 * the first parent item swaps the toolbar to a back arrow and locks the drawer until back restores
 * the menu.
 */
package com.alranor.zum.ui.main;

import devmode.DevModeSettings;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.logging.ChatLogging;
import app.session.SessionManager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.person.UserModel;
import com.alranor.zum.data.repository.ride.RideRepositoryImpl;
import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.feature.developeroptions.DeveloperOptionsActivity;
import com.alranor.zum.presentation.logout.LogoutManager;
import com.alranor.zum.presentation.user.UserProfileViewModel;
import com.alranor.zum.presentation.user.UserViewModelFactory;
import com.alranor.zum.ui.base.DecorActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alranor.zum.view.stack.StackView;

public abstract class NavigationDrawerActivity extends DecorActivity implements DrawerLayout.DrawerListener

{
    /**
     * Static, so a change applies to every instance of this activity in the process.
     */
    public static boolean drawerAutoSwitchEnabled = true;
    protected SessionManager2 userRepository;
    protected MenuAdapter menuAdapter;
    /**
     * Counts taps on the header photo; the fifth tap toggles developer mode and resets the count.
     */
    private int profileTapCount = 0;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.stack_menu)
    protected StackView menuStackView;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    protected NavigationView navigationView;
    @BindView(R.id.parettent_profile_image_view)
    protected CircleImageView parentProfileImage;
    @BindView(R.id.parent_name_text_view)
    protected AppCompatTextView parentNameTextView;
    @BindView(R.id.car_image_view)
    protected AppCompatImageView carImageView;
    @BindView(R.id.chat_zum_button)
    protected AppCompatButton chatZumButton;
    @BindView(R.id.space)
    protected Space space;

    protected AppFlowManager configuration2;
    protected UserViewModelFactory userViewModelFactory;
    protected LogoutManager logoutPresenter2;
    protected RideRepositoryImpl rideRepository2;
    protected DevModeSettings parentSession;
    protected DevModeSettings navigator;
    protected MenuCallbacks menuCallbacks;
    protected ImageLoader imageLoader;
    protected UserProfileViewModel userViewModel;
    /**
     * -1 means no deferred menu action. onMenuItemSelected clears it, so the slide and close
     * handlers cannot both run the same tap.
     */
    private int pendingMenuPosition = -1;
    /**
     * Set to true in onDrawerOpened and to false in onDrawerClosed, so the slide handler acts only
     * while an opened drawer is closing, not while it is opening.
     */
    private boolean drawerOpened = false;

    /**
     * Puts the toolbar into back mode: the drawer is locked shut and the navigation button becomes
     * a back arrow whose handler restores the normal menu state.
     */
    private void configureMenuToolbar() {
        if (toolbar != null) {
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24px);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without callbacks the back tap does nothing, and the toolbar stays in back
                    // mode.
                    if (menuCallbacks == null) return;

                    menuCallbacks.onBackNavigation();
                    configureDefaultToolbar(); // volta para o toolbar original
                    if (drawerLayout != null) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                    // Rebuilding the adapter also resets the navigation click to openDrawer,
                    // replacing this back handler. setupMenuItemListener must follow because the
                    // new adapter has no listener yet.
                    setupMenuAdapter();
                    setupMenuItemListener();
                }
            });
        }
    }
    /**
     * Restores the menu icon and clears the title. It is used both at creation and when leaving
     * back mode.
     */
    private void configureDefaultToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_24px);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    private void setupProfileClickListener() {
        if (parentProfileImage != null) {
            parentProfileImage.setOnClickListener(this::onProfileImageTapped);
        }
    }
    private void setupDrawerListener() {
        // The deferred menu action lives in this separate listener; the activity's own
        // DrawerListener methods below are empty.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpened = false;
                // Runs the pending action when the close ends, unless the slide handler already
                // ran and cleared it.
                if (drawerAutoSwitchEnabled && pendingMenuPosition != -1) {
                    onMenuItemSelected(pendingMenuPosition);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // opcional
               }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpened = true;
            }

            @Override
            public void onDrawerSlide(View drawerView,  float slideOffset) {
                // When an opened drawer closes, slideOffset falls from 1 toward 0. Once it drops
                // below 0.1, for example to 0.08, the action runs before the animation ends and
                // clears pendingMenuPosition, so onDrawerClosed skips it.
                if (drawerAutoSwitchEnabled && pendingMenuPosition != -1 && drawerOpened && slideOffset < 0.1f) {
                    onMenuItemSelected(pendingMenuPosition);
                }
            }
        });
    }

    //region Overridden DrawerLayout methods
    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }
    //endregion

    protected void setupMenuItemListener() {
        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Fecha o drawer
                drawerLayout.closeDrawers();
                // With auto-switch on, the action waits for the drawer callbacks; with it off, it
                // runs immediately while the drawer is still closing.
                if (drawerAutoSwitchEnabled) {
                    pendingMenuPosition = position;
                }else {
                    onMenuItemSelected(position);
                }
                drawerLayout.closeDrawers();
            }
        });
    }
    private void setupParentMenu() {
         try {
                // The constructor throws if menu_item_names does not have exactly three entries.
                // In that case the error is only logged and menuAdapter keeps its previous value.
                // parentSession's developer-mode flag decides whether the third entry is shown.
                menuAdapter = new ParentMenuAdapter(this, parentSession.isDeveloperModeEnabled());

            }  catch (Exception exception) {
                ChatLogging.getLogger().d("NavigationDrawerActivity", exception.getMessage());
            }
    }
    private void setupKidMenu(){
        menuAdapter = new KidMenuAdapter(this);
    }

    protected void setupMenuAdapter() {

        // Parent mode shows the chat button and spacer, and kid mode hides them. Any other appType
        // value leaves the adapter as it was.
        switch (appType) {
            case PARENT:
                chatZumButton.setVisibility(View.VISIBLE);
                space.setVisibility(View.VISIBLE);
                setupParentMenu(); break;
            case KID:

                chatZumButton.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
                setupKidMenu(); break;
        }

        menuStackView.setAdapter(menuAdapter);

        // config toolbar menu
        if (toolbar != null) {
            // Replaces any earlier navigation handler, including the back handler installed by
            // configureMenuToolbar.
            toolbar.setNavigationOnClickListener(v -> {
                openDrawer(v);
            });
        }
        drawerLayout.addDrawerListener(this);

        // The touch handler returns false, so touches are not consumed and the drawer still
        // handles them itself.
        drawerLayout.setOnTouchListener((v, event) -> handleDrawerTouch(v, event));
    }
    private void openDrawer(View v) {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Reads the navigation view's on-screen bounds and returns false, so the touch continues to
     * the drawer's normal handling.
     */
    private boolean handleDrawerTouch(View v, MotionEvent event) {
        Rect viewRect = new Rect();
        navigationView.getGlobalVisibleRect(viewRect);
        return false;
    }

    public void setMenuCallbacks(MenuCallbacks callbacks) {

        this.menuCallbacks = callbacks;
    }
    protected void setToolbarTitle2(String title){

        getSupportActionBar().setTitle(title);
    }
    protected void openDeveloperOptions() {
        Intent intent = new Intent(this, DeveloperOptionsActivity.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views, and injection must come
        // before userViewModelFactory is read below.
        setContentView(getLayoutResId());
        ZumApplication.getAppComponent()
                .inject(this);
        ButterKnife.bind(this);
        configureDefaultToolbar();
        // The view model is scoped to this activity, and its userLiveData drives the header
        // through updateParentProfile.
        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserProfileViewModel.class);
        userViewModel.userLiveData.observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel user) {
                onUserChanged(user);
            }

            public void onUserChanged(UserModel user) {
                updateParentProfile(user);
            }
        });
        // setupMenuItemListener needs the menuAdapter that setupMenuAdapter creates, so this order
        // matters.
        setupMenuAdapter();
        setupMenuItemListener();
        setupDrawerListener();
        setupProfileClickListener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userViewModel.disposeAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user on every resume, so the header picks up profile changes made on other
        // screens.
        refreshUserData();
    }
    protected void refreshUserData() {
        // preenche imediatamente com dados salvos, se existir
        if (userRepository.getUser() != null) {
            updateParentProfile(userRepository.getUser());
        }
        userViewModel.loadUser();
    }
    private void onProfileImageTapped(View view) {
        profileTapCount++;

        // Example: taps one to four only count; the fifth toggles developer mode and resets the
        // count to 0, so the tenth tap toggles it again.
        if (profileTapCount == 5) {
            navigator.toggleDeveloperMode();
            profileTapCount = 0;
        }
    }
    private void updateParentProfile(UserModel user) {
        if (parentNameTextView != null) {
            // A null user gives an empty name and an empty image path rather than a crash.
            String fullName = user != null ? user.getFirstName() + " " + user.getLastName() : "";
            parentNameTextView.setText(fullName);
        }

        if (parentProfileImage != null) {
            String imagePath = user != null ? user.getImagePath() : "";
            // Requests the photo at 80×80 and passes the ic_pfp_holder drawable along with the
            // path.
            imageLoader.loadImage(
                    ImageType.CUSTOMER,
                    imagePath,
                    parentProfileImage,
                    new Size(80, 80),
                    R.drawable.ic_pfp_holder
            );
        }
    }
    protected abstract int getLayoutResId();

    @Override
    protected void onStart() {
        super.onStart();
    }

    //region Menu Management
    protected void handleKidMenuClick(int position) {
        // Kid mode has one action: after onMenuAction, position 0 triggers onSecondItemSelected.
        if (menuCallbacks == null) return;
        menuCallbacks.onMenuAction();
        if (position == 0) {
            menuCallbacks.onSecondItemSelected();
        }
    }
    protected void onMenuItemSelected(int position) {
        // Cleared first so that drawer callbacks firing during the action do not run it again.
        pendingMenuPosition = -1;
        switch (appType) {
            case PARENT:
                handleParentMenuClick(position);
                break;
            case KID:
                handleKidMenuClick(position);
                break;
        }
    }
    protected void handleParentMenuClick(int position) {
        // With no callbacks set, parent taps do nothing, including position 2, which does not
        // itself use the callbacks.
        if (menuCallbacks == null) return;
        menuCallbacks.onMenuAction();
        switch (position) {

            case 0:
                menuCallbacks.onFirstItemSelected();
                // After the first item is handled, the toolbar switches to back mode and the
                // drawer is locked until back is pressed.
                configureMenuToolbar();
                break;

            case 1:
                menuCallbacks.onSecondItemSelected();
                break;

            case 2:
                openDeveloperOptions();
                break;
        }
    }
    /**
     * Implemented by the hosting screen: onMenuAction fires before every item action, and
     * onBackNavigation fires when leaving back mode.
     */
    public interface MenuCallbacks {
        void onMenuAction();
        void onFirstItemSelected();
        void onSecondItemSelected();
        void onBackNavigation();
    }

    //endregion
}
