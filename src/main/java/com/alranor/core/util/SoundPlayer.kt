/*
 * Plays one of two message sounds once, choosing the private-message sound when the flag is set.
 */
package com.alranor.core.util

import android.content.Context
import android.media.MediaPlayer
import media.R

object SoundPlayer {

    fun playSound(context: Context, requiredFromPrivateSender: Boolean) {
        val mediaPlayer = if (requiredFromPrivateSender) {
            MediaPlayer.create(context, R.raw.private_message_sound)
        } else {
            MediaPlayer.create(context, R.raw.message_sound)
        }

        mediaPlayer.setVolume(100.0f, 100.0f)
        mediaPlayer.isLooping = false
        // Each call creates a new player, which releases itself when playback completes.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }
}
