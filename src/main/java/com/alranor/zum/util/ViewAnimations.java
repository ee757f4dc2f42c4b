/*
 * Animates views' height, alpha and scale for expanding sections, fades and pop-ins. Height
 * changes all run through animateHeight, a ValueAnimator that rewrites the layout height and
 * requests layout on every frame; expand and collapse put WRAP_CONTENT back when they end so the
 * view follows its content again. Fades and scales build ObjectAnimators and hand them to play,
 * which runs them as one AnimatorSet with a shared duration and listener. startAlphaAnimation
 * instead uses the older view Animation, which changes only how the view is drawn.
 */
package com.alranor.zum.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public final class ViewAnimations {
    /**
     * Duration in milliseconds shared by expand and collapse.
     */
    private static final long EXPAND_DURATION = 200L;

    private ViewAnimations() {
    }

    /** Shows the view and grows it from 0 to its measured height. */
    public static void expand(View view) {
        // Measures at most the parent's width with unbounded height, giving the height the content
        // wants; without a parent the width bound is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()) != null ? ((View) view.getParent()).getWidth() : 0,
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int target = view.getMeasuredHeight();
        // The height is set to 0 before the view becomes visible so it does not flash at full size
        // before the first frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, EXPAND_DURATION, 0, target, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Returns to WRAP_CONTENT so the view keeps following its content after the
                // animation.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
    }

    /** Shrinks the view to 0 and then hides it. */
    public static void collapse(View view) {
        // Starts from the current laid-out height, so a view not yet laid out animates from 0 to 0
        // and is simply hidden.
        animateHeight(view, EXPAND_DURATION, view.getHeight(), 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Reset while GONE so the view has its natural height if it is later made visible
                // without expand.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    public static void startAlphaAnimation(long duration, long startOffset, float fromAlpha, float toAlpha,
                                           Interpolator interpolator, View view, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setInterpolator(interpolator);
        // Fill-after keeps the end alpha drawn after the animation ends; the view's own alpha
        // property is left unchanged.
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** Fades all views out (to 0) or in (to 1) together; the listener hears the whole set. */
    public static void fadeViews(long duration, boolean fadeOut, Animator.AnimatorListener listener, View... views) {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            if (!fadeOut) {
                // Fading in needs a visible view; fading out leaves visibility to the caller or
                // the listener.
                view.setVisibility(View.VISIBLE);
            }
            // Only the end value is given, so each fade starts from the view's current alpha.
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, fadeOut ? 0f : 1f));
        }
        play(duration, listener, animators);
    }

    /** Scales the view down to 0 or back up to 1. */
    public static void scaleView(long duration, boolean scaleDown, Animator.AnimatorListener listener, View view) {
        // Both axes get the same end value and start from the view's current scale.
        float scale = scaleDown ? 0f : 1f;
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scale));
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        play(duration, listener, animators);
    }

    public static void animateHeight(View view, long duration, int fromHeight, int toHeight, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private static void play(long duration, Animator.AnimatorListener listener, List<Animator> animators) {
        AnimatorSet set = new AnimatorSet();
        // The set's duration overrides each child animator's own duration.
        set.playTogether(animators);
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
