package appid;

import android.content.Context;

/**
 * The id the logger and analytics report the app under: its application id.
 */
public final class AppIdProvider {

    private AppIdProvider() {
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
