/*
 * Drives a panel whose content container moves between a collapsed height and a measured expanded
 * height, while the handle rotates and the icon and content fade in step. Touch on the handle,
 * programmatic calls and ValueAnimator frames all feed height deltas into applyDragDelta, which
 * keeps size, rotation and alpha at per-pixel rates taken from the same height range. The builder
 * must supply the views, and initialize must have run its posted runnable before show, collapse or
 * expand, since heights are only measured there. When an animation ends nearer the collapsed
 * height the panel hides and reports onHidden; otherwise it reports onExpanded.
 */
package com.alranor.zum.ui.signin;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.logging.ChatLogging;

import com.alranor.core.image.util.DensityUtils;
import com.alranor.zum.util.ViewAnimations;

public class CollapsiblePanel {

    /**
     * Milliseconds for a height change across the whole collapsed-to-expanded range;
     * computeDuration scales it down for shorter distances, and expand uses it unscaled for the
     * top and bottom views.
     */
    final long animationDuration = 350L;
    private final float maxRotation = 180f;
    private final float minRotation = 0f;
    private final float minAlpha = 0f;
    private final float maxAlpha = 1f;
    private final ViewState viewState = new ViewState();
    private View topView;
    private View bottomView;
    /**
     * Heights of topView and bottomView measured in initialize; a zero value makes
     * resetTopBottomHeights skip that view.
     */
    private int topHeight;
    private int bottomHeight;
    /**
     * Bounds that resizeContainer clamps the content height to; collapsedHeight comes from
     * DensityUtils.toPx(80), and expandedHeight is the container height measured in initialize and
     * re-measured at the end of expand.
     */
    private int collapsedHeight;
    private int expandedHeight;
    /**
     * Raw screen Y of the latest touch event and of the one before it; their difference is the
     * per-event height delta, and both are part of the viewState snapshot.
     */
    private float currentY;
    private float previousY;
    private ImageView iconView;
    private ViewGroup contentContainer;
    private ViewGroup rootContainer;
    private View handleView;
    private PanelCallback listener;

    public CollapsiblePanel() {
    }

    /**
     * Subtracts the delta, so growing the container (positive dy) turns the handle from 180 toward
     * 0 degrees; the result is clamped to that range.
     */
    private void updateRotation(float dy) {
        float newRotation = handleView.getRotation() - dy;
        if (newRotation < minRotation) {
            newRotation = minRotation;
        } else if (newRotation > maxRotation) {
            newRotation = maxRotation;
        }
        handleView.setRotation(newRotation);
    }

    /**
     * Adds the delta to the icon alpha and clamps it to 0..1; with alphaPerPixel, crossing the
     * full range fades the icon fully in or out.
     */
    private void updateIconAlpha(float dy) {
        float newA = iconView.getAlpha() + dy;
        if (newA < minAlpha) {
            newA = minAlpha;
        }
        if (newA > maxAlpha) {
            newA = maxAlpha;
        }
        iconView.setAlpha(newA);
    }

    /**
     * Doubles the delta so the content reaches full opacity over half the range; with a 560 px
     * range, a 56 px drag adds 0.2 here but 0.1 to the icon.
     */
    private void updateContentAlpha(float dy) {
        float newA = getContentAlpha() + 2 * dy;
        if (newA < minAlpha) {
            newA = minAlpha;
        }
        if (newA > maxAlpha) {
            newA = maxAlpha;
        }
        setContentAlpha(newA);
    }

    /**
     * Treats dy as a delta on the layout-param height, then clamps it to
     * collapsedHeight..expandedHeight; a wrap_content height of -2 plus collapsedHeight, as
     * initialize passes, falls below the lower bound and lands on collapsedHeight.
     */
    private void resizeContainer(int dy) {
        FrameLayout.LayoutParams mutableLayoutParams = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        mutableLayoutParams.height = mutableLayoutParams.height + dy;
        ChatLogging.getLogger().debug("BehaviorViewsHelper", "mutableLayoutParams: " + mutableLayoutParams.height + "  Before  " + expandedHeight);
        if (mutableLayoutParams.height > expandedHeight) {
            mutableLayoutParams.height = expandedHeight;
        } else if (mutableLayoutParams.height < collapsedHeight) {
            mutableLayoutParams.height = collapsedHeight;
        }
        ChatLogging.getLogger().debug("BehaviorViewsHelper", "mutableLayoutParams: " + mutableLayoutParams.height + "  After  " + expandedHeight);
        // Writing the params back and requesting layout makes the new height take effect on the
        // next layout pass.
        contentContainer.setLayoutParams(mutableLayoutParams);
        contentContainer.requestLayout();
    }

