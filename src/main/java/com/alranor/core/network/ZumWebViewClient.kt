package com.alranor.core.network

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging.ChatLogging

/**
 * Custom WebViewClient that asks the UrlHandlerManager if it can handle a click.
 * If no handler can handle the click, opens the URL in an external app.
 *
 * @param handleExternalLinks Set to false if unhandled urls should not be opened in an external app
 */
class ZumWebViewClient(
    private val context: Context,
    private val handleExternalLinks: Boolean = true,
) : WebViewClient() {
    @Suppress("TooGenericExceptionCaught")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var consumed = false
        try {
            val uri = Uri.parse(request.url.toString())
            consumed = UrlHandlerManager.instance.handleUri(uri)

            // Returning false lets the WebView load the URL itself when no handler claims it and
            // external links are disabled.
            if (!consumed && handleExternalLinks) {
                // open the link in an external app
                val externalIntent = Intent(Intent.ACTION_VIEW, uri)
                // This flag is required when context is not an Activity. Without it startActivity
                // throws.
                externalIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(externalIntent)
                // Returning true stops the WebView from also loading the URL.
                consumed = true
            }
        } catch (e: Exception) {
            // If startActivity throws, for example when no app can open the URI, consumed stays
            // false and the WebView loads the URL itself.
            ChatLogging.logger.logError(TAG, "Exception in handling link in ZumWebViewClient", e)
        }

        return consumed
    }

    companion object {
        private const val TAG = "ZumWebViewClient"
    }
}
