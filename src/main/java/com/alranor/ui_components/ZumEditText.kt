/*
 * Wraps a TextInputLayout, an edit text and a password-toggle image in a LinearLayout configured
 * from XML. The constructor inflates the layout into this view, binds the three children, reads
 * every styled attribute into locals, recycles the array, then applies the values. Masking is
 * applied in a set order: the isPassword transformation, then setInputType, then isPassword again,
 * then setPasswordMode, which adds a tap toggle that flips passwordVisible and the masking
 * together. The public setters can be called later to change the input type, the masking, the
 * visibility flag or the toggle.
 */
package com.alranor.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import resources.ResourceResolver

class ZumEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    var textInputLayout: TextInputLayout? = null
    var editText: AppCompatEditText? = null
    var imageView: ImageView? = null
    /**
     * Whether the toggle currently shows plain text; it starts false, so the first tap in password
     * mode reveals the text.
     */
    private var passwordVisible: Boolean = false

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(LayoutIds.zumEditText, this, true)
        bindViews()
        applyAttributes(attrs)
    }

    private fun bindViews() {
        textInputLayout = findViewById(ViewIds.textInputLayout)
        editText = findViewById(ViewIds.editText)
        imageView = findViewById(ViewIds.passwordToggle)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, Styleable.zumEditText, 0, 0).apply {
            val hint = getString(Styleable.zumEditTextHint)
            val laybelHint = getString(Styleable.zumEditTextLabelHint)
            val textHint = getString(Styleable.zumEditTextText)
            val hintColor = getColor(Styleable.zumEditTextHintColor, ContextCompat.getColor(context, ActionColors.hint))
            val textColor = getColor(Styleable.zumEditTextTextColor, ContextCompat.getColor(context, ActionColors.text))
            val backgroundColor = getColor(Styleable.zumEditTextBackgroundColor, ContextCompat.getColor(context, ActionColors.inputBackground))
            val isPasswordMode = getBoolean(Styleable.zumEditTextPasswordMode, false)
            val isPassword = getBoolean(Styleable.zumEditTextIsPassword, false)
            val focusable = getBoolean(Styleable.zumEditTextFocusable, true)
            val focusableInTouchMode = getBoolean(Styleable.zumEditTextFocusableInTouchMode, true)
            val allCaps = getBoolean(Styleable.zumEditTextAllCaps, false)

            var inputType = InputType.TYPE_CLASS_TEXT
            try {
                inputType = getInt(Styleable.zumEditTextInputType, InputType.TYPE_CLASS_TEXT)
            } catch (e: Exception) {
                // Keeps the plain text input type when the attribute can't be read
            }

            val iconFront = getResourceId(Styleable.zumEditTextIconStart, -1)
            val iconBack = getResourceId(Styleable.zumEditTextIconEnd, -1)
            val singleLine = getBoolean(Styleable.zumEditTextSingleLine, false)
            val enable = getBoolean(Styleable.zumEditTextEnabled, true)
            val maxLines = getInt(Styleable.zumEditTextEms, -1)
            val maxLength = getInt(Styleable.zumEditTextMaxLength, -1)
            val errorTextAppearance = getResourceId(Styleable.zumEditTextErrorTextAppearance, -1)

            // Recycled before anything is applied; all code after this uses only the locals read
            // above.
            recycle()

            textInputLayout?.setBackgroundColor(backgroundColor)

            textInputLayout?.hint = hint

            textInputLayout?.setHintTextColor(ColorStateList.valueOf(hintColor))

            // Assigned after hint, so a non-empty label hint wins; a null or empty one leaves hint
            // in place.
            if (laybelHint != null && laybelHint.isNotEmpty()) {
                textInputLayout?.hint = laybelHint
            }

            editText?.setText(textHint)
            editText?.setTextColor(textColor)
            editText?.setFocusable(focusable)
            editText?.setAllCaps(allCaps)
            editText?.setFocusableInTouchMode(focusableInTouchMode)
            editText?.isSingleLine = singleLine
            editText?.isEnabled = enable

            if (isPassword) {
                editText?.transformationMethod = PasswordTransformationMethod()
            } else {
                editText?.transformationMethod = null
            }

            setInputType(inputType)
            // A plain input type replaces the mask set above, so isPassword masks the text again.
            if (isPassword) setPasswordInputType(true)
            setPasswordMode(isPasswordMode)

            // The -1 unset default fails this test, so no icon or padding is set without the
            // attribute.
            if (iconFront > 0) {
                val drawable = ResourceResolver.resolveDrawable(context, iconFront)
                editText?.compoundDrawablePadding = context.resources.getDimensionPixelSize(BackgroundDefaults.drawablePadding)
                editText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }

            if (iconBack > 0) {
                val drawable = ResourceResolver.resolveDrawable(context, iconBack)
                editText?.compoundDrawablePadding = context.resources.getDimensionPixelSize(BackgroundDefaults.drawablePadding)
                // Keeps the start icon set above.
                editText?.setCompoundDrawablesWithIntrinsicBounds(editText?.compoundDrawables?.get(0), null, drawable, null)
            }

            // Takes the Ems attribute value; 0 or less, including the -1 default, leaves the width
            // unchanged.
            if (maxLines > 0) {
                editText?.setEms(maxLines)
            }

            if (maxLength > 0) {
                // Replaces any filters already on the edit text; with maxLength 10, typing stops
                // at ten characters.
                editText?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
            }

            if (errorTextAppearance > 0) {
                textInputLayout?.setErrorTextAppearance(errorTextAppearance)
            }
        }
    }

    /**
     * Null falls back to plain text input; any other value is passed to the edit text as given.
     */
    fun setInputType(inputType: Int?) {
        if (inputType != null) {
            editText?.setInputType(inputType)
        } else {
            editText?.setInputType(InputType.TYPE_CLASS_TEXT)
        }
    }

    /**
     * Changes only the masking; passwordVisible and the toggle's tint stay as they were.
     */
    fun setPasswordInputType(isPassword: Boolean) {
        if (isPassword) {
            editText?.transformationMethod = PasswordTransformationMethod()
        } else {
            editText?.transformationMethod = null
        }
    }

    /**
     * Changes only the flag; masking and tint update on the next toggle tap, which inverts the
     * flag first, so setShowPassword(true) followed by a tap masks the text.
     */
    fun setShowPassword(isPasswordVisible: Boolean) {
        passwordVisible = isPasswordVisible
    }

    /**
     * false hides the toggle but leaves any tap handler attached by an earlier call with true.
     */
    fun setPasswordMode(isPasswordMode: Boolean) {
        if (isPasswordMode) {
            imageView?.visibility = VISIBLE
            imageView?.setOnClickListener {
                passwordVisible = !passwordVisible
                if (passwordVisible) {
                    editText?.transformationMethod = null
                } else {
                    editText?.transformationMethod = PasswordTransformationMethod()
                }
                // Moves the cursor to the end of the text after the transformation change.
                editText?.let { editText?.setSelection(it.length()) }
                // Set on every tap, so both the masked and the plain state use sans-serif.
                editText?.typeface = Typeface.create(Typeface.SANS_SERIF, 0)
                // Primary tint while the text is shown, inactive tint while it is masked.
                imageView?.setColorFilter(ContextCompat.getColor(context, if (passwordVisible) ActionColors.primary else ActionColors.inactive))
            }
        } else {
            imageView?.visibility = GONE
        }
    }
}
