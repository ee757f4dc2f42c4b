/*
 * Shows PromptBottomSheet on a real activity and checks its two kinds of content: a text input
 * whose Send action is enabled only within the character limit and which hands the typed text to
 * onSubmitInput, and a list of actions whose click runs the action's onClick and then passes its
 * model to onAction. Actions are found among the sheet's RecyclerView rows by their text, and the
 * looper is idled before each lookup so the list has laid out.
 */
package com.alranor.ui_components

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.InputTextUIModel
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.zum.aplication.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class PromptBottomSheetTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableListOf<Any>()

    /**
     * Idles the main looper after showing, so the sheet's views exist before the test looks them
     * up.
     */
    private fun show(model: BottomSheetPromptUIModel) = PromptBottomSheet(activity, model).also {
        it.show()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun PromptBottomSheet.action(text: String): TextView {
        shadowOf(Looper.getMainLooper()).idle()
        val list = findViewById<RecyclerView>(R.id.list)!!
        // Every row of the list is cast to TextView, and first throws if no row carries the text.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text.toString() == text }
    }

    @Test
    fun submitFollowsTheCharacterLimitAndHandsOverTheText() {
        val sheet = show(
            BottomSheetPromptUIModel(
                content = ContentUIModel(inputText = InputTextUIModel(submitButtonText = "Send", cancelButtonText = "Cancel", characterLimit = 5)),
                onSubmitInput = { events.add("submit:$it") },
                onDismiss = { events.add("dismiss") }
            )
        )
        val input = sheet.findViewById<EditText>(R.id.inputField)!!
        // The list's new state is worked out on a background thread.
        val sendEnabled = { enabled: Boolean -> AppStart.waitFor("Send enabled=$enabled", 50) { sheet.action("Send").isEnabled == enabled } }
        // Empty input keeps Send disabled.
        sendEnabled(false)

        // Six characters exceed the limit of 5, so Send stays disabled.
        input.setText("abcdef")
        sendEnabled(false)
        // Exactly five characters reach the limit and enable Send.
        input.setText("abcde")
        sendEnabled(true)

        sheet.action("Send").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Submitting passes the text to onSubmitInput first, then dismisses the sheet, which calls
        // onDismiss.
        assertEquals(listOf("submit:abcde", "dismiss"), events)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun anActionRunsItsClickThenHandsItsModelToOnAction() {
        // An anonymous Serializable with no equals, so onAction must receive this very object.
        val option = object : Serializable {}
        val sheet = show(
            BottomSheetPromptUIModel(
                title = TextUIModel("Choose"),
                content = ContentUIModel(text = TextUIModel("One of these")),
                actions = listOf(
                    ActionUIModel(text = TextUIModel("Keep")),
                    ActionUIModel(text = TextUIModel("Cancel ride"), model = option, onClick = { events.add("click") })
                ),
                onAction = { events.add(it) }
            )
        )

        // No idle follows the click: onClick and onAction run within the click itself.
        sheet.action("Cancel ride").performClick()

        assertEquals(listOf("click", option), events)
        // Choosing an action also closes the sheet.
        assertFalse(sheet.isShowing)
    }
}
