package com.alranor.zum.ui.driver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.alranor.zum.R;

public class DriverDetailActivity_ViewBinding implements Unbinder {
    private DriverDetailActivity target;

    @UiThread
    public DriverDetailActivity_ViewBinding(DriverDetailActivity target) {
        // This form binds against the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverDetailActivity_ViewBinding(DriverDetailActivity target, View source) {
        this.target = target;

        target.viewPager = M0.c_2.d(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.toolbar = M0.c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Field names do not always match ids. mainScrollView comes from R.id.scrollView, and
        // driverScrollView, a LinearLayout, comes from R.id.draverDetailScrollView.
        target.mainScrollView = M0.c_2.d(source, R.id.scrollView, "field 'mainScrollView'", ScrollView.class);
        target.ratingLayout = M0.c_2.d(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
        // ratingTextView is bound from R.id.driverRatingLabel, not a rating-named id.
        target.ratingTextView = M0.c_2.d(source, R.id.driverRatingLabel, "field 'ratingTextView'", AppCompatTextView.class);
        target.driverScrollView = M0.c_2.d(source, R.id.draverDetailScrollView, "field 'driverScrollView'", LinearLayout.class);
        target.driverNameTextView = M0.c_2.d(source, R.id.driverNameLabel, "field 'driverNameTextView'", AppCompatTextView.class);
        target.carModelTextView = M0.c_2.d(source, R.id.driverCarNameLabel, "field 'carModelTextView'", AppCompatTextView.class);
        target.carColorTextView = M0.c_2.d(source, R.id.driverCarColorLabel, "field 'carColorTextView'", AppCompatTextView.class);
        target.licenseTextView = M0.c_2.d(source, R.id.driverCarLicenseLabel, "field 'licenseTextView'", AppCompatTextView.class);
        target.vehicleIdLayout = M0.c_2.d(source, R.id.vehicleIdLayout, "field 'vehicleIdLayout'", LinearLayout.class);
        target.vehicleIdTextView = M0.c_2.d(source, R.id.vehicleIdTextView, "field 'vehicleIdTextView'", AppCompatTextView.class);
    }
}
