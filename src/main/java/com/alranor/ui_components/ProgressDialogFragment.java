/*
 * Non-cancelable dialog fragment that shows the progress_dialog layout over a transparent, lightly
 * dimmed window; its screen name equals ProgressDialogController's fragment tag.
 */
package com.alranor.ui_components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.logging.ScreenNameProvider;

public class ProgressDialogFragment extends AppCompatDialogFragment implements ScreenNameProvider {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    requireDialog().getWindow().setDimAmount(0.1F);
    // Both the dialog and the fragment are made non-cancelable, so back presses and outside
    // touches do not close it.
    requireDialog().setCancelable(false);
    setCancelable(false);
    return inflater.inflate(LayoutIds.progress_dialog, container, false);
  }

  @Override
  public String getScreenName() {
    return "progressDialog";
  }
}
