/*
 * Opens the phone dialer for a number once the CALL_PHONE permission is granted, hosted by either
 * an activity or a fragment. callPhone stores the number, then either dials at once or asks for
 * the permission with request code 1. The host must forward its permission result to
 * onRequestPermissionsResult, which dials the stored number on a grant or shows a notice once the
 * system will no longer ask.
 */
package com.alranor.zum.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alranor.ui_components.PromptBottomSheet;
import com.alranor.zum.R;

public class PhoneCallHelper {
    /**
     * Kept between callPhone and the permission result so that a grant can dial the same number.
     */
    private String phoneNumber;
    /**
     * Exactly one of activity and fragment is non-null, depending on which constructor was used.
     */
    private final FragmentActivity activity;
    private final Fragment fragment;

    public PhoneCallHelper(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PhoneCallHelper(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /**
     * Bottom sheet with a title and a button text; both actions return null and do nothing else.
     */
    private void showCallPermissionRationale() {
        PromptBottomSheet.Companion.show(
                getHostActivity(),
                null,
                getHostActivity().getString(R.string.alert_call_permission_denied_not_again_title),
                getHostActivity().getString(R.string.alert_call_permission_denied_exit_positive_button),
                () -> null,
                () -> null);
    }

    public void callPhone(String phone) {
        this.phoneNumber = phone;

        if (activity != null) {
            if (ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Requested from the activity, so the result arrives in the activity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getHostActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        1);
            } else {
                dialFromActivity(activity, phone);
            }
        } else if (fragment != null) {
            if (ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Requested through the fragment, so the result is delivered to the fragment,
                // which must pass it on here.
                this.fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                dialFromFragment(this.fragment, phone);
            }
        }
    }

    private FragmentActivity getHostActivity() {
        // For a fragment host, requireActivity throws if the fragment is not attached.
        return (activity == null) ? this.fragment.requireActivity() : activity;
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // Only a single-entry grant or denial is handled. An empty result array does nothing.
            // A helper made anew while the dialog was open holds no number and dials nothing.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && phoneNumber != null) {
                if (fragment != null) {
                    dialFromFragment(fragment, phoneNumber);
                } else if (activity != null) {
                    dialFromActivity(activity, phoneNumber);
                }
            } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A false result after a denial means the system will not show the request again,
                // so the notice is the only feedback left.
                boolean userSaidDoNotAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(getHostActivity(), Manifest.permission.CALL_PHONE);
                if (userSaidDoNotAskAgain) {
                    showCallPermissionRationale();
                }
            }
        }
    }

    /**
     * Checks the permission again so that a revoked grant returns without dialing; ACTION_DIAL
     * opens the dialer with "tel:" followed by the number.
     */
    private void dialFromActivity(Activity context, String phone) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            // No-op; if no dialer available, nothing to do
        }
    }

    private void dialFromFragment(Fragment fragment, String phone) {
        // Same check as dialFromActivity, read through the fragment's activity; the dialer is
        // started from the fragment.
        if (ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            fragment.startActivity(intent);
        } catch (Exception e) {
            // No-op
        }
    }
}
