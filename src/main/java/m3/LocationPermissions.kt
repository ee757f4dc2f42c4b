/*
 * Reports whether the app holds either coarse or fine location permission. Coarse is checked
 * first, so fine is only queried when coarse is missing.
 */
package m3

import android.content.Context
import androidx.core.content.ContextCompat

class LocationPermissions(
    listener: PermissionHandler,
) {
    companion object {
        fun hasLocationPermission(context: Context): Boolean {
            return hasCoarseLocation(context) || hasFineLocation(context)
        }

        private fun hasCoarseLocation(context: Context): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED, so any denied result gives false.
            return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
        }

        private fun hasFineLocation(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
        }
    }
}
