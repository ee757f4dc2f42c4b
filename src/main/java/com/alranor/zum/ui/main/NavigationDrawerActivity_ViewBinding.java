/*
 * Looks up the activity's drawer views by id inside a source view and assigns them to its
 * @BindView fields, and unbind later sets them all back to null. Each lookup is optional, so a
 * layout without one of the ids leaves that field null, which is why NavigationDrawerActivity
 * checks toolbar and the header views before using them. unbind also drops the target, so a second
 * call fails.
 */
package com.alranor.zum.ui.main;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.alranor.zum.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alranor.zum.view.stack.StackView;

public class NavigationDrawerActivity_ViewBinding implements Unbinder {
  private NavigationDrawerActivity target;

  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target) {
    // Searches the window's decor view, so setContentView must already have run for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised if a view exists but has the wrong type.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.menuStackView = Utils.findOptionalViewAsType(source, R.id.stack_menu, "field 'menuStackView'", StackView.class);
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findOptionalViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.parentProfileImage = Utils.findOptionalViewAsType(source, R.id.parettent_profile_image_view, "field 'parentProfileImage'", CircleImageView.class);
    target.parentNameTextView = Utils.findOptionalViewAsType(source, R.id.parent_name_text_view, "field 'parentNameTextView'", AppCompatTextView.class);
    target.carImageView = Utils.findOptionalViewAsType(source, R.id.car_image_view, "field 'carImageView'", AppCompatImageView.class);
    target.chatZumButton = Utils.findOptionalViewAsType(source, R.id.chat_zum_button, "field 'chatZumButton'", AppCompatButton.class);
    target.space = Utils.findOptionalViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerActivity target = this.target;
    // Guards against unbinding twice; the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuStackView = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.parentProfileImage = null;
    target.parentNameTextView = null;
    target.carImageView = null;
    target.chatZumButton = null;
    target.space = null;
  }
}
