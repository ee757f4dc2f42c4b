/*
 * Connects ProfileKidFragment's seven @BindView fields to views in its inflated layout and clears
 * them on unbind. Only field references are set and no listeners are attached, which fits the
 * fragment's read-only display.
 */
package com.alranor.zum.ui.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alranor.zum.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alranor.zum.view.CustomTextInput;

public class ProfileKidFragment_ViewBinding implements Unbinder {
  private ProfileKidFragment target;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
   * the view is not of the given type. Fields assigned by earlier successful lookups stay
   * assigned.
   */
  public ProfileKidFragment_ViewBinding(ProfileKidFragment target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'nameTextView'", AppCompatTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", CircleImageView.class);
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.first_name_text_view, "field 'firstNameTextView'", CustomTextInput.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.last_name_text_view, "field 'lastNameTextView'", CustomTextInput.class);
    target.classGradeTextView = Utils.findRequiredViewAsType(source, R.id.class_grade_text_view, "field 'classGradeTextView'", CustomTextInput.class);
    target.specialSeatTextView = Utils.findRequiredViewAsType(source, R.id.special_seat_text_view, "field 'specialSeatTextView'", CustomTextInput.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_number_text_view, "field 'phoneTextView'", CustomTextInput.class);
  }

  @Override
  public void unbind() {
    ProfileKidFragment target = this.target;
    // target is nulled before the views are cleared, so a repeated unbind throws instead of
    // clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.imageView = null;
    target.firstNameTextView = null;
    target.lastNameTextView = null;
    target.classGradeTextView = null;
    target.specialSeatTextView = null;
    target.phoneTextView = null;
  }
}
