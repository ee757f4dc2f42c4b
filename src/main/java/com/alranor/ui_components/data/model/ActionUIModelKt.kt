/*
 * Binds an optional action model onto a TextView, turning it into a styled, clickable action or
 * hiding it when there is no model. The single extension function applies padding, the click
 * handler, a leading icon, text colour, weight, HTML text and alignment, then a background chosen
 * by the model's style and behavior. An explicit background drawable on the model is applied last,
 * so it wins over the style's background.
 */
package com.alranor.ui_components.data.model

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.alranor.ui_components.R
import com.alranor.ui_components.data.model.ActionUIModel.ActionStyle
import com.alranor.ui_components.tintDrawable

/**
 * Styles whose label is drawn at weight 600; OUTLINED_BUTTON and NONE keep the view's current
 * typeface.
 */
private val BUTTON_STYLES_WITH_BOLD_TEXT =
    setOf(
        ActionStyle.FILLED_BUTTON,
        ActionStyle.FLAT_BUTTON,
        ActionStyle.BOTTOM_SLIDE
    )

/**
 * With a null model and updateVisibility true the view is set to GONE; with updateVisibility false
 * the view is left as it was. acquireResult supplies the value handed to the model's
 * onActionResult after a click.
 */
fun TextView.applyActionUIModel(
    actionUIModel: ActionUIModel?,
    updateVisibility: Boolean = true,
    acquireResult: (() -> Any?)? = null,
) {
    when {
        actionUIModel != null -> {
            // Padding changes only when the model has a rect; otherwise the view's existing
            // padding is kept.
            actionUIModel.paddingRect?.let {
                setPadding(
                    it.left,
                    it.top,
                    it.right,
                    it.bottom
                )
            }
            setOnClickListener {
                actionUIModel.onClick()
                // onClick always runs first; onActionResult runs only if both it and acquireResult
                // are set and acquireResult returns a non-null value.
                actionUIModel.onActionResult?.let { onActionResult ->
                    acquireResult?.invoke()?.let { onActionResult(it) }
                }
            }
            // A tinted icon goes in the start slot. Without an icon all compound drawables are
            // cleared, so a reused view does not keep an earlier icon.
            actionUIModel.text.icon?.let { icon ->
                ContextCompat.getDrawable(context, icon.drawable)
                    ?.tintDrawable(context, actionUIModel.text.iconTint)
                    .also { setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
                setCompoundDrawablePadding(actionUIModel.text.iconPadding)
            } ?: run { setCompoundDrawablesWithIntrinsicBounds(null, null, null, null) }
            setTextColor(ContextCompat.getColor(context, actionUIModel.text.colorResId))
            if (actionUIModel.style in BUTTON_STYLES_WITH_BOLD_TEXT) {
                setTypeface(Typeface.create(Typeface.SANS_SERIF, 600, false))
            }
            // HTML collapses plain line breaks, so each newline becomes a br tag first; "a\nb"
            // turns into "a<br/>b" and still shows as two lines.
            setText(HtmlCompat.fromHtml(actionUIModel.text.text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY))
            textAlignment = actionUIModel.text.alignment
            // Every ActionStyle is handled here, so adding a style means adding a branch. The
            // behavior picks the colour or drawable within each style.
            when (actionUIModel.style) {
                ActionStyle.OUTLINED_BUTTON -> {
                    background = ContextCompat.getDrawable(context, R.drawable.ic_outlined_rounded_button_background_2px)
                    // Only the outlined style tints the background: one outline drawable is
                    // recoloured per behavior instead of having one drawable for each.
                    backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            when (actionUIModel.behavior) {
                                ActionBehavior.POSITIVE -> R.color.accent
                                ActionBehavior.NEGATIVE -> R.color.error
                                ActionBehavior.NEUTRAL -> R.color.textColorSecondary
                            }
                        )
                }
                ActionStyle.FILLED_BUTTON ->
                    background = ContextCompat.getDrawable(
                        context,
                        when (actionUIModel.behavior) {
                            ActionBehavior.POSITIVE -> R.drawable.tripcom_button_background
                            ActionBehavior.NEGATIVE -> R.drawable.error_button_background
                            ActionBehavior.NEUTRAL -> R.drawable.neutral_button_background
                        }
                    )
                ActionStyle.BOTTOM_SLIDE -> {
                    background =
                        ContextCompat.getDrawable(
                            context,
                            when (actionUIModel.behavior) {
                                ActionBehavior.POSITIVE -> R.color.accent
                                ActionBehavior.NEGATIVE -> R.color.error
                                ActionBehavior.NEUTRAL -> R.color.tripcomGray
                            }
                        )
                }
                ActionStyle.FLAT_BUTTON -> {
                    background =
                        ContextCompat.getDrawable(
                            context,
                            when (actionUIModel.behavior) {
                                ActionBehavior.POSITIVE -> R.drawable.flat_positive_button_background
                                ActionBehavior.NEGATIVE -> R.drawable.flat_negative_button_background
                                ActionBehavior.NEUTRAL -> R.drawable.flat_neutral_button_background
                            }
                        )
                }
                ActionStyle.NONE -> {
                    // NONE removes any background left from an earlier binding.
                    background = null
                }
            }
            // Runs after the style branch, so it replaces the background the style chose.
            actionUIModel.backgroundDrawable?.let { drawable ->
                setBackground(
                    ContextCompat.getDrawable(
                        context,
                        drawable
                    )
                )
            }
            if (updateVisibility) {
                visibility = View.VISIBLE
            }
        }
        updateVisibility -> visibility = View.GONE
    }
}
