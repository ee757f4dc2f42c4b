/*
 * Puts a CodeInputView in an activity and checks its six digit fields: typing a digit moves focus
 * to the next field, getEnteredCode returns the code only while all six hold a digit and null
 * otherwise, the complete listener receives each finished code, and a six-digit string set on the
 * first field is spread over all of them.
 */
package com.alranor.ui_components.codevalidationview

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.alranor.ui_components.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodeInputViewTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val view = CodeInputView(activity).also { activity.setContentView(it) }
    private val results = mutableListOf<String?>()
    private fun field(id: Int) = view.findViewById<EditText>(id)

    init {
        // Registered once per test instance, so every test records each code passed to the
        // listener.
        view.setOnCompleteListener { _, code -> results.add(code) }
    }

    @Test
    fun typingADigitMovesOnAndTheCodeCountsOnlyWhenEveryFieldIsFilled() {
        field(R.id.firstInput).setText("4")
        assertTrue(field(R.id.secondInput).isFocused)
        // With only the first field filled, the code is incomplete.
        assertNull(view.getEnteredCode())

        listOf(R.id.secondInput, R.id.thirdInput, R.id.fourthInput, R.id.fifthInput, R.id.sixthInput)
            .forEachIndexed { i, id -> field(id).setText("${i + 5}") }
        assertEquals("456789", view.getEnteredCode())
        assertEquals("456789", results.last())

        // Clearing any one field makes the code incomplete again.
        field(R.id.thirdInput).setText("")
        assertNull(view.getEnteredCode())
    }

    @Test
    fun pastedCodeIsSpreadOverTheFields() {
        field(R.id.firstInput).setText("123456")

        assertEquals("123456", view.getEnteredCode())
        assertEquals("6", field(R.id.sixthInput).text.toString())
        assertEquals("123456", results.last())
    }
}
