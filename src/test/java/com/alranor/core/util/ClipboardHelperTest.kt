/*
 * Checks under Robolectric that ClipboardHelper.copyToClipboard puts the given text on the system
 * clipboard as the primary clip, labelled with the given label, here the app's name resource.
 */
package com.alranor.core.util

import android.content.ClipboardManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.alranor.zum.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClipboardHelperTest {
    @Test
    fun copiesTextUnderItsLabel() {
        val context = RuntimeEnvironment.getApplication()
        ClipboardHelper.copyToClipboard("4711", context.getString(R.string.app_name), context)
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The label is the value of R.string.app_name, so this expects that string to read Zum.
        assertEquals("Zum", clip.description.label)
        assertEquals("4711", clip.getItemAt(0).text)
    }
}
