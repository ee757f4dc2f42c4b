/*
 * Shows a driver's photos, name, rating and car details under a toolbar with a back arrow.
 * onCreate restores the DriverModel and the ride id from saved state or the launching Intent, then
 * bindDriverDetails fills the text fields and a horizontally paged photo strip. The inner
 * FragmentStateAdapter builds one DriverPhotoImageFragment per image URL. onSaveInstanceState
 * writes the same two keys that onCreate reads, so the screen survives recreation. Missing car
 * values fall back to a shared not-available string.
 */
package com.alranor.zum.ui.driver;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.session.SessionManager2;
import pager.PageMarginDecoration;
import com.alranor.ui_components.ViewPagerExtensionsKt;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.person.CarModel;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen to show details pertaining to a Driver, Car
 */
public class DriverDetailActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    ScrollView mainScrollView;

    @BindView(R.id.ratingLayout)
    LinearLayout ratingLayout;
    @BindView(R.id.driverRatingLabel)
    AppCompatTextView ratingTextView;

    @BindView(R.id.draverDetailScrollView)
    LinearLayout driverScrollView;



    @BindView(R.id.driverNameLabel)
    AppCompatTextView driverNameTextView;
    @BindView(R.id.driverCarNameLabel)
    AppCompatTextView carModelTextView;
    @BindView(R.id.driverCarColorLabel)
    AppCompatTextView carColorTextView;

    @BindView(R.id.driverCarLicenseLabel)
    AppCompatTextView licenseTextView;
    @BindView(R.id.vehicleIdLayout)
    LinearLayout vehicleIdLayout;
    @BindView(R.id.vehicleIdTextView)
    AppCompatTextView vehicleIdTextView;

    /**
     * The injector class in this package has a static injectPresenter that assigns this field
     * directly.
     */
    protected SessionManager2 presenter;

    /**
     * Null when neither the saved state nor the Intent carries a driver; bindDriverDetails then
     * leaves every view as the layout defines it.
     */
    public DriverModel driver;
    public String rideId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rideinitiated_driverdetail);

        ZumApplication.getAppComponent().inject(this);
        // ButterKnife looks views up in the inflated layout, so this must come after
        // setContentView.
        ButterKnife.bind(this);

        setupToolbar(getString(R.string.title_driver_details));

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_left));
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        // On recreation the Intent still exists, but the driver and ride id are read from the
        // Bundle that onSaveInstanceState wrote.
        driver = (savedInstanceState == null) ?
                (DriverModel) getIntent().getSerializableExtra("driver_model") :
                (DriverModel) savedInstanceState.getSerializable("driver_model");
        rideId = (savedInstanceState!=null)?savedInstanceState.getString("rideId"):getIntent().getStringExtra("rideId");
        bindDriverDetails();
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    /**
     * Null or empty becomes the not-available string; any other value is shown unchanged.
     */
    private String valueOrDefault(String value) {
        return (value == null || value.isEmpty()) ?
                getString(R.string.driver_label_not_available) : value;
    }

    private boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Joins make and model with a single space only when both are present: ("A","B") gives "A B",
     * ("A","") gives "A", and (null,"") gives the not-available string.
     */
    private String buildCarName(String make, String model) {

        if (isNullOrEmpty(make) && isNullOrEmpty(model)) {
            return getString(R.string.driver_label_not_available);
        }

        StringBuilder builder = new StringBuilder();

        if (!isNullOrEmpty(make)) {
            builder.append(make);
        }

        if (!isNullOrEmpty(model)) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(model);
        }

        return builder.toString();
    }


    private void bindDriverDetails() {

        if (driver == null) return;


        // The driver image is always page 0, even with a null path, which DriverPhotoImageFragment
        // turns into a placeholder. The car image becomes page 1 only when a car and its path
        // exist.
        List<String> images = new ArrayList<>();
        images.add(driver.getImagePath());
        CarModel carModel = driver.getCarModel();
        if (carModel != null && carModel.getImagePath() != null) images.add(carModel.getImagePath());

        int pageMargin = (int) getResources().getDimension(R.dimen.zum_spacer_24dp);
        int offsetPx = (int) getResources().getDimension(R.dimen.zum_spacer_32dp);

        // ViewPager2's first child is its internal RecyclerView. Padding it on both sides with
        // clipping off lets neighbouring pages show within the 32dp offset, and
        // PageMarginDecoration gets the 24dp spacing. getDimension returns pixels, and the int
        // cast truncates them.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(offsetPx, 0, offsetPx, 0);
        recyclerView.setClipToPadding(false);
        // Keeps one page on each side alive, so the neighbours showing at the edges are already
        // laid out.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addItemDecoration(new PageMarginDecoration(pageMargin));
        ViewPagerExtensionsKt.disableOverScroll(viewPager);

        DriverPhotoPagerAdapter adapter = new DriverPhotoPagerAdapter(this, images);

        viewPager.setAdapter(adapter);

        String name = driver.getFirstName() + " " + driver.getLastName();
        driverNameTextView.setText(name);

        // A rating of exactly 0 counts as no rating and hides the whole row. Any other value shows
        // one decimal in the app locale, e.g. 4.75 becomes "4.8", or "4,8" where a comma is the
        // decimal mark.
        if(driver.getRating()!=0) {
            String ratingString = String.format(ZumApplication.getLocale(), "%.1f", driver.getRating());
            ratingTextView.setText(ratingString);
        }else{
            ratingLayout.setVisibility(View.GONE);
        }

        if (carModel != null) {
            carModelTextView.setText(buildCarName(carModel.getMake(), carModel.getModel()));
            carColorTextView.setText(valueOrDefault(carModel.getExternalColor()));
            // The row is made visible again whenever an id exists, rather than relying on the
            // layout's default visibility.
            if(isNullOrEmpty(carModel.getVehicleDisplayId())){
                vehicleIdLayout.setVisibility(View.GONE);
            }else{
                vehicleIdLayout.setVisibility(View.VISIBLE);
                vehicleIdTextView.setText(carModel.getVehicleDisplayId());
            }
            licenseTextView.setText(valueOrDefault(carModel.getLicenseNumber()));
        } else {
            //Show generic Values if Car is not set yet
            carModelTextView.setText(getString(R.string.driver_label_not_available));
            carColorTextView.setText(getString(R.string.driver_label_not_available));
            vehicleIdLayout.setVisibility(View.GONE);
        }

    }



    /**
     * Every menu item, the home button included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * - hold the Driver, Car details
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the same keys onCreate reads, and DriverModel must be Serializable for this to
        // work.
        outState.putSerializable("driver_model", driver);
        outState.putString("rideId", rideId);
    }

    @Override
    public String getScreenName() {
        return "DriverDetailActivity";
    }

    /**
     * Each position maps to the URL at the same index in the list built by bindDriverDetails, so
     * page count and order follow that list.
     */
    public class DriverPhotoPagerAdapter extends FragmentStateAdapter {
        List images;

        public DriverPhotoPagerAdapter(FragmentActivity fa, List<String> list) {
            super(fa);
            images = list;
        }

        @Override
        public Fragment createFragment(int position) {
            return DriverPhotoImageFragment.newInstance((String) images.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list yields zero pages instead of throwing.
            return images != null ? images.size() : 0;
        }
    }
}
