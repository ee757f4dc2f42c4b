/*
 * Holds NFC identifiers, printing the uid as colon-separated hex.
 */
package com.alranor.core.model

import com.alranor.core.extensions.toColonHex

class NFCRecord(val rfid: String?, val uid: ByteArray?, private val entityId: String?) {

  override fun toString(): String {
    return "rfid=${rfid} uid=${uid?.toColonHex()} entityId=${entityId}"
  }

  companion object {
    /**
     * Returns null only when rfid, uid and entityId are all null; any single non-null value yields
     * a record.
     */
    fun from(rfid: String? = null, uid: ByteArray? = null, entityId: String? = null): NFCRecord? {
      return when {
        rfid == null && uid == null && entityId == null -> null
        else -> NFCRecord(rfid, uid, entityId)
      }
    }
  }
}
