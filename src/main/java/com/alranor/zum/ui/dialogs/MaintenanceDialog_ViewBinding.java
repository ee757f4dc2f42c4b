/*
 * Looks up the dialog's two time TextViews in a given root view and assigns them to its fields,
 * and clears those fields again on unbind.
 */
package com.alranor.zum.ui.dialogs;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alranor.zum.R;

public class MaintenanceDialog_ViewBinding implements Unbinder {
    private MaintenanceDialog target;

    public MaintenanceDialog_ViewBinding(MaintenanceDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view isn't a
        // TextView.
        target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.startTimeTextView, "field 'startTimeTextView'", TextView.class);
        target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.endTimeTextView, "field 'endTimeTextView'", TextView.class);
    }

  @Override
  public void unbind() {
    MaintenanceDialog target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeTextView = null;
    target.endTimeTextView = null;
  }
}
