/*
 * Turns plain strings, network tags and rich text into TextUIModel values, and applies such a
 * model to a TextView. Tag conversion picks a filled or outlined background from the tag's style,
 * using its colour string when present and a colour resource otherwise. applyTextUIModel then sets
 * text, icon, alignment, background, paddings and visibility in one pass, with the private helpers
 * resolving colour and dimension resource IDs against the view's context.
 */
package com.alranor.ui_components.data.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.alranor.core.network.model.RichText
import com.alranor.core.network.model.Tag
import com.alranor.core.network.model.toTextAlignment
import com.alranor.ui_components.BackgroundDefaults
import com.alranor.ui_components.Color2
import com.alranor.ui_components.tintDrawable
import com.alranor.ui_components.tools.DimensionUtils
import com.alranor.ui_components.tools.ZumLinkMovementMethod

/**
 * Wraps a plain string and leaves every other TextUIModel property at its default.
 */
fun String.toTextUIModel() = TextUIModel(this)

/**
 * Any other background style, including a missing style, yields no background style. A style
 * colour string goes through Color.parseColor, which throws IllegalArgumentException if it cannot
 * be parsed.
 */
fun Tag.toTextUIModel(): TextUIModel {
    return TextUIModel(
        text = this.value,
        backgroundStyle = when (this.style?.background) {
            Tag.BackgroundStyle.FILLED -> {
                // Filled gets the default horizontal and vertical paddings only when the tag has a
                // colour. Without one it uses EMPTY, which puts the same paddingAll value on all
                // four sides.
                TextUIModelBackgroundStyle.Filled(
                    backgroundColor = this.style?.color?.let {
                        TextUIModelColor.TextUIModelColorInt(
                            Color.parseColor(
                                it
                            )
                        )
                    } ?: TextUIModelColor.TextUIModelColorRes(Color2.defaultColor),
                    paddings = if (this.style?.color != null)
                        TextUIModelPaddings() else TextUIModelPaddings.EMPTY,
                    cornerRadius = BackgroundDefaults.cornerRadius
                )
            }

            Tag.BackgroundStyle.OUTLINED -> {
                TextUIModelBackgroundStyle.Outlined(
                    strokeColor = this.style?.color?.let {
                        TextUIModelColor.TextUIModelColorInt(
                            Color.parseColor(
                                it
                            )
                        )
                    } ?: TextUIModelColor.TextUIModelColorRes(Color2.outlineColor)
                )
            }

            else -> null
        },
        icon = this.icon?.toTextIcon(true),
        iconPadding = DimensionUtils.dpToPx(6f)
    )
}

/**
 * Each field is a dimension resource ID, and toInt truncates the pixel value, so 12.75px becomes
 * 12.
 */
private fun TextView.applyPaddings(paddings: TextUIModelPaddings) {
    setPadding(
        context.resources.getDimension(paddings.left).toInt(),
        context.resources.getDimension(paddings.top).toInt(),
        context.resources.getDimension(paddings.right).toInt(),
        context.resources.getDimension(paddings.bottom).toInt()
    )
}

/**
 * Only the properties below are touched, so a reused view keeps its earlier padding, movement
 * method and max lines when the model does not set them. A null model only hides the view, and
 * only when updateVisibility is true.
 */
fun TextView.applyTextUIModel(
    textUIModel: TextUIModel?,
    updateVisibility: Boolean = true,
    handleLinks: Boolean = false,
    applyStyle: Boolean = false
) {
    if (textUIModel != null) {
        setTextColor(ContextCompat.getColor(context, textUIModel.colorResId))
        // Line breaks are turned into HTML breaks before parsing
        text = HtmlCompat.fromHtml(textUIModel.text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val icon = textUIModel.icon
        if (icon != null) {
            val drawable = ContextCompat.getDrawable(context, icon.drawable)?.tintDrawable(
                context,
                textUIModel.iconTint
            )

            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            compoundDrawablePadding = textUIModel.iconPadding
        } else {
            // Clearing the compound drawables stops an icon from an earlier model from staying on
            // a reused view.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        textAlignment = textUIModel.alignment

        if (applyStyle) {
            // The model's typeface value is passed as the style argument, so it is read as a
            // Typeface style constant such as Typeface.BOLD.
            typeface = Typeface.create("", textUIModel.typeface)
        }

        (textUIModel.backgroundStyle as? TextUIModelBackgroundStyle.Outlined)?.let {
            // Outlined is checked before Filled. Its corner radius and stroke width are dimension
            // resource IDs converted to pixels.
            background = GradientDrawable().apply {
                cornerRadius = context.resources.getDimension(it.cornerRadius)
                setColor(it.backgroundColor.toColorInt(context))
                setStroke(
                    context.resources.getDimension(it.strokeWidth).toInt(),
                    it.strokeColor.toColorInt(context)
                )
            }

            applyPaddings(it.paddings)
        } ?: run {
            (textUIModel.backgroundStyle as? TextUIModelBackgroundStyle.Filled)?.let {
                setBackground(
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // A null radius leaves square corners. Otherwise the value is converted to
                        // Int and read as a dimension resource ID.
                        it.cornerRadius?.let { cornerRadius ->
                            this.cornerRadius = context.resources.getDimension(cornerRadius.toInt())
                        }
                        setColor(it.backgroundColor.toColorInt(context))
                    }
                )

                applyPaddings(it.paddings)
            } ?: run {
                // Without a background style, the plain colour replaces any drawable set by an
                // earlier call, while the padding is left unchanged.
                setBackgroundColor(ContextCompat.getColor(context, textUIModel.backgroundColorResId))
            }
        }

        // This always overrides any gravity set elsewhere on the view.
        gravity = Gravity.CENTER_VERTICAL

        if (handleLinks) {
            movementMethod = ZumLinkMovementMethod.DEFAULT
        }

        textUIModel.maxLines?.let {
            maxLines = it
        }

        if (updateVisibility) {
            visibility = View.VISIBLE
        }
    } else {
        if (updateVisibility) {
            visibility = View.GONE
        }
    }
}

/**
 * Resource colours are resolved through the context at call time, and raw colour ints pass through
 * unchanged.
 */
private fun TextUIModelColor.toColorInt(context: Context) = when (this) {
    is TextUIModelColor.TextUIModelColorRes -> {
        ContextCompat.getColor(context, this.color)
    }
    is TextUIModelColor.TextUIModelColorInt -> {
        this.color
    }
}

/**
 * Without an alignment, the text falls back to TEXT_ALIGNMENT_VIEW_START. Unlike the tag
 * conversion, the icon uses toTextIcon's default argument and no icon padding is set.
 */
fun RichText.toUIModel() = TextUIModel(
    text = this.value,
    alignment = this.alignment?.toTextAlignment() ?: View.TEXT_ALIGNMENT_VIEW_START,
    icon = this.icon?.toTextIcon()
)
