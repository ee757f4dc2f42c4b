/*
 * An AppCompatCheckBox whose constructor also inflates a layout resource, passing null as the
 * parent.
 */
package com.alranor.ui_components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class ZumCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatCheckBox(context, attrs) {

    init {
        inflate(context, LayoutIds.zumCheckbox, null)
    }
}
