package nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import com.alranor.core.extensions.toColonHex
import com.alranor.core.model.NFCRecord
import logging.log

/**
 * Central reader used by breadcrumbing.
 * Reads STUDENT cards over IsoDep (AID), parses NDEF for the others.
 */
object NfcReader {

    data class AIDMapping(
        val riderAIDHex: String
    )

    private lateinit var aidMapping: AIDMapping
    /**
     * lazy uses synchronized initialisation by default, so one parser is created on first use and
     * shared.
     */
    private val parserLazy = lazy { createParser() }

    /** ISO-DEP SELECT APDU for the configured AID (hex) */
    private fun buildSelectCommand(riderAidHex: String): ByteArray {
        // Each pair of hex digits becomes one byte, e.g. "A00001" gives 3 bytes. A non-hex pair
        // throws NumberFormatException.
        val aid = riderAidHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // ISO 7816-4 SELECT by name: CLA 00, INS A4, P1 04, P2 00, then Lc set to the AID length,
        // then the AID. A 3-byte AID gives an 8-byte command.
        val apdu = byteArrayOf(
            0x00, 0xA4.toByte(), 0x04, 0x00, aid.size.toByte()
        ) + aid
        return apdu
    }

    private fun getParser() = parserLazy.value

    /**
     * Selects the configured AID on an IsoDep tag and reads the rider id from the response.
     * Returns null if reading fails.
     *
     * Note: This is a blocking I/O call; call it from a background thread.
     */
    private fun readIsoDep(dep: IsoDep, isStudentCard: Boolean): NFCRecord? {
        return try {
            dep.connect()
            // A null response throws here, and the catch turns it into a null record.
            val response = dep.transceive(buildSelectCommand(aidMapping.riderAIDHex))!!
            // A response that does not end in the 90 00 success status gives no record.
            if (response.size < 2 || response[response.size - 2] != 0x90.toByte() || response[response.size - 1] != 0x00.toByte()) {
                log.warn("Breadcrumbs", "IsoDep select failed - returning null NFC record")
                return null
            }
            val payload = response.dropLast(2).toByteArray() // Drop the trailing status word (90 00)
            val rfid = String(payload)
            log.info("Breadcrumbs", "STUDENT_NFC_DETECTED", mapOf("rider_id" to rfid))
            NFCRecord.from(rfid = rfid)
        } catch (e: Exception) {
            log.error("Breadcrumbs", "IsoDep read error", e)
            null
        } finally {
            // The tag is closed even when connect or transceive fails.
            dep.close()
        }
    }

    /**
     * NfcA / UID fallback path: the record only carries the card UID.
     */
    private fun readNfcA(nfcA: NfcA, isStudentCard: Boolean): NFCRecord? {
        // The tag id may be null. It is then logged and passed on as null.
        val uid = nfcA.tag.id
        log.info("Breadcrumbs", "Read UID from NfcA tag",
            mapOf(
                "student_card" to isStudentCard,
                "uid" to uid?.toColonHex()
            )
        )
        return NFCRecord.from(uid = uid)
    }

    private fun createParser(): NfcIntentParser = NfcIntentParser()

    /**
     * Main read entry point. Logic:
     * - If IsoDep present -> STUDENT cards are read via AID selection, others are parsed from NDEF.
     * - If Ndef present -> parse NDEF.
     * - If NfcA only -> read UID (no rider_id).
     */
    fun readTag(intent: Intent, isStudentCard: Boolean): NFCRecord? {
        // With no tag extra there is nothing to read, so the result is null.
        val tag: Tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) ?: run {
            log.warn("Breadcrumbs", "Tag not found - returning null NFC record")
            return null
        }

        // IsoDep is checked before Ndef, so a tag that supports both takes the IsoDep branch.
        // Non-student cards still go through the NDEF parser there.
        return when {
            // Found IsoDep tag
            IsoDep.get(tag) != null -> {
                if (isStudentCard) {
                    // Read Student Card
                    val dep = IsoDep.get(tag)!!
                    readIsoDep(dep, isStudentCard)
                } else {
                    log.debug("Breadcrumbs", "IsoDep only supported for Student cards")
                    getParser().parse(intent, isStudentCard)
                }
            }

            // Found Tag NDEF, parse it for everyone
            Ndef.get(tag) != null -> {
                getParser().parse(intent, isStudentCard)
            }

            // Get UID as metadata
            NfcA.get(tag) != null -> {
                val nfca = NfcA.get(tag)!!
                readNfcA(nfca, isStudentCard)
            }

            // Other tag technologies are not read
            else -> {
                log.debug("Breadcrumbs", "Unknown tag tech - Not IsoDep/Ndef/NfcA")
                null
            }
        }
    }
}
