package com.alranor.zum.ui.dialogs;

import M0.c_2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alranor.zum.R;

public class MaintenanceDialog_ViewBinding implements Unbinder {
    private MaintenanceDialog target;

    public MaintenanceDialog_ViewBinding(MaintenanceDialog target, View source) {
        this.target = target;

        // Assigns the dialog's two text fields from views in source, found by their layout ids.
        target.startTimeTextView = c_2.d(source, R.id.startTimeTextView, "field 'startTimeTextView'", TextView.class);
        target.endTimeTextView = c_2.d(source, R.id.endTimeTextView, "field 'endTimeTextView'", TextView.class);
    }
}
