package com.alranor.zum.ui.main;

import M0.c_2;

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
import com.alranor.zum.view.CircleImageView;
import com.alranor.zum.view.stack.StackView;

/**
 * Assigns the drawer views to NavigationDrawerActivity's fields, looking each one up by its view
 * id under the given root.
 */
public class NavigationDrawerActivity_ViewBinding implements Unbinder {
  private NavigationDrawerActivity target;

  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity target, View source) {
    this.target = target;

    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.menuStackView = c_2.b(source, R.id.stack_menu, "field 'menuStackView'", StackView.class);
    target.drawerLayout = c_2.b(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = c_2.b(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // The id must stay exactly as spelled here to match the one in R.id.
    target.parentProfileImage = c_2.b(source, R.id.parettent_profile_image_view, "field 'parentProfileImage'", CircleImageView.class);
    target.parentNameTextView = c_2.b(source, R.id.parent_name_text_view, "field 'parentNameTextView'", AppCompatTextView.class);
    target.carImageView = c_2.b(source, R.id.car_image_view, "field 'carImageView'", AppCompatImageView.class);
    target.chatZumButton = c_2.b(source, R.id.chat_zum_button, "field 'chatZumButton'", AppCompatButton.class);
    target.space = c_2.b(source, R.id.space, "field 'space'", Space.class);
  }
}
