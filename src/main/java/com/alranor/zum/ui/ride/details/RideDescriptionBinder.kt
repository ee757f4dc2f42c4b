/*
 * Chooses which of two ride-description views to show from the ride's user labels, and fills it
 * in. With no labels, both views are hidden. With a warning title, a warning message and a
 * description all non-empty, the layout with a partly underlined formatted string is shown, and
 * tapping it opens a bottom sheet with the warning. With only a description, the plain text view
 * shows it; otherwise both views are hidden. A tap on the layout goes through
 * onUnexpectedDescriptionClicked to showWarningDialog.
 */
package com.alranor.zum.ui.ride.details

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.zum.R
import com.alranor.zum.data.model.ride.RideModel

object RideDescriptionBinder {

    @JvmStatic
    fun bind(
        activity: FragmentActivity,
        rideModel: RideModel,
        descriptionTextView: TextView,
        unexpectedDescriptionTextView: TextView,
        unexpectedDescriptionLayout: LinearLayout
    ) {
        // A null label object hides both views and returns before any label field is read.
        val rideLabels = rideModel.rideUserLabels
        if (rideLabels == null) {
            descriptionTextView.visibility = View.GONE
            unexpectedDescriptionLayout.visibility = View.GONE
            return
        }

        val hasTitle = !rideLabels.warningTitle.isNullOrEmpty()
        val hasMessage = !rideLabels.warningMessage.isNullOrEmpty()
        val hasDescription = !rideLabels.description.isNullOrEmpty()

        when {
            // All three must be present; a description with only one of the warning fields falls
            // to the plain-text branch below.
            hasTitle && hasMessage && hasDescription -> {
                descriptionTextView.visibility = View.GONE
                unexpectedDescriptionLayout.visibility = View.VISIBLE

                val mDescription = rideLabels.description
                val warningTitle = rideLabels.warningTitle
                val warningMessage = rideLabels.warningMessage

                val formattedText = String.format(
                    activity.getString(R.string.rideDetailsDescriptionTxtSecond), mDescription
                )
                val content = SpannableString(formattedText)

                try {
                    // The underline starts just past the description's length and runs to the end
                    // of the formatted text: a 4-character description leaves indices 0 to 4 plain
                    // and underlines from 5 onward. If setSpan throws, the catch shows the first
                    // string resource, which does not include the description.
                    content.setSpan(
                        UnderlineSpan(),
                        mDescription.length + 1,
                        formattedText.length,
                        0
                    )
                    unexpectedDescriptionTextView.text = content
                } catch (e: Exception) {
                    unexpectedDescriptionTextView.text = activity.getString(R.string.rideDetailsDescriptionTxtFirst)
                }

                unexpectedDescriptionLayout.setOnClickListener {
                    onUnexpectedDescriptionClicked(
                        activity, warningTitle, warningMessage, it
                    )
                }
            }
            hasDescription -> {
                descriptionTextView.visibility = View.VISIBLE
                unexpectedDescriptionLayout.visibility = View.GONE
                descriptionTextView.text = rideLabels.description
            }
            else -> {
                descriptionTextView.visibility = View.GONE
                unexpectedDescriptionLayout.visibility = View.GONE
            }
        }
    }

    private fun onUnexpectedDescriptionClicked(
        activity: FragmentActivity,
        title: String,
        message: String,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        showWarningDialog(activity, title, message)
    }

    private fun showWarningDialog(activity: FragmentActivity, title: String, message: String) {
        val confirmBtnText = activity.getString(R.string.ok_button)
        PromptBottomSheet.show(activity, title, message, confirmBtnText)
    }
}
