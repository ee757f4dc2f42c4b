package com.alranor.zum.ui.signin;

import M0.b_2;
import M0.c_2;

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

  private View view2131361977;

  private View view2131361971;

  private View view2131361972;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;
    target.signUnButton = c_2.d(source, R.id.sign_un_button, "field 'signUnButton'", Button.class);
    View view;
    view = c_2.c(source, R.id.sign_in_button, "field 'signInButton' and method 'onSignInButtonClick'");
    target.signInButton = c_2.a(view, R.id.sign_in_button, "field 'signInButton'", Button.class);
    view2131361977 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onSignInButtonClick();
      }
    });
    target.backgroundLoginImageView = c_2.d(source, R.id.login_container_layout, "field 'backgroundLoginImageView'", ImageView.class);
    target.arrowImageView = c_2.d(source, R.id.collapse_arrow_imageview, "field 'arrowImageView'", ImageView.class);
    target.loginContainer = c_2.d(source, R.id.login_container_linearlayout, "field 'loginContainer'", LinearLayout.class);
    target.mainLoginContainer = c_2.d(source, R.id.main_login_container, "field 'mainLoginContainer'", FrameLayout.class);
    target.emailEditText = c_2.d(source, R.id.email_edit_text, "field 'emailEditText'", ZumEditText.class);
    target.passwordEditText = c_2.d(source, R.id.password_edit_text, "field 'passwordEditText'", ZumEditText.class);
    view = c_2.c(source, R.id.email_button, "field 'emailLogInButton' and method 'onLoginButtonClick'");
    target.emailLogInButton = c_2.a(view, R.id.email_button, "field 'emailLogInButton'", AppCompatButton.class);
    view2131361971 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onLoginButtonClick();
      }
    });
    view = c_2.c(source, R.id.forgot_password_button, "field 'forgotPasswordTextView' and method 'onForgotPasswordClick'");
    target.forgotPasswordTextView = c_2.a(view, R.id.forgot_password_button, "field 'forgotPasswordTextView'", AppCompatButton.class);
    view2131361972 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onForgotPasswordClick();
      }
    });
    target.zumLogoImageView = c_2.d(source, R.id.zum_icon_image_view, "field 'zumLogoImageView'", ImageView.class);
    target.bannerTextView = c_2.d(source, R.id.banner_text_view, "field 'bannerTextView'", TextView.class);
  }
}
