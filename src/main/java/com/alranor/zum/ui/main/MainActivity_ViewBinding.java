/*
 * Binds MainActivity's view fields for ButterKnife: the superclass binds its own fields first,
 * then each field here is looked up by id under the given root, which is the activity's decor view
 * when only the activity is passed, and cast to its type. findRequiredViewAsType throws if a view
 * is missing or of another type. unbind nulls the same seven fields before calling the superclass
 * unbind.
 */
package com.alranor.zum.ui.main;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alranor.zum.R;

public class MainActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity mainActivity) {
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        super(mainActivity, view);
        this.target = mainActivity;
        // The description string names the field in the error message when the lookup fails.
        mainActivity.helpTextView = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.helpTextView, "field 'helpTextView'", AppCompatTextView.class);

        mainActivity.logoImageView = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.title_image, "field 'logoImageView'", AppCompatImageView.class);

        mainActivity.menuFragmentContainer = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.menuFragmentContainer, "field 'menuFragmentContainer'", FrameLayout.class);

        mainActivity.homeFragmentContainer = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.homeFragmentContainer, "field 'homeFragmentContainer'", FrameLayout.class);

        mainActivity.bottomNavigationView = (BottomNavigationView) Utils.findRequiredViewAsType(view, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
        mainActivity.toolbarAppLayout = (AppBarLayout) Utils.findRequiredViewAsType(view, R.id.toolbarAppLayout, "field 'toolbarAppLayout'", AppBarLayout.class);
        mainActivity.fullViewContainer = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fullViewContainer, "field 'fullViewContainer'", FrameLayout.class);

    }

    @Override
    public void unbind() {
      MainActivity target = this.target;
      // target doubles as the bound flag: null means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.helpTextView = null;
      target.logoImageView = null;
      target.menuFragmentContainer = null;
      target.homeFragmentContainer = null;
      target.bottomNavigationView = null;
      target.toolbarAppLayout = null;
      target.fullViewContainer = null;

      super.unbind();
    }
}
