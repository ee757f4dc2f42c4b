/*
 * Connects EditProfileFragment's eight @BindView fields to views in an inflated layout, and
 * releases them again on unbind. ButterKnife.bind in the fragment's onCreateView finds this class
 * by the fragment's class name and passes the inflated root as source. No click handling is wired
 * here, because the fragment sets its own listeners.
 */
package com.alranor.zum.ui.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alranor.zum.view.edittext.MaskedEditText;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Each lookup throws if the id is missing from source or if the view has another type, and the
   * quoted field name appears in that error. Fields are assigned in lookup order, so a failure
   * leaves the earlier fields already set.
   */
  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image_view, "field 'profileImageView'", CircleImageView.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.edit_img_view, "field 'editImageView'", AppCompatImageView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameEditText'", ZumEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameEditText'", ZumEditText.class);
    target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.enter_phone_edit_text, "field 'mobileNumberEditText'", MaskedEditText.class);
    target.mobileNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.enter_phone_edit_text_layout, "field 'mobileNumberInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.enter_email_edit_text, "field 'emailEditText'", ZumEditText.class);
    target.saveProfileButton = Utils.findRequiredViewAsType(source, R.id.save_profile_button, "field 'saveProfileButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Clearing target first makes a second unbind fail at once with IllegalStateException instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.editImageView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.mobileNumberEditText = null;
    target.mobileNumberInputLayout = null;
    target.emailEditText = null;
    target.saveProfileButton = null;
  }
}
