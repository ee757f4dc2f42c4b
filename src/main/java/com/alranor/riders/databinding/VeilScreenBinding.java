/*
 * Declares the typed view fields of a data-binding layout: a toolbar, a tab layout with two tabs,
 * two VeilLayouts, scroll views, linear layouts, text views, an image, a progress bar, a barrier
 * and an included header binding. A subclass constructor supplies every view and passes the root
 * and local field count up to ViewDataBinding. The static inflate methods ask ViewDataBinding to
 * inflate this layout's id and cast the resulting binding to this type. Fields are final and set
 * once in the constructor.
 */
package com.alranor.riders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.androidveil.VeilLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import res.LayoutIds;

public abstract class VeilScreenBinding extends ViewDataBinding {
    public final VeilLayout contentVeil;

    public final ConstraintLayout contentRoot;

    public final TextView footerText;

    public final LinearLayout footerLayout;

    public final TextView firstText;

    public final TabItem firstTab;

    public final TabLayout tabLayout;

    public final VeilLayout headerVeil;

    public final TextView secondText;

    public final TabItem secondTab;

    public final TextView thirdText;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final CircleImageView avatarImage;

    public final View divider;

    public final ProgressBar progressBar;

    public final LinearLayout headerLayout;

    public final LinearLayout listLayout;

    public final ScrollView listScrollView;

    /**
     * A LinearRootBinding wrapping the included header view; the subclass passes null here when
     * that view is absent.
     */
    public final LinearRootBinding headerBinding;

    public final Barrier barrier;

    public final TextView subtitleText;

    public final LinearLayout bodyLayout;

    public final ScrollView scrollView;

    /**
     * Parameters are in a different order from the field declarations, so subclasses must match
     * this parameter order rather than the field order.
     */
    protected VeilScreenBinding(Object component, View root, int localFieldCount, View divider,
            TextView titleText, LinearLayout headerLayout, TextView subtitleText,
            TabItem firstTab,
            ScrollView scrollView, LinearLayout bodyLayout, TextView footerText,
            ProgressBar progressBar,
            LinearRootBinding headerBinding, Barrier barrier, ConstraintLayout contentRoot,
            TextView firstText,
            TextView secondText, TextView thirdText, CircleImageView avatarImage,
            TabItem secondTab,
            LinearLayout listLayout, ScrollView listScrollView, LinearLayout footerLayout,
            VeilLayout contentVeil,
            TabLayout tabLayout, Toolbar toolbar, VeilLayout headerVeil) {
        // Hands the root and localFieldCount to ViewDataBinding before any view field is assigned.
        super(component, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.firstTab = firstTab;
        this.scrollView = scrollView;
        this.bodyLayout = bodyLayout;
        this.footerText = footerText;
        this.progressBar = progressBar;
        this.headerBinding = headerBinding;
        this.barrier = barrier;
        this.contentRoot = contentRoot;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.avatarImage = avatarImage;
        this.secondTab = secondTab;
        this.listLayout = listLayout;
        this.listScrollView = listScrollView;
        this.footerLayout = footerLayout;
        this.contentVeil = contentVeil;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.headerVeil = headerVeil;
    }

    public static VeilScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The three-argument overload passes a null component to the four-argument one.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static VeilScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Inflates the layout by its id; the cast throws ClassCastException if the binding created
        // for that layout is not a VeilScreenBinding.
        return (VeilScreenBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.veilScreen, root, attachToRoot, component);
    }
}
