/*
 * Binds SplashActivity's four logo views by id, searching the window's decor view when no source
 * view is given, and clears them again on unbind.
 */
package com.alranor.zum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alranor.zum.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type; the quoted text
    // names the field in that error.
    target.zumLogoLayout = Utils.findRequiredViewAsType(source, R.id.zumLogoLayout, "field 'zumLogoLayout'", FrameLayout.class);
    target.zumLogoStaticImageView = Utils.findRequiredViewAsType(source, R.id.zum_logo_static_image_view, "field 'zumLogoStaticImageView'", ImageView.class);
    target.zumLogoImageView = Utils.findRequiredViewAsType(source, R.id.zum_logo_image_view, "field 'zumLogoImageView'", ImageView.class);
    target.zumLogoBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.zum_logo_background_image_view, "field 'zumLogoBackgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because target is already null; the view fields are cleared only
    // after target has been reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zumLogoLayout = null;
    target.zumLogoStaticImageView = null;
    target.zumLogoImageView = null;
    target.zumLogoBackgroundImageView = null;
  }
}
