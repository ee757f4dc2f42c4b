/*
 * Shows the terms or the privacy policy from HTML assets bundled with the app in a WebView, chosen
 * by the "type" extra.
 */
package com.alranor.zum.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.alranor.core.network.ZumWebViewClient;
import com.alranor.zum.R;
import com.alranor.zum.ui.base.BaseActivity;

public class TermsPrivacyActivity extends BaseActivity {
    //View
    private WebView webView;

    //Variable
    private int pageType = 0;

    //Constant
    public static final String TYPE_KEY = "type";
    /**
     * Values for the "type" extra; NONE_TYPE, which is also the default when the extra is absent,
     * loads no page and sets no toolbar title.
     */
    public static final int NONE_TYPE = 0;
    public static final int TOC_TYPE = 1;
    public static final int PP_TYPE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_privacy);

        pageType = getIntent().getIntExtra(TYPE_KEY, NONE_TYPE);

        webView = findViewById(R.id.packageWebView);
        webView.setWebViewClient(new ZumWebViewClient(getApplicationContext(), true));
        // JavaScript is switched on before either page loads.
        webView.getSettings().setJavaScriptEnabled(true);

        if (pageType == TOC_TYPE) {
            setupToolbar(getResources().getString(R.string.title_activity_terms_conditions));
            webView.loadUrl("file:///android_asset/Zum_tos.html");
        } else if (pageType == PP_TYPE) {
            setupToolbar(getResources().getString(R.string.title_activity_privacy_policy));
            webView.loadUrl("file:///android_asset/zum_privacy_policy_.html");
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)  {
        // Any selected menu item closes this screen; the base handling still runs afterwards.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "TermsPrivacyActivity";
    }
}
