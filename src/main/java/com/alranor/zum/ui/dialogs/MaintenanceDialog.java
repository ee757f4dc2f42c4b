/*
 * Shows an untitled dialog that the user can't dismiss, listing a maintenance start time and end
 * time. newInstance packs both strings into the fragment's arguments. onCreateDialog removes the
 * title bar and blocks cancelling, and onCreateView inflates the layout. onViewCreated then binds
 * the two text views and copies the argument strings into them. The keys written in newInstance
 * must match the ones read in onViewCreated, and a fragment built with the empty constructor shows
 * blank times.
 */
package com.alranor.zum.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alranor.zum.R;

import app.logging.ScreenNameProvider;

public class MaintenanceDialog extends AppCompatDialogFragment implements ScreenNameProvider {

    @BindView(R.id.startTimeTextView)
    TextView startTimeTextView;
    @BindView(R.id.endTimeTextView)
    TextView endTimeTextView;

    /**
     * The framework recreates fragments through a public no-argument constructor, so the times
     * must travel in the arguments rather than as constructor parameters.
     */
    public MaintenanceDialog() {
    }

    /**
     * The arguments Bundle is kept by the fragment manager across recreation, so the times read in
     * onViewCreated survive a rotation.
     */
    public static MaintenanceDialog newInstance(String startTime,String endTime) {
        MaintenanceDialog frag = new MaintenanceDialog();
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("endTime",endTime);
        frag.setArguments(args);
        return frag;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_maintenance, container, false);
    }

    @Override
    public String getScreenName() {
        return "MaintenanceDialog";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the text views are used below; it fills both fields from the
        // inflated view and throws if either id is missing from the layout.
        ButterKnife.bind(this, view);

        String startTime = "";
        String endTime = "";
        // getString with a default returns "" both when the key is absent and when null was
        // stored, so newInstance(null, "02:00") shows an empty start time and "02:00" as the end.
        if(getArguments()!=null){
            startTime = getArguments().getString("startTime","");
        }
        if(getArguments()!=null){
            endTime = getArguments().getString("endTime","");
        }

        startTimeTextView.setText(startTime);
        endTimeTextView.setText(endTime);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set on the dialog, which is why the
        // no-title request is made here while the dialog is still being created.
        dialog.getWindow()
                .requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        // DialogFragment keeps its own cancelable flag and applies it to the dialog later, so
        // setting only the dialog's flag could be overwritten.
        setCancelable(false);

        return dialog;
    }
}
