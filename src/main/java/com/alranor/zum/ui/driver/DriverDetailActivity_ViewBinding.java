/*
 * Finds each of the activity's twelve annotated views by id in a root view, checks its type and
 * assigns it to the matching field; unbind nulls all twelve. The one-argument constructor uses the
 * window's decor view as the root, so it only works after setContentView. Each line must keep
 * matching both the activity's field name and type and an id in the inflated layout, or binding
 * throws when the screen opens.
 */
package com.alranor.zum.ui.driver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alranor.zum.R;

public class DriverDetailActivity_ViewBinding implements Unbinder {
    private DriverDetailActivity target;

    @UiThread
    public DriverDetailActivity_ViewBinding(DriverDetailActivity target) {
        // The decor view is the window's top-level view, so ids anywhere in the content layout,
        // the toolbar included, are found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverDetailActivity_ViewBinding(DriverDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another class, so a layout mismatch fails here rather than as a later
        // NullPointerException.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mainScrollView'", ScrollView.class);
        target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
        target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.driverRatingLabel, "field 'ratingTextView'", AppCompatTextView.class);
        // The id spelling here has to match the layout exactly; the quoted string only labels the
        // field in the exception message.
        target.driverScrollView = Utils.findRequiredViewAsType(source, R.id.draverDetailScrollView, "field 'driverScrollView'", LinearLayout.class);
        target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.driverNameLabel, "field 'driverNameTextView'", AppCompatTextView.class);
        target.carModelTextView = Utils.findRequiredViewAsType(source, R.id.driverCarNameLabel, "field 'carModelTextView'", AppCompatTextView.class);
        target.carColorTextView = Utils.findRequiredViewAsType(source, R.id.driverCarColorLabel, "field 'carColorTextView'", AppCompatTextView.class);
        target.licenseTextView = Utils.findRequiredViewAsType(source, R.id.driverCarLicenseLabel, "field 'licenseTextView'", AppCompatTextView.class);
        target.vehicleIdLayout = Utils.findRequiredViewAsType(source, R.id.vehicleIdLayout, "field 'vehicleIdLayout'", LinearLayout.class);
        target.vehicleIdTextView = Utils.findRequiredViewAsType(source, R.id.vehicleIdTextView, "field 'vehicleIdTextView'", AppCompatTextView.class);
    }

  @Override
  public void unbind() {
    DriverDetailActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.mainScrollView = null;
    target.ratingLayout = null;
    target.ratingTextView = null;
    target.driverScrollView = null;
    target.driverNameTextView = null;
    target.carModelTextView = null;
    target.carColorTextView = null;
    target.licenseTextView = null;
    target.vehicleIdLayout = null;
    target.vehicleIdTextView = null;
  }
}
