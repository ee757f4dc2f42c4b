/*
 * Shows the splash screen and picks the next screen. onCreate applies the splash theme, injects
 * the two sign-in sources, requests the notification permission on API 33 and later, and goes
 * straight to main or login when the Firebase source reports a sign-in. Otherwise the first window
 * focus starts a chain of animations, each started from the previous one's end listener: a logo
 * fade-in, a 15-frame wave, a slide of the static logo, a cross-fade to the background, and a
 * shrink and move of the logo layout. After that the login screen opens.
 */
package com.alranor.zum.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.presentation.auth.AuthInteractor;
import com.alranor.zum.ui.main.MainActivity;

import app.logging.ChatLogging;
import app.logging.ScreenNameProvider;

/**
 * Initial activity, displaying a splash screen and then directing to the next screen
 */

public class SplashActivity extends AppCompatActivity implements ScreenNameProvider {

    @BindView(R.id.zumLogoLayout)
    FrameLayout zumLogoLayout;

    @BindView(R.id.zum_logo_static_image_view)
    ImageView zumLogoStaticImageView;

    @BindView(R.id.zum_logo_image_view)
    ImageView zumLogoImageView;

    @BindView(R.id.zum_logo_background_image_view)
    ImageView zumLogoBackgroundImageView;

    /**
     * Firebase sign-in source, checked first in onCreate.
     */
    protected FirebaseDataSource authManager;

    /**
     * Second sign-in check; its current user also feeds updateUserTraits.
     */
    protected AuthInteractor userStore;

    private ActivityResultLauncher<String> permissionLauncher;
    /**
     * Set on the first focus gain; see onWindowFocusChanged.
     */
    private boolean logoChainStarted;

    public SplashActivity() {
        super();
        // Registered in the constructor because a result launcher must be registered before the
        // activity starts; the callback only logs the outcome.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> logNotificationPermission(isGranted));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the splash screen theme.
        setTheme(R.style.Theme_SplashActivity);
        // setTheme comes before super.onCreate so the splash theme applies to the window and to
        // views inflated afterwards.
        super.onCreate(savedInstanceState);

        // Inject dependencies BEFORE using any of them
        ZumApplication.getAppComponent().inject(this);

        setContentView(R.layout.activity_splash);
        // Binds after setContentView so the four views exist; every animation method relies on
        // them.
        ButterKnife.bind(this);

        ChatLogging.getLogger().info("SplashActivity", "Checking Notifications permission...");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // The runtime request for this permission exists only from TIRAMISU (API 33) on.
                ChatLogging.getLogger().info("Breadcrumbs",
                        "NOTIFICATIONS_PERMISSION_NOT_GRANTED_PRE_API33");

            } else { // >= API 33

                // Only logged; the request below runs whether or not a rationale is due.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // TODO: analyze this breadcrumb
                    ChatLogging.getLogger().info("Breadcrumbs",
                            "NOTIFICATIONS_PERMISSION_RATIONALE_EXPECTED");
                }

