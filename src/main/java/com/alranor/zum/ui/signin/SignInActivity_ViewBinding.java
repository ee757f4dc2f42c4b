/*
 * Wires a SignInActivity to its layout. The constructor looks up each view by id under a root
 * view, stores it in the activity's field, and attaches debounced click listeners that call
 * onSignInButtonClick, onLoginButtonClick and onForgotPasswordClick. unbind reverses this by
 * nulling the fields and removing those listeners. The three clickable views are kept in fields of
 * their own because unbind needs them after the activity's fields are cleared.
 */
package com.alranor.zum.ui.signin;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Each of these holds a view with a click listener until unbind removes it.
   */
  private View view2131361977;

  private View view2131361971;

  private View view2131361972;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout without one of these views fails here.
    target.signUnButton = Utils.findRequiredViewAsType(source, R.id.sign_un_button, "field 'signUnButton'", Button.class);
    View view;
    // Found once as a plain View, then cast for the field and kept for unbind; the description
    // names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'onSignInButtonClick'");
    target.signInButton = Utils.castView(view, R.id.sign_in_button, "field 'signInButton'", Button.class);
    view2131361977 = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a quick double tap calls onSignInButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignInButtonClick();
      }
    });
    target.backgroundLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_container_layout, "field 'backgroundLoginImageView'", ImageView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.collapse_arrow_imageview, "field 'arrowImageView'", ImageView.class);
    target.loginContainer = Utils.findRequiredViewAsType(source, R.id.login_container_linearlayout, "field 'loginContainer'", LinearLayout.class);
    target.mainLoginContainer = Utils.findRequiredViewAsType(source, R.id.main_login_container, "field 'mainLoginContainer'", FrameLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'emailEditText'", ZumEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", ZumEditText.class);
    view = Utils.findRequiredView(source, R.id.email_button, "field 'emailLogInButton' and method 'onLoginButtonClick'");
    target.emailLogInButton = Utils.castView(view, R.id.email_button, "field 'emailLogInButton'", AppCompatButton.class);
    view2131361971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'forgotPasswordTextView' and method 'onForgotPasswordClick'");
    target.forgotPasswordTextView = Utils.castView(view, R.id.forgot_password_button, "field 'forgotPasswordTextView'", AppCompatButton.class);
    view2131361972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForgotPasswordClick();
      }
    });
    target.zumLogoImageView = Utils.findRequiredViewAsType(source, R.id.zum_icon_image_view, "field 'zumLogoImageView'", ImageView.class);
    target.bannerTextView = Utils.findRequiredViewAsType(source, R.id.banner_text_view, "field 'bannerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the views can still be reached
    // below.
    SignInActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views once unbound.
    target.signUnButton = null;
    target.signInButton = null;
    target.backgroundLoginImageView = null;
    target.arrowImageView = null;
    target.loginContainer = null;
    target.mainLoginContainer = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.emailLogInButton = null;
    target.forgotPasswordTextView = null;
    target.zumLogoImageView = null;
    target.bannerTextView = null;

    // Removing the listeners drops their references to target; each view field is nulled
    // afterwards.
    view2131361977.setOnClickListener(null);
    view2131361977 = null;

    view2131361971.setOnClickListener(null);
    view2131361971 = null;

    view2131361972.setOnClickListener(null);
    view2131361972 = null;
  }
}