    /**
     * Snaps to the nearer end, with the exact midpoint going to expanded; with collapsed 240 and
     * expanded 800 the threshold is 280 above collapsed, so 520 px expands and 519 px collapses.
     */
    private void settle() {
        if(getCurrentHeight() - collapsedHeight >= ((expandedHeight - collapsedHeight) / 2)){
            animateHeight(getCurrentHeight(), expandedHeight, null);
        }else {
            animateHeight(getCurrentHeight(), collapsedHeight, null);
        }
    }

    /**
     * Alpha change per pixel is 1 divided by the height range, so crossing the whole range changes
     * alpha by exactly 1.
     */
    private float alphaPerPixel() {
        return 1 / (float)(expandedHeight - collapsedHeight);
    }

    /**
     * Degrees per pixel are 180 over the height range; a 560 px range gives about 0.32 degrees per
     * pixel.
     */
    private float rotationPerPixel() {
        return maxRotation / (float)(expandedHeight - collapsedHeight);
    }

    /**
     * Computed so that every pixel of height change of the contentContainer takes the same time
     *  x is the unknown time
     *  d1 is the height difference between expanded and collapsed
     *  d  is the height difference to animate
     *  t  is the time to animate a height change of d1
     *
     * Proportionality argument:
     *  d1 -> t
     *  d  -> x
     *
     *  x is a function of d  :
     *
     *  f(d) = x = (d * t)/d1
     */
    private long computeDuration(int fromHeight, int toHeight) {
        // With a 560 px range this gives 0.625 ms per pixel, so animating from 520 to 800 px (280
        // px) takes 175 ms; Math.abs makes a collapse (negative d) yield a positive duration as
        // well.
        float constantTimePerPixel = (float)animationDuration / (expandedHeight - collapsedHeight);
        final float d = toHeight - fromHeight;
        return Math.abs((long)(d * constantTimePerPixel));
    }

    private float getContentAlpha() {
        // Only the first child is read, since setContentAlpha gives every child the same value; an
        // empty container reads as 0.
        final View contentView = contentContainer.getChildAt(0);
        if(contentView == null) return 0;
        return contentView.getAlpha();
    }

