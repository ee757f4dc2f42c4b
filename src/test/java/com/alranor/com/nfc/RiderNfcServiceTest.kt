/*
 * Checks that RiderNfcService, with a rider id set, answers with one failure status both to a
 * select of another AID and to a non-select command.
 */
package com.alranor.com.nfc

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RiderNfcServiceTest {

    private val service = Robolectric.buildService(RiderNfcService::class.java).create().get()

    private fun selectAid(aidHex: String): ByteArray {
        // Two hex characters make one byte, so a 14-character string gives seven.
        val aid = aidHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // The fifth byte is the AID length.
        return byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, aid.size.toByte()) + aid
    }

    @After
    fun forgetRider() {
        // riderNfcId is static, so it is cleared to keep it out of later tests.
        RiderNfcService.riderNfcId = null
    }

    @Test
    fun failsAnotherAidOrAnotherCommand() {
        RiderNfcService.riderNfcId = "RIDER42"
        val failed = byteArrayOf(0x6F, 0x00)

        assertArrayEquals(failed, service.processCommandApdu(selectAid("A0000000031010"), null))
        assertArrayEquals(failed, service.processCommandApdu(byteArrayOf(0x00, 0xB0.toByte(), 0x00, 0x00, 0x00), null))
    }
}
