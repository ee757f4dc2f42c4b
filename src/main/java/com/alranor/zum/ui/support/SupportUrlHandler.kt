package com.alranor.zum.ui.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alranor.core.network.UrlHandlerManager
import app.logging.ChatLogging

/**
 * Обрабатывает внешние URL, связанные с поддержкой.
 */
class SupportUrlHandler(private val context: Context) : UrlHandlerManager.UrlHandler {

    override fun handle(uri: Uri): Boolean {
        if (uri.scheme == "zum" && uri.host == "support") {
            ChatLogging.logger.info("SupportURLHandler", "Launching ContactSupportActivity from SupportURLHandler...")
            val intent = Intent(context, ContactSupportActivity::class.java).apply {
                // Required because context may not be an Activity, and starting an activity from a
                // non-Activity context without NEW_TASK throws.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            return true // Событие успешно обработано
        }
        return false // Не для нас
    }

    companion object
}