    private void setContentAlpha(float a) {
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            contentContainer.getChildAt(i).setAlpha(a);
        }
    }

    /**
     * Returns the explicit layout-param height when it is positive; for wrap_content, match_parent
     * or 0 it falls back to the laid-out height.
     */
    private int getCurrentHeight(){
        int height = ((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).height;

        if(height <= 0){
            height = contentContainer.getHeight();
        }
        return height;
    }

    /**
     * Every height change passes through here, so drag, tap and animation keep size, rotation and
     * alpha in sync; rotation and alpha use the requested delta even when resizeContainer clamped
     * the height, and their own clamps keep them in range.
     */
    private void applyDragDelta(int dY){
        resizeContainer(dY);
        updateRotation(rotationPerPixel() * dY);
        updateContentAlpha(alphaPerPixel() * dY);
        updateIconAlpha(alphaPerPixel() * dY);
    }

    /**
     * Creates the panel and returns an inner builder bound to it; build returns that same
     * instance, so each with-call writes straight into the panel's fields.
     */
    public static PanelBuilder builder() {
        CollapsiblePanel collapsiblePanel = new CollapsiblePanel();
        return collapsiblePanel.new PanelBuilder();
    }

    /**
     * Reports onHidden before the fade-out starts, and restores the top and bottom heights right
     * away rather than when the fade ends.
     */
    private void hide() {

        if(listener != null){
            listener.onHidden();
        }

        final long enoughTime = 150L;

        ViewAnimations.scaleView(enoughTime, true, null, handleView);

        ViewAnimations.fadeViews(enoughTime, true, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon and root are hidden by visibility here; the root alpha is reset to 1
                // while it stays invisible.
                iconView.setVisibility(View.INVISIBLE);
                iconView.setAlpha(0);
                rootContainer.setVisibility(View.INVISIBLE);
                rootContainer.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }, contentContainer);
        resetTopBottomHeights();
    }

    private void notifyExpanded(){
        if(listener != null) listener.onExpanded();
    }

    /**
     * Puts the heights measured in initialize back on the top and bottom views, undoing expand
     * shrinking them to zero; a null view or a zero saved height is skipped.
     */
    private void resetTopBottomHeights(){
        if(topView != null && topHeight != 0){
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = topHeight;
            topView.setLayoutParams(layoutParams);
        }

        if(bottomView != null && bottomHeight != 0){
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            layoutParams.height = bottomHeight;
            bottomView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Call this method to show the container programmatically after the container has been initialized
     */
    public void show() {
        // Restores the heights and touch positions saved at the end of initialize, undoing any
        // expandedHeight, topHeight or bottomHeight changes made by expand.
        viewState.restore();
        rootContainer.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        rootContainer.setAlpha(1);

        final long enoughTime = 150L;
        ViewAnimations.scaleView(enoughTime, false, null, handleView);
        ViewAnimations.fadeViews(enoughTime, false, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // The content starts transparent and fades in through applyDragDelta as
                // animateHeight grows the container from collapsed to expanded.
                setContentAlpha(0);
                animateHeight(collapsedHeight, expandedHeight, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        }, contentContainer);
    }

    /**
     * Call this method to collapse the container programmatically after the container has been initialized
     */
    public void collapse() {
        // Does nothing unless the current height is strictly nearer the expanded end.
        if (isExpanded()) {
            animateHeight(getCurrentHeight(), collapsedHeight, null);
        }
    }

    public void expand() {
        // With wrap_content the container takes its natural height while the top and bottom views
        // shrink, and getCurrentHeight falls back to the laid-out height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        contentContainer.setLayoutParams(layoutParams);

        //Resize the top and bottom heights to zero
        ViewAnimations.animateHeight(topView, animationDuration, topHeight, 0, null);
        // Only the bottom animation's end is observed; both animations share animationDuration, so
        // this roughly coincides with the top view reaching zero.
        ViewAnimations.animateHeight(bottomView, animationDuration, bottomHeight, 0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The natural height becomes the new upper bound and is pinned as an explicit
                // height, so later deltas in resizeContainer start from a real value.
                expandedHeight = getCurrentHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
                layoutParams.height = expandedHeight;
                contentContainer.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Snapshot of touch positions and heights, taken once initialize has measured them; show
     * restores it.
     */
    private class ViewState{
        private float savedY;
        private float savedPreviousY;
        private int savedTopHeight;
        private int savedBottomHeight;
        private int savedCollapsedHeight;
        private int savedExpandedHeight;

        public void restore() {
            currentY = savedY;
            previousY = savedPreviousY;
            topHeight = savedTopHeight;
            bottomHeight = savedBottomHeight;
            collapsedHeight = savedCollapsedHeight;
            expandedHeight = savedExpandedHeight;
        }

        public void save() {
            savedY = currentY;
            savedPreviousY = previousY;
            savedTopHeight = topHeight;
            savedBottomHeight = bottomHeight;
            savedCollapsedHeight = collapsedHeight;
            savedExpandedHeight = expandedHeight;
        }
    }

    public void initialize(final Runnable callback){
        // Posting defers measurement until the root has been laid out; the handle rotation and
        // touch listener below are set immediately, before this runnable runs.
        rootContainer.post(new Runnable() {
            @Override
            public void run() {
                topHeight = topView != null ? topView.getMeasuredHeight() : 0;
                bottomHeight = bottomView != null ? bottomView.getMeasuredHeight() : 0;
                collapsedHeight = DensityUtils.toPx(80);
                // Read before resizing, so the container's full height becomes the expanded bound.
                expandedHeight = getCurrentHeight();
                resizeContainer(collapsedHeight);
                setContentAlpha(0);
                rootContainer.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                // Saved only after the heights are known, so show restores measured values.
                viewState.save();
                callback.run();
            }
        });
        // 180 degrees marks the collapsed state; updateRotation lowers it as the container grows.
        handleView.setRotation(maxRotation);
        handleView.setOnTouchListener(new DragTouchListener());
    }

    private void animateHeight(final int fromHeight, final int toHeight, Long duration) {
        // A null duration means computeDuration scales animationDuration to the distance.
        long d = duration == null ? computeDuration(fromHeight, toHeight) : duration;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int updatedValue = (int) animation.getAnimatedValue();
                // Each frame applies only the difference from the current height, turning the
                // animator's absolute values into deltas for applyDragDelta.
                int dY = updatedValue - getCurrentHeight();
                applyDragDelta(dY);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ChatLogging.getLogger().debug("BehaviorViewsHelper", "isViewCollapsed: " + getCurrentHeight() + "  " + expandedHeight + " " + collapsedHeight);
                // At the exact midpoint isCollapsed is false, so the panel reports expanded
                // instead of hiding.
                if(isCollapsed()){
                    hide();
                }else{
                    notifyExpanded();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(d);
        valueAnimator.start();
    }

    /**
     * True only when strictly nearer the collapsed height; at the exact midpoint both this and
     * isExpanded are false.
     */
    public boolean isCollapsed(){
        return Math.abs(getCurrentHeight() - expandedHeight) > Math.abs(getCurrentHeight() - collapsedHeight);
    }

    public boolean isExpanded(){
        return Math.abs(getCurrentHeight() - expandedHeight) < Math.abs(getCurrentHeight() - collapsedHeight);
    }

    public interface PanelCallback{
        void onExpanded();
        void onHidden();
    }

    class DragTouchListener implements View.OnTouchListener {
        /**
         * Largest movement in raw pixels, per axis, between down and up for which the gesture
         * still counts as a tap.
         */
        private final int tapSlop = 100;

        private float startX;
        private float startY;

        private boolean isWithinTapSlop(float x1, float x2, float y1, float y2){
           final float dX = Math.abs(x1 - x2);
            final float dY = Math.abs(y1 - y2);
            return !(dX > tapSlop) && !(dY > tapSlop);
        }

        /**
         * Records the start on ACTION_DOWN and returns true only for an ACTION_UP within tapSlop;
         * every other action returns false.
         */
        private boolean isTap(MotionEvent event){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN: {
                    startX = event.getRawX();
                    startY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float endX = event.getRawX();
                    float endY = event.getRawY();
                    return isWithinTapSlop(startX, endX, startY, endY);
                }
            }
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean tap = isTap(event);

            // A tap toggles between the two ends; a tap exactly at the midpoint matches neither
            // and falls through to settle.
            if (tap && isExpanded()) {
                animateHeight(getCurrentHeight(), collapsedHeight, null);
                return true;
            }

            if (tap && isCollapsed()) {
                animateHeight(getCurrentHeight(), expandedHeight, null);
                return true;
            }

            // A release that moved further than tapSlop snaps to the nearer end.
            if(event.getAction() == MotionEvent.ACTION_UP){
                settle();
                return true;
            }

            currentY = event.getRawY();
            // On ACTION_DOWN the previous Y equals the current one, so the first delta is zero and
            // the drag starts from the finger's position.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                previousY = currentY;
            }
            // A finger moving up lowers raw Y and gives a positive delta that grows the container;
            // the fraction is dropped by the int cast.
            float dY = previousY - currentY;
            applyDragDelta((int)dY);
            previousY = currentY;
            return true;
        }
    }

    /**
     * Fluent setters that write the enclosing panel's views and listener; none of them checks that
     * the required views were supplied.
     */
    public class PanelBuilder{

        private PanelBuilder(){}

        public CollapsiblePanel build(){
            return CollapsiblePanel.this;
        }

        public PanelBuilder withIconView(ImageView iconView){
            CollapsiblePanel.this.iconView = iconView;
            return this;
        }

        public PanelBuilder withTopAndBottomViews(View topView, View bottomView){
            CollapsiblePanel.this.topView = topView;
            CollapsiblePanel.this.bottomView = bottomView;
            return this;
        }

        public PanelBuilder withHandleAndContainers(View handleView, ViewGroup rootView, ViewGroup containerView){
            CollapsiblePanel.this.handleView = handleView;
            CollapsiblePanel.this.rootContainer = rootView;
            CollapsiblePanel.this.contentContainer = containerView;
            return this;
        }

        public PanelBuilder withListener(PanelCallback callback){
            CollapsiblePanel.this.listener = callback;
            return this;
        }
    }
}
