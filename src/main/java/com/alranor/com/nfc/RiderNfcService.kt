package com.alranor.com.nfc

import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import app.logging.ChatLogging
import com.alranor.zum.R
import com.alranor.core.extensions.toSeparatedHex
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * HostApduService that provides the Rider's NFC ID to NFC readers
 *
 * When an external NFC reader selects this application's AID,
 * the stored riderNfcId is sent back followed by the success status
 */
class RiderNfcService : HostApduService() {

    companion object {
        /**
         * The Rider's NFC ID used for identification
         * This is the identifier presented to NFC readers
         */
        var riderNfcId: String? = null
        
        /**
         * Emits true when the rider NFC ID was sent to a reader,
         * false when a command was answered with a failure status
         */
        val activationEvents = MutableSharedFlow<Boolean>()

        /**
         * Success response code after sending the NFC ID (0x9000)
         * Status bytes for success: 90 00
         * - 0x9000 is the standard ISO 7816-4 success code
         */
        private val STATUS_SUCCESS = byteArrayOf(-112, 0) // 90 00 successful command

        /**
         * Failure response code (0x6F00)
         * Status bytes for failure: 6F 00
         * - 0x6F00 indicates an unknown error
         */
        private val STATUS_FAILED = byteArrayOf(111, 0) // 6F 00 Command returns an unknown error

        /**
         * Header bytes for the SELECT AID APDU command
         * Format: CLA INS P1 P2 (Class, Instruction, Parameter 1, Parameter 2)
         * - 00 A4 04 00 is the standard ISO 7816-4 header for selecting an application
         */
        private val SELECT_AID_HEADER = byteArrayOf(0, -92, 4, 0)
    }

    /**
     * Checks whether the received command starts with the SELECT AID header
     * 
     * @param command The command APDU bytes received from the NFC reader
     * @return true if it's a SELECT AID command, false otherwise
     */
    private fun isSelectAidApdu(command: ByteArray): Boolean {
        // Four header bytes plus the Lc byte that gives the AID length; anything shorter cannot
        // name an AID.
        if (command.size < 5) { // Minimum length for a SELECT AID command
            return false
        }

        // Check if the first 4 bytes match the SELECT AID header (00 A4 04 00)
        val header = command.sliceArray(0..3)
        // Only P1=04, P2=00 matches, so other SELECT variants are answered as non-SELECT commands.
        return header.contentEquals(SELECT_AID_HEADER)
    }

    /**
     * Converts a byte to a two-digit hexadecimal string representation
     * 
     * @return Two-digit hex string (e.g. "0A", "FF")
     */
    private fun Byte.toHexByte() = String.format("%02X", this)

    /**
     * Called when the NFC link is deactivated (connection is lost)
     * 
     * @param reason Reason code for deactivation (DEACTIVATION_LINK_LOSS or DEACTIVATION_DESELECTED)
     */
    override fun onDeactivated(reason: Int) {
        ChatLogging.getLogger().log("RiderHostApduService", "NFC connection lost: reason $reason")
    }

    /**
     * Processes APDU (Application Protocol Data Unit) commands from NFC readers
     * This is the core method that handles communication with external devices
     *
     * @param command The command APDU bytes received from the reader
     * @param extras Additional parameters (unused in this implementation)
     * @return Response APDU bytes to be sent back to the reader
     */
    override fun processCommandApdu(command: ByteArray?, extras: Bundle?): ByteArray? {
        // Local copy of the mutable companion value, so the null check and the response use the
        // same ID even if the field is changed meanwhile.
        val riderNfcId = riderNfcId
        if (riderNfcId == null) {
            ChatLogging.getLogger().log("RiderHostApduService", "Responded with STATUS_FAILED because rider NFC Id is null")
            // emit runs in a coroutine so this callback never waits on collectors; if nobody is
            // collecting, the event is dropped.
            GlobalScope.launch {
                activationEvents.emit(false)
            }
            return STATUS_FAILED
        }

        if (command == null) {
            ChatLogging.getLogger().log("RiderHostApduService", "Responded with STATUS_FAILED because command is null")
            GlobalScope.launch {
                activationEvents.emit(false)
            }
            return STATUS_FAILED
        }

        ChatLogging.getLogger().log("RiderHostApduService", "Received APDU: ${command.joinToString { it.toHexByte() }}")

        if (isSelectAidApdu(command)) {
            // Lc is read unsigned, so byte 0x07 gives 7 and 0xF0 gives 240 rather than -16.
            val length = command[4].toInt() and 0xFF

            // With Lc 7 the command needs at least 12 bytes; this keeps the slice inside the
            // array. A trailing Le byte is still accepted.
            if (command.size < length + 5) {
                ChatLogging.getLogger().log("RiderHostApduService", "Responded with STATUS_FAILED because AID length exceeds command size")
                GlobalScope.launch {
                    activationEvents.emit(false)
                }
                return STATUS_FAILED
            }

            // Extract the AID from the command
            val aidRequested = command.sliceArray(5 until length + 5).toSeparatedHex("")
            
            // Compare with our expected AID
            if (aidRequested.equals(getString(R.string.nfc_application_id_extended), true)) {
                // The ID's UTF-8 bytes followed by 90 00, so ID "AB" gives 41 42 90 00.
                val responseApdu = riderNfcId.toByteArray() + STATUS_SUCCESS

                ChatLogging.getLogger().log("RiderHostApduService", "Responding with Rider NFC ID: ${if (riderNfcId.isNotBlank()) "redacted" else riderNfcId}")
                GlobalScope.launch {
                    activationEvents.emit(true)
                }
                return responseApdu
            } else {
                ChatLogging.getLogger().log("RiderHostApduService", "Unknown AID received: $aidRequested")
                GlobalScope.launch {
                    activationEvents.emit(false)
                }
                return STATUS_FAILED
            }
        }
        // Every command other than SELECT fails and emits false, so a reader must select the AID
        // first.
        ChatLogging.getLogger().log("RiderHostApduService", "Not a Select AID APDU command")
        GlobalScope.launch {
            activationEvents.emit(false)
        }
        return STATUS_FAILED
    }
}
