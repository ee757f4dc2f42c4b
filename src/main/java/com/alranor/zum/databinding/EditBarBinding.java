/*
 * Gives typed access to the text input, submit button and toolbar of the edit_bar layout, whose
 * root must be a LinearLayout. inflate builds the layout and delegates to bind, which looks up the
 * three ids in order and throws a NullPointerException naming the first one that is absent. The
 * lookups and ids match EditBarFragmentBinding; only the inflated layout differs.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.alranor.ui_components.ZumButton;
import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;

import androidx.viewbinding.ViewBindings;

public final class EditBarBinding {
  private final LinearLayout rootView;

  public final ZumEditText textInput;

  public final ZumButton submitButton;

  public final Toolbar toolbar;

  private EditBarBinding(LinearLayout rootView, ZumEditText textInput,
      ZumButton submitButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EditBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, while
    // parent is still used for layout params. addView then attaches the root when asked. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.edit_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditBarBinding bind(View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // The text input is bound from R.id.address and the submit button from R.id.button2.
      id = R.id.address;
      ZumEditText textInput = (ZumEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.button2;
      ZumButton submitButton = (ZumButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EditBarBinding((LinearLayout) rootView, textInput, submitButton, toolbar);
    }
    // Reached only after a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
