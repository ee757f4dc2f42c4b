/*
 * Wraps an already inflated view and resolves its one required child, a LinearLayout found by
 * ViewIds.contentLayoutId, exposing it as a public field.
 */
package com.alranor.ui_components.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alranor.ui_components.ViewIds;

public final class ContentLayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private ContentLayoutBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {

    // Holds the id being looked up so the failure path after the labeled block can name it; a
    // missing child throws a NullPointerException carrying that id's resource name instead of
    // returning null.
    int id;
    missingId: {
      id = ViewIds.contentLayoutId;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ContentLayoutBinding(rootView, contentLayout);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
