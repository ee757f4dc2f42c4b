/*
 * Sets the title and value colours of a ride detail row from two flags.
 */
package com.alranor.zum.ui.ride.details

import android.content.Context
import android.widget.TextView
import com.alranor.zum.R

object RideTextColors {
    fun applyTextColors(
        context: Context,
        highlighted: Boolean,
        alternate: Boolean?,
        titleTextView: TextView,
        valueTextView: TextView
    ) {
        // highlighted wins over alternate, and a null alternate counts as false. The highlighted
        // case and the default case share the title colour and differ only in the value colour.
        if (highlighted) {
            titleTextView.setTextColor(context.getColor(R.color.grey_400_basic_095))
            valueTextView.setTextColor(context.getColor(R.color.grey_400_basic_095))
        } else if (alternate == true) {
            titleTextView.setTextColor(context.getColor(R.color.warning_primaryDefault))
            valueTextView.setTextColor(context.getColor(R.color.warning_primaryDefault))
        } else {
            titleTextView.setTextColor(context.getColor(R.color.grey_400_basic_095))
            valueTextView.setTextColor(context.getColor(R.color.grey_100))
        }
    }
}
