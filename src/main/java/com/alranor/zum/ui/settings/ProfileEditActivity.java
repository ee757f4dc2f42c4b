/*
 * Hosts the profile editing screen under a toolbar with a back arrow and the edit-account title.
 * It picks a fragment by the app type fixed when the activity object is built: ProfileKidFragment
 * for KID and EditProfileFragment for any other type. The "type" extra from the launching intent
 * is kept across recreation through the saved state bundle.
 */
package com.alranor.zum.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.alranor.core.type.AppType;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.ui.base.DecorActivity;

public class ProfileEditActivity extends DecorActivity {

    private String profileType;
    /**
     * Read once from the static ZumApplication.APP_TYPE when the activity object is created.
     */
    private final AppType appType2 = ZumApplication.APP_TYPE;

    /**
     * Assigns the inherited toolbar field. The custom arrow drawable is set only when back is
     * true, and the up button is enabled or disabled to match.
     */
    private void setupToolbar(String title, boolean back) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (back) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        getSupportActionBar().setHomeButtonEnabled(back);
        getSupportActionBar().setElevation(5.0f);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public String getScreenName() {
        return "ProfileEditActivity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        setDecorEnabled(true);

        // On a fresh start the value comes from the intent, and after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            profileType = getIntent().getStringExtra("type");
        } else {
            profileType = savedInstanceState.getString("type");
        }

        String title = getString(com.alranor.ui_components.R.string.title_edit_account);
        basefragments.BaseFragment fragment;
        switch (appType2) {
            case KID:
                fragment = new ProfileKidFragment();
                break;
            default:
                fragment = EditProfileFragment.newInstance();
                break;
        }

        setupToolbar(title, true);

        // replace swaps any fragment already in the container, including one the fragment manager
        // restored after recreation, for the new instance.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.profile, fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes the activity for any menu item, including the toolbar's up arrow.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("type", profileType);
    }
}
