/*
 * Opens the dialer for a phone number from a fragment, asking for CALL_PHONE first when it is not
 * yet granted. call stores the number, then either dials at once or launches the permission
 * request. The result of that request arrives in onCallPermissionResult, which dials the stored
 * number. An instance must be built before the fragment reaches STARTED, or
 * registerForActivityResult throws.
 */
package com.alranor.core.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PhoneCallHelper(
    private val fragment: Fragment,
    private val onError: () -> Unit
) {
    /**
     * Keeps the number across the permission round trip, and each later call overwrites it.
     */
    private var phoneNumber: String? = null

    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onCallPermissionResult(granted) }

    fun call(phoneNumber: String) {
        this.phoneNumber = phoneNumber

        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        } else {
            dialNumber(fragment, phoneNumber)
        }
    }

    private fun onCallPermissionResult(granted: Boolean) {
        // A denial for which the system still offers a rationale does nothing, so onError fires
        // only when no rationale is offered.
        if (granted) {
            // A helper made anew while the dialog was open holds no number and dials nothing.
            phoneNumber?.let { dialNumber(fragment, it) }
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(),
                Manifest.permission.CALL_PHONE
            )
        ) {
            // Permission denied and no rationale to show: report the error
            onError()
        }
    }

    /**
     * Rechecks the permission and returns silently without it. ACTION_DIAL only opens the dialer
     * with the number filled in and does not place the call.
     */
    private fun dialNumber(fragment: Fragment, phoneNumber: String) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Any exception from startActivity, such as no app handling tel: URIs, is swallowed, so
        // the user sees nothing.
        try {
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            fragment.startActivity(dialIntent)
        } catch (e: Exception) {
            // Ignored
        }
    }
}
