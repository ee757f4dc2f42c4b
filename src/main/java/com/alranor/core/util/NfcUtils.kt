package com.alranor.core.util

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.provider.Settings
import app.logging.ChatLogging

object NfcUtils {

    /**
     * Tells whether NFC is on. When it is off and [openSettings] is set, the NFC settings open so
     * the user can turn it on; otherwise the state is only logged.
     */
    fun queryNFCAvailability(context: Context, openSettings: Boolean): Boolean {
        val adapter = NfcAdapter.getDefaultAdapter(context)
        val enabled = adapter?.isEnabled == true
        ChatLogging.logger.info("NfcUtils", "NFC available=${adapter != null} enabled=$enabled")
        if (adapter != null && !enabled && openSettings) {
            context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return enabled
    }
}
