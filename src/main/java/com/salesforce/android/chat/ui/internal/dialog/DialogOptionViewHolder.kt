/*
 * Fills one photo-source option row. bind finds the icon and label views by id inside the held
 * view. It sets the source's drawable, tinted with the shared option colour, and the source's
 * label string. ViewHolderFactory creates the holders, so callers can supply a subclass.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.salesforce.android.chat.ui.ChatColors
import com.salesforce.android.chat.ui.ChatIds
import com.salesforce.android.service.common.ui.views.SalesforceTextView

internal open class DialogOptionViewHolder(open val view: View) {
    open fun bind(source: PhotoSourceAdapter.PhotoSource) {
        val drawable = ContextCompat.getDrawable(view.context, source.icon)
        val tintColor = ContextCompat.getColor(view.context, ChatColors.optionIconTint)
        val text = view.context.getString(source.label)

        view.findViewById<AppCompatImageView>(ChatIds.optionIcon).also {
            it.setImageDrawable(drawable)
            // A single-colour ColorStateList applies the same tint in every view state.
            it.imageTintList = ColorStateList.valueOf(tintColor)
        }

        view.findViewById<SalesforceTextView>(ChatIds.optionLabel).text = text
    }

    open class ViewHolderFactory {
        open fun create(view: View): DialogOptionViewHolder {
            return DialogOptionViewHolder(view)
        }
    }
}
