/*
 * Shows a progress dialog in a FragmentActivity, by default 25 ms after the request. Once shown,
 * it stays up for at least 500 ms and closes by itself after 60 s. Three main-thread handlers hold
 * pending show, timeout and delayed-hide work, and each show or hide cancels the other side's
 * pending work. The requested flag survives pause, so the dialog is dismissed on pause and shown
 * again on resume. After onDestroy, no dialog is shown or dismissed.
 */
package com.alranor.ui_components;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class ProgressDialogController implements DefaultLifecycleObserver {
  private ProgressDialogFragment dialog;

  private FragmentActivity fragment;

  private Handler showHandler = new Handler(Looper.getMainLooper());

  private Handler timeoutHandler = new Handler(Looper.getMainLooper());

  private Handler hideHandler = new Handler(Looper.getMainLooper());

  /**
   * -1 while no dialog is up; otherwise the time it first appeared, kept across repeated shows so
   * the minimum display time counts from the first one.
   */
  private long shownAtMillis = -1;

  private boolean requested = false;

  public ProgressDialogController(FragmentActivity fragment) {
    this.fragment = fragment;
    fragment.getLifecycle().addObserver(this);
  }

  private void dismissDialog() {
    // Returns early once onDestroy cleared the fragment or its state is saved. The dialog and
    // shownAtMillis then stay as they were.
    if(fragment == null || fragment.getSupportFragmentManager().isStateSaved()) {
      return;
    }
    if(dialog != null) {
      dialog.dismiss();
      dialog = null;
      shownAtMillis = -1;
    }
  }

  private void cancelAndDismiss() {
    showHandler.removeCallbacksAndMessages(null);
    dismissDialog();
  }

  private void showDialog() {
    requested = true;
    timeoutHandler.removeCallbacksAndMessages(null);
    hideHandler.removeCallbacksAndMessages(null);
    if(fragment == null || fragment.getSupportFragmentManager().isStateSaved()) {
      return;
    }
    if(dialog == null) {
      dialog = new ProgressDialogFragment();
      dialog.show(fragment.getSupportFragmentManager(), "progressDialog");
    }
    if(shownAtMillis == -1) {
      shownAtMillis = System.currentTimeMillis();
    }
    // Hide automatically if nobody hides the dialog within a minute
    timeoutHandler.postDelayed(this::hideDialog, 60000L);
  }

  public void hideDialog() {
    requested = false;
    showHandler.removeCallbacksAndMessages(null);
    long currentTimeMillis = System.currentTimeMillis();
    // Keep a shown dialog visible for at least 500 ms
    if(shownAtMillis != -1 && currentTimeMillis - shownAtMillis < 500) {
      // Example: shown at t=1000 and hidden at t=1200, the dismiss is posted 300 ms later, at
      // t=1500.
      hideHandler.postDelayed(() -> dismissDialog(), 500 - (currentTimeMillis - shownAtMillis));
    } else {
      dismissDialog();
    }
  }

  public void show() {
    showAfterDelay(25);
  }

  public void showAfterDelay(long delay) {
    // When a show is already outstanding, the dialog is shown at once instead of waiting again,
    // which also restarts the 60 s timeout.
    if(requested) {
      showDialog();
      return;
    }
    showHandler.postDelayed(() -> showDialog(), delay);
  }

  public void showImmediately() {
    showAfterDelay(0L);
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    showHandler.removeCallbacksAndMessages(null);
    timeoutHandler.removeCallbacksAndMessages(null);
    hideHandler.removeCallbacksAndMessages(null);
    fragment = null;
  }

  @Override
  public void onPause(LifecycleOwner owner) {
    // requested stays true, so onResume shows the dialog again with no delay.
    if(requested) cancelAndDismiss();
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    if(requested) showImmediately();
  }
}
