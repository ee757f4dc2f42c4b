/*
 * Redirects a launch that carries a notification deep link: onCreate reads a URL from the intent
 * extras through NotificationPayload and, if one is found, opens DeepLinkActivity with it and
 * finishes this activity.
 */
package com.alranor.zum.ui.signin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alranor.zum.service.push.NotificationPayload;
import com.alranor.zum.ui.DeepLinkActivity;
import com.alranor.zum.ui.base.DecorActivity;

public abstract class DeepLinkSignInActivity extends DecorActivity {

    protected String extractDeepLink(Bundle extras) {
        if(extras == null) return null;
        NotificationPayload payload = new NotificationPayload(extras);
        return payload.getUrl();
    }

    protected void openDeepLink(String deepLink) {
        Intent intent = new Intent(this, DeepLinkActivity.class);
        intent.setData(Uri.parse(deepLink));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String deepLink = null;
        // A missing intent or missing extras leave deepLink null, so the activity continues
        // normally.
        if(getIntent() != null){
            deepLink = extractDeepLink(getIntent().getExtras());
        }

        if (deepLink != null) {
            openDeepLink(deepLink);
            finish();
        }
    }
}
