/*
 * Feeds NfcReader.readTag intents built around mock tags and checks the record it returns. The
 * record holds the tag's uid, plus an rfid taken from the URI in an NDEF message when that URI
 * carries a vehicle or driver prefix.
 */
package nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NfcReaderTest {

    /**
     * Serves both as the mock tag's id and as the intent's EXTRA_ID, so record.uid is compared
     * against it.
     */
    private val uid = byteArrayOf(0x04, 0x1A, 0x2B)

    /**
     * One empty extras bundle per tech keeps the extras array as long as the tech list.
     */
    private fun tag(vararg techs: Int): Tag = Tag.createMockTag(uid, techs, Array(techs.size) { Bundle() }, 0L)

    private fun tagIntent(tag: Tag, uri: String? = null) = Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_TAG, tag)
        .putExtra(NfcAdapter.EXTRA_ID, uid)
        .apply {
            if (uri != null) {
                // A given URI goes into a single NDEF message holding one URI record.
                putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(NdefMessage(NdefRecord.createUri(uri))))
            }
        }

    @Test
    fun readsTheIdAfterAVehicleOrDriverPrefixOfAnNdefTag() {
        val vehicle = NfcReader.readTag(tagIntent(tag(NDEF), "https://tags.example/rfid/vehicle/VAN-7"), false)!!
        assertEquals("VAN-7", vehicle.rfid)
        assertArrayEquals(uid, vehicle.uid)

        // The short /r/d/ path is read like /rfid/driver/, giving D-42.
        assertEquals("D-42", NfcReader.readTag(tagIntent(tag(NDEF), "https://tags.example/r/d/D-42"), false)!!.rfid)
    }

    @Test
    fun keepsOnlyTheUidWhenAStudentPrefixIsReadForALogin() {
        val record = NfcReader.readTag(tagIntent(tag(NDEF), "https://tags.example/rfid/student/S-1"), false)!!
        // A student prefix yields no rfid but keeps the uid.
        assertNull(record.rfid)
        assertArrayEquals(uid, record.uid)
    }

    @Test
    fun parsesTheNdefOfAnIsoDepTagThatIsNoStudentCard() {
        val record = NfcReader.readTag(tagIntent(tag(ISO_DEP, NDEF), "https://tags.example/rfid/driver/D-9"), false)!!
        assertEquals("D-9", record.rfid)
    }

    @Test
    fun readsTheUidOfANfcATag() {
        // An NFC_A tag with no NDEF message gives only the uid.
        val record = NfcReader.readTag(tagIntent(tag(NFC_A)), false)!!
        assertNull(record.rfid)
        assertArrayEquals(uid, record.uid)
    }

    @Test
    fun givesNothingWithoutATag() {
        // With no EXTRA_TAG in the intent the result is null.
        assertNull(NfcReader.readTag(Intent(NfcAdapter.ACTION_TAG_DISCOVERED), false))
    }

    /**
     * Tech codes placed in the mock tag's tech list.
     */
    private companion object {
        const val NFC_A = 1
        const val ISO_DEP = 3
        const val NDEF = 6
    }
}
