/*
 * Keeps developer-mode and super-user state in two SharedPreferences files and decides whether
 * developer mode is on. A developer build reported by the store is always in developer mode.
 * Otherwise the stored flag counts only while a super-user timestamp under seven days old exists;
 * an expired or absent timestamp turns the flag off at the next check. activateSuperUser must run
 * before toggleDeveloperMode can switch the mode on.
 */
package devmode;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Calendar;

import m5.DeveloperSettingsStore;

public final class DevModeSettings {

  private final Context context;
  private final SharedPreferences prefs;
  private final SharedPreferences globalPrefs;
  private final DeveloperSettingsStore developerChecker;

  /**
   * 604800000 ms is 7 × 24 × 3600 × 1000, that is seven days.
   */
  public static final Long SUPER_USER_TTL_MS = Long.valueOf(604800000L);
  public DevModeSettings(Context context, DeveloperSettingsStore developerChecker) {

    this.context = context;
    this.developerChecker = developerChecker;
    // The super-user tag and device token live in this file and are wiped by clearPreferences,
    // while the timestamp and mode flag live in the global file and survive it.
    this.prefs = context.getSharedPreferences("zumPreferences", 0);
    this.globalPrefs = context.getSharedPreferences("zumPreferencesGlobal", 0);
  }

  private void setSuperUserTag() {
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putBoolean("super_user_tag", true);
    editor.apply();
  }

  private void setSuperUserTimestamp() {
    SharedPreferences.Editor editor = this.globalPrefs.edit();
    editor.putLong("super_user_ts", Calendar.getInstance().getTimeInMillis());
    editor.apply();
  }

  public synchronized void clearPreferences() {
    this.prefs.edit().clear().commit();
  }

  public void clearSocialType() {
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putString("socialType", null);
    editor.apply();
  }

  public String getDeviceToken() {
    return this.prefs.getString("deviceToken", null);
  }

  public boolean isDeveloperModeEnabled() {

    if(this.developerChecker.isDeveloperBuild()) {
      return true;
    } else {
      // An expired or missing timestamp resets the stored flag first, so the read below returns
      // false.
      if(!this.isSuperUserValid()) {
        SharedPreferences.Editor editor = this.globalPrefs.edit();
        editor.putBoolean("developer_mode_enabled", false);
        editor.commit();
      }

      return this.globalPrefs.getBoolean("developer_mode_enabled", false);
    }
  }

  public boolean isSuperUser() {
    return this.prefs.getBoolean("super_user_tag", false);
  }

  public boolean isSuperUserValid() {
    long ts = this.globalPrefs.getLong("super_user_ts", 0L);

    if(ts <= 0L) {
      return false;
    } else {
      long cts = Calendar.getInstance().getTimeInMillis();
      long diff = cts - ts;
      // Example: a timestamp set three days ago gives a diff of 259200000, under the limit, so
      // true; at seven days or more it is false.
      return diff < SUPER_USER_TTL_MS.longValue();
    }
  }

  public void activateSuperUser() {
    this.setSuperUserTag();
    this.setSuperUserTimestamp();
  }

  public void toggleDeveloperMode() {
    boolean isEnabled = this.isDeveloperModeEnabled();
    boolean newValue = !isEnabled;

    // Turning the mode on needs the super-user tag; turning it off is allowed whenever it reads as
    // enabled.
    if(isEnabled || this.isSuperUser()) {
      SharedPreferences.Editor editor = this.globalPrefs.edit();
      editor.putBoolean("developer_mode_enabled", newValue);
      editor.apply();
      if(this.isSuperUser()) {
        Toast.makeText(this.context, "Developer Mode " + (isEnabled?"Deactivated":"Activated"), Toast.LENGTH_LONG).show();
      }
    }
  }

  public void setDeviceToken(String token) {
    this.prefs.edit().putString("deviceToken", token).apply();
  }
}
