/*
 * Same shape as EditBarBinding, but it inflates edit_bar_fragment. bind resolves R.id.address to a
 * ZumEditText, R.id.button2 to a ZumButton and R.id.toolbar to an AppCompat Toolbar, in that
 * order. The first missing id ends the lookup with a NullPointerException carrying its resource
 * name. getRoot hands back the LinearLayout root.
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

public final class EditBarFragmentBinding {
  private final LinearLayout rootView;

  public final ZumEditText textInput;

  public final ZumButton submitButton;

  public final Toolbar toolbar;

  private EditBarFragmentBinding(LinearLayout rootView,
      ZumEditText textInput, ZumButton submitButton,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EditBarFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root itself. Attachment, if wanted, happens
    // through addView, so bind still receives the layout root. parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.edit_bar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditBarFragmentBinding bind(View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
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

      // The root is cast to LinearLayout after all lookups succeed, so a root of another type
      // surfaces as ClassCastException, not as the missing-view message.
      return new EditBarFragmentBinding((LinearLayout) rootView, textInput, submitButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
