/*
 * Turns an NFC intent into an NFCRecord by reading the tag UID and, when NDEF messages are
 * present, cutting an rfid from the first record's UTF-8 payload at a path marker chosen by
 * isStudentCard. Each outcome is logged as a breadcrumb, with driver-path values redacted. An rfid
 * that fails the optional validator is dropped, but the UID is kept.
 */
package nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import com.alranor.core.extensions.toColonHex
import com.alranor.core.model.NFCRecord
import logging.log

/**
 * Centralizes NFC intent parsing into an NFCRecord.
 */
class NfcIntentParser {
    companion object {
        /**
         * Shared by all instances; while it stays null, the validator check below is false and no
         * rfid is rejected.
         */
        private var validator: Regex? = null
    }

    private fun createRecord(
        rfid: String?,
        uid: ByteArray?,
        record: String?
    ): NFCRecord? {

        // Returns null only when uid, rfid and entity id are all absent; any one present yields a
        // record.
        return if (rfid == null && uid == null && record == null) null else NFCRecord(
            rfid = rfid, uid = uid, entityId = record
        )
    }

    fun parse(intent: Intent, isStudentCard: Boolean): NFCRecord? {
        val uid = try {
            intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)
        } catch (e: Exception) {
            null
        }
        val cardUID = uid?.toColonHex()

        val allMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)

        // Without NDEF messages only the UID is available, so the method logs it and returns
        // early.
        val messages: Array<NdefMessage?> = if (allMessages == null) {
            val record = createRecord(record = null, rfid = null, uid = uid)
            log.info(
                "Breadcrumbs",
                "NFC_DETECTED",
                mapOf("uid" to cardUID, "record" to null, "rfid" to null, "intent_action" to intent.action)
            )
            return record
        } else {
            // Each parcelable is cast to NdefMessage; an element of any other type throws
            // ClassCastException here.
            Array(allMessages.size) { i -> allMessages[i] as NdefMessage }
        }

        val firstMessage = messages[0]!!

        // Only the first record of the first message is decoded.
        val rawRecordContent = firstMessage.records[0].payload
        var checkRecordContent = String(rawRecordContent, Charsets.UTF_8)

        var newTags: Array<String> = arrayOf()
        // Case: Student Path - NDEF ONLY
        var maskThisLog = false
        // Student cards accept the long or short student marker, and other cards accept the
        // vehicle or driver markers; the first matching branch wins, and the driver markers turn
        // on log masking.
        if (isStudentCard && checkRecordContent.contains("/rfid/student/")) {
            newTags = checkRecordContent.split("/rfid/student/").toTypedArray()
        } else if (isStudentCard && checkRecordContent.contains("/r/s/")) {
            newTags = checkRecordContent.split("/r/s/").toTypedArray()
        } else if (!isStudentCard && checkRecordContent.contains("/rfid/vehicle/")) {
            newTags = checkRecordContent.split("/rfid/vehicle/").toTypedArray()
        } else if (!isStudentCard && checkRecordContent.contains("/r/d/")) {
            newTags = checkRecordContent.split("/r/d/").toTypedArray()
            maskThisLog = true
        } else if (!isStudentCard && checkRecordContent.contains("/rfid/driver/")) {
            newTags = checkRecordContent.split("/rfid/driver/").toTypedArray()
            maskThisLog = true
        }

        // Example: the payload a/r/s/123 splits into [a, 123], giving rfid 123; a missing marker
        // or a repeated marker gives no rfid.
        val rfid = if (newTags.size == 2) newTags[1] else null

        if (isStudentCard) {
            log.info(
                "Breadcrumbs",
                "STUDENT_NFC_DETECTED",
                mapOf("uid" to cardUID, "record" to checkRecordContent, "rfid" to rfid, "intent_action" to intent.action)
            )
        } else {
            val logCardUID = if (maskThisLog) if (cardUID != null) "redacted" else null else cardUID
            val logRecord: String? = if (maskThisLog) {
                // Example: a/r/d/42 splits into [a, r, d, 42], and replacing the last part gives
                // a/r/d/redacted.
                var parts = checkRecordContent.split("/")
                if (parts.count() > 1) {
                    parts = parts.dropLast(1)
                    parts += "redacted"
                    parts.joinToString(separator = "/")
                } else {
                    checkRecordContent
                }
            } else {
                checkRecordContent
            }
            val logRfid: String? = if (maskThisLog) if (rfid != null) "redacted" else null else rfid
            log.info(
                "Breadcrumbs",
                "NFC_DETECTED",
                mapOf("uid" to logCardUID, "record" to logRecord, "rfid" to logRfid, "intent_action" to intent.action)
            )
        }

        if (isStudentCard && (rfid != null) && (validator?.matches(rfid) == false)) {
            log.info(
                "Breadcrumbs",
                "INVALID_STUDENT_NFC_DETECTED",
                mapOf(
                    "uid" to cardUID,
                    "record" to checkRecordContent,
                    "rfid" to rfid,
                    "intent_action" to intent.action,
                    "all_messages" to messages.map { message ->
                        message?.records?.map {
                            it.payload.toString(
                                Charsets.UTF_8
                            )
                        }
                    })
            )
            // A rejected rfid is dropped, but the UID is still returned.
            return createRecord(rfid = null, uid = uid, record = null)
        }

        return createRecord(rfid = rfid, uid = uid, record = null)
    }
}
