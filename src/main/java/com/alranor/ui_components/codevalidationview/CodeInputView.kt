package com.alranor.ui_components.codevalidationview

import blockinput.BlockKeyListener
import blockinput.BlockTextWatcher
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.alranor.ui_components.databinding.FormFieldsBinding
import com.alranor.ui_components.tools.showKeyboard

/**
 * This is a CustomView that allows the user to enter a code.
 * It provides the following functionalities:
 *
 * - 1. Auto navigate between the EditTexts making it easy to enter numbers without having to
 *      click on the EditTexts.
 * - 2. Allows the user to easily move back with backspace
 * - 3. When CodeInputView is viewed, the keyboard is shown automatically
 * */
class CodeInputView @JvmOverloads constructor(
    private val ctx: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {

    private val binding = FormFieldsBinding.inflate(
        LayoutInflater.from(ctx), this, true
    )

    private val editTexts: MutableList<EditText> = mutableListOf()
    /**
     * Shared with every BlockTextWatcher. getEnteredCode treats the code as complete only when
     * this set's size equals the number of fields.
     */
    private var filledDigits = mutableSetOf<EditText>()
    private var onCompleteListener: ((anyError: Boolean, code: String?) -> Unit)? = null

    /**
     * Fired from the watchers on every change. The code is null while any digit is unfilled.
     */
    private val textChangeCallback: (hasError: Boolean) -> Unit = {
        // Notify the listener with the current state and the entered code
        onCompleteListener?.invoke(it, getEnteredCode())
    }

    init {
        // The order added here is the digit order of the entered code and the order used for
        // moving between fields.
        editTexts.add(binding.firstInput)
        editTexts.add(binding.secondInput)
        editTexts.add(binding.thirdInput)
        editTexts.add(binding.fourthInput)
        editTexts.add(binding.fifthInput)
        editTexts.add(binding.sixthInput)

        // Automatically show the keyboard of the 1st digit
        binding.firstInput.showKeyboard()

        for (editText in editTexts) {
            // Adding Custom TextChangeListener that will handle Validation and auto-advance logic
            val blockTextWatcher = BlockTextWatcher(
                editText, editTexts, filledDigits, textChangeCallback
            )
            editText.addTextChangedListener(blockTextWatcher)

            editText.setOnClickListener {
                // Allow the user to move to another digit by clicking on it.
                editText.requestFocus()

                // Show keyboard to let user continue entering code
                editText.showKeyboard()
            }

            // Custom BackspaceListener that will handle moving back while emptying the fields.
            editText.setOnKeyListener(BlockKeyListener(editText, editTexts))
        }
    }

    /**
     * Focus goes to the last field only after every field has been emptied, since it is checked
     * inside the loop.
     */
    fun clear() {
        for (editText in editTexts) {
            editText.text.clear()

            if (editText == editTexts.last()) {
                // Focus on the last digit so user can go back to fill the
                // any missing digits with back-space or change the digits.
                editText.requestFocus()
            }
        }
    }

    /**
     * With all six fields holding 1 to 6 this returns "123456". With five filled it returns null.
     */
    fun getEnteredCode(): String? {

        // Returning the entered code but only if all the digits have been filled.
        return if (editTexts.size == filledDigits.size) {
            editTexts.joinToString("") { it.text.toString() }
        } else {
            // return `null` to indicate that code is not complete.
            null
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnCompleteListener(cb: (anyError: Boolean, code: String?) -> Unit) {
        onCompleteListener = cb
    }
}
