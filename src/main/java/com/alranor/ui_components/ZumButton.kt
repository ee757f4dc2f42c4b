/*
 * Styles an AppCompatButton from XML: a fixed text appearance comes first, then text size and
 * colour from attributes, with resource defaults when those are absent.
 */
package com.alranor.ui_components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

class ZumButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatButton(context, attrs) {

    init {
        setTextAppearance(UiComponentsStringIds.buttonText)

        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, Styleable.zumButton, 0, 0).apply {
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX; the default sp unit
            // would scale the value a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(Styleable.zumButtonTextSize, resources.getDimension(BackgroundDefaults.buttonTextSize)))

            setTextColor(getColor(Styleable.zumButtonTextColor, ContextCompat.getColor(context, ActionColors.primary)))

            recycle()
        }
    }
}