                ChatLogging.getLogger().info("SplashActivity", "Requesting Notifications permission...");
                // The result reaches logNotificationPermission through the launcher; the code
                // below does not wait for it.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }

        } else {

            // Permission already granted
            ChatLogging.getLogger().info("Breadcrumbs",
                    "NOTIFICATIONS_PERMISSION_ALREADY_GRANTED");
        }

        // Go to next application layer if logged in
        if(authManager.isLoggedIn()) {
            // Both sources must report a sign-in before main opens; a Firebase sign-in alone leads
            // to login without the animation. When Firebase reports no sign-in, nothing starts
            // here, and the animation chain ends at login.
            if (userStore.isLoggedIn()) {
                // Pushes the current user's traits to the application before main opens.
                ZumApplication.instance.updateUserTraits(userStore.getCurrentUser());
                goToMain();
            } else {
                goToLauncher();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the first focus gain starts the logo chain: focus coming back after the
        // notification permission dialog must not open the next screen a second time.
        if(hasFocus && !logoChainStarted){
            logoChainStarted = true;
            playLogoFrames();
        }
    }

    private void playLogoFrames() {
        // Fades the logo layout from transparent to opaque over 375 ms; its end starts the frame
        // sequence at index 0.
        final ObjectAnimator animation    = ObjectAnimator.ofFloat(zumLogoLayout, View.ALPHA, 0f,1f);
        // Frames run up from wave00000 to wave00004, down to wave00001, up to wave00004 again and
        // back down to wave00000, giving 15 entries.
        final int[]          frames      = new int[15];
        frames[0] = R.drawable.wave00000;
        frames[1] = R.drawable.wave00001;
        frames[2] = R.drawable.wave00002;
        frames[3] = R.drawable.wave00003;
        frames[4] = R.drawable.wave00004;
        frames[5] = R.drawable.wave00003;
        frames[6] = R.drawable.wave00002;
        frames[7] = R.drawable.wave00001;
        frames[8] = R.drawable.wave00002;
        frames[9] = R.drawable.wave00003;
        frames[10] = R.drawable.wave00004;
        frames[11] = R.drawable.wave00003;
        frames[12] = R.drawable.wave00002;
        frames[13] = R.drawable.wave00001;
        frames[14] = R.drawable.wave00000;

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                animateFrames(zumLogoImageView, frames, 0 );
            }
        });
        animation.setDuration(375);
        animation.start();
    }

    private void animateFrames( final ImageView view, final int[] frames, final int frameInd )
    {
        // Shows one frame, fades it out over 200 ms, then calls itself for the next index from the
        // end listener.
        view.setImageResource(frames[frameInd]);
        Animation a = new AlphaAnimation(1.00f, 0.00f);
        a.setInterpolator(new AccelerateInterpolator());
        a.setDuration(200);
        AnimationSet aSet = new AnimationSet(false);
        aSet.addAnimation(a);
        aSet.setRepeatCount(1);
        view.setAnimation(aSet);
        aSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {}
            @Override
            public void onAnimationRepeat(Animation a) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: with 15 frames, index 13 moves on to 14, and index 14 ends the sequence
                // by calling moveLogoToStart.
                if ((frames.length - 1) > frameInd)
                {
                    animateFrames(view, frames, frameInd + 1);
                }
                else
                {
                    moveLogoToStart();
                }
            }
        });
    }

    private void moveLogoToStart() {
        // The frame view hides so that only the static logo is seen sliding.
        zumLogoImageView.setVisibility(View.INVISIBLE);
        ValueAnimator animation;
        // With the layoutDirection resource at 0 the static logo slides to x 0. Otherwise its end
        // x is curX + (layout width - (logo width + curX)), which is layout width minus logo
        // width. Example: layout 300, logo 100, curX 100 gives 100 + (300 - 200) = 200.
        if (getResources().getInteger(R.integer.layoutDirection) == 0) {
            animation = ValueAnimator.ofFloat(zumLogoStaticImageView.getX(), 0);
        } else {
            float curX = zumLogoStaticImageView.getX();
            animation  = ValueAnimator.ofFloat(zumLogoStaticImageView.getX(), curX + (zumLogoLayout.getWidth() - (zumLogoStaticImageView.getWidth() + curX)));
        }
        animation.addUpdateListener(this::updateStaticLogoX);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                fadeOutSplash();
            }
        });
        animation.setDuration(375);
        animation.start();
    }

    private void fadeOutSplash() {
        // Two 375 ms animators run at the same time: the background fades in while both logo views
        // fade out; only the background animator's end continues the chain.
        ValueAnimator animation2 = ValueAnimator.ofFloat(0f, 1f);
        animation2.addUpdateListener(this::updateBackgroundAlpha);
        animation2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both logo views go GONE before the shrink, which then animates the layout alone.
                zumLogoImageView.setVisibility(View.GONE);
                zumLogoStaticImageView.setVisibility(View.GONE);
                shrinkLogo();
            }

            @Override
            public void onAnimationStart(Animator animation)
            {

            }
        });
        animation2.setDuration(375);
        animation2.start();

        ValueAnimator animation3 = ValueAnimator.ofFloat(1f, 0f);
        animation3.addUpdateListener(this::updateLogoAlpha);
        animation3.setDuration(375);
        animation3.start();
    }

    private void updateBackgroundAlpha(ValueAnimator animation) {
        // The cast matches the Float values that ofFloat produces; updateLogoAlpha and
        // updateStaticLogoX rely on the same thing.
        zumLogoBackgroundImageView.setAlpha((float)animation.getAnimatedValue());
    }

    private void updateLogoAlpha(ValueAnimator animation) {
        zumLogoStaticImageView.setAlpha((float)animation.getAnimatedValue());
        zumLogoImageView.setAlpha((float)animation.getAnimatedValue());
    }

    private void updateStaticLogoX(ValueAnimator animation) {
        zumLogoStaticImageView.setX((float)animation.getAnimatedValue());
        zumLogoStaticImageView.requestLayout();
    }

    /* A series of animations to drive the splash screen animation */
    private void shrinkLogo() {
        // Width and height go from the layout's measured size to the collapsed dimensions, read
        // from resources in pixels and truncated to int.
        ValueAnimator animation = ValueAnimator.ofInt(zumLogoLayout.getMeasuredWidth(), (int)getResources().getDimension(R.dimen.w_logo_collapsed));
        animation.addUpdateListener(this::updateLogoWidth);

        ValueAnimator animation2 = ValueAnimator.ofInt(zumLogoLayout.getMeasuredHeight(), (int)getResources().getDimension(R.dimen.h_logo_collapsed));
        animation2.addUpdateListener(this::updateLogoHeight);

        // The target Y is the collapsed bottom-margin dimension truncated to whole pixels, then
        // widened back to float by ofFloat.
        ValueAnimator animation3 = ValueAnimator.ofFloat(zumLogoLayout.getY(), (int)getResources().getDimension(R.dimen.bottom_margin_logo_collapsed));
        animation3.addUpdateListener(this::updateLogoY);

        AnimatorSet set = new AnimatorSet();
        // All three run together for 375 ms, and the set's end opens the login screen.
        set.playTogether(animation, animation2, animation3);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                goToLauncher();
            }
        });
        set.setDuration(375);
        set.start();
    }

    private void updateLogoWidth( ValueAnimator animation )
    {
        // The Integer cast matches the ofInt values; a change to the layout params only takes
        // effect after requestLayout.
        zumLogoLayout.getLayoutParams().width = (Integer)animation.getAnimatedValue();
        zumLogoLayout.requestLayout();
    }

    private void updateLogoHeight( ValueAnimator animation )
    {
        zumLogoLayout.getLayoutParams().height = (Integer)animation.getAnimatedValue();
        zumLogoLayout.requestLayout();
    }

    private void updateLogoY( ValueAnimator animation )
    {
        // The Float cast matches the ofFloat animator in shrinkLogo.
        zumLogoLayout.setY((Float) animation.getAnimatedValue());
        zumLogoLayout.requestLayout();
    }

    private void goToLauncher() {
        // Opens the login activity class that the application chooses, with a slide-in and
        // fade-out transition, and finishes so that Back does not return to the splash.
        Intent launcherActivity = new Intent(SplashActivity.this, ZumApplication.getLoginActivityClass());
        startActivity(launcherActivity);
        overridePendingTransition(R.anim.slide_from_left, R.anim.fade_out);
        finish();
    }

    private void goToMain() {
        // Used only when both sign-in checks pass; finishing removes the splash from the back
        // stack.
        Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainActivity);
        finish();
    }

    private static void logNotificationPermission(final Boolean isGranted) {

        // Logs a granted or denied event for the notification permission request.
        if (!isGranted) {
            ChatLogging.getAnalytics().logEvent("NOTIFICATIONS_PERMISSION_DENIED");
        } else {
            ChatLogging.getAnalytics().logEvent("NOTIFICATIONS_PERMISSION_GRANTED");
        }
    }

    @Override
    public String getScreenName() {
        return "SplashActivity";
    }
}
