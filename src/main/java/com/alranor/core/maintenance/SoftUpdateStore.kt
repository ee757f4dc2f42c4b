/*
 * Tracks when the soft-update prompt was last recorded, in shared preferences, and decides whether
 * to prompt again.
 */
package com.alranor.core.maintenance

import com.alranor.core.util.AppPreferences

object SoftUpdateStore {
  fun recordUpdate(appVersion: String) {
    AppPreferences.preferences
      .edit()
      .putString("last_soft_update_version", appVersion)
      .putLong("last_soft_update_time", System.currentTimeMillis())
      .apply()
  }

  /**
   * Returns true when the version differs from the stored one or when more than promptIntervalDays
   * days have passed; with 3 days the limit is 259,200,000 ms.
   */
  fun isUpdateDue(appVersion: String, promptIntervalDays: Int): Boolean {
    val preferences = AppPreferences.preferences
    val lastUpdateAppVersion =
      preferences
        .getString("last_soft_update_version", null)
    val lastUpdateTimeMillis =
      preferences
        .getLong("last_soft_update_time", 0L)
    // If no time is stored, the default 0 makes this delta the full current epoch time, which
    // exceeds any normal interval.
    val updateDelta = System.currentTimeMillis() - lastUpdateTimeMillis
    // 86400000 ms per day
    return appVersion != lastUpdateAppVersion ||
        updateDelta > promptIntervalDays.toLong() * 86400000L
  }

  /**
   * A hard update always returns true, without reading the stored state.
   */
  fun shouldUpdate(appVersion: String, isHardUpdate: Boolean, promptIntervalDays: Int): Boolean {
    return isHardUpdate || isUpdateDue(appVersion, promptIntervalDays)
  }
}
