/*
 * Text view styled from custom XML attributes. At construction it reads color, caps, typeface,
 * size, ellipsis, line spacing and max lines from two styleable sets and applies them. Both typed
 * arrays stay open until the end of applyAttributes, where they are recycled.
 */
package com.alranor.ui_components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

@SuppressLint("ViewConstructor")
class ZumTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        inflate(context, LayoutIds.zumTextView, null)
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val textAppearanceAttributes = context.obtainStyledAttributes(attrs,
            Styleable.zumTextView, 0, 0)
        textAppearanceAttributes.apply {
            setTextColor(
                getColor(
                    Styleable.zumTextViewTextColor,
                    ContextCompat.getColor(context, Color2.textPrimary)
                )
            )
            setLinkTextColor(
                ContextCompat.getColor(context, Color2.textLink)
            )
            isAllCaps = getBoolean(
                Styleable.zumTextViewAllCaps,
                false
            )
            // Style codes map 0 to normal, 1 to bold and 2 to italic, all sans serif; any other
            // value keeps the inherited typeface.
            when (getInt(
                Styleable.zumTextViewTextStyle, 0
            )) {
                0 -> typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                2 -> typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC)
                1 -> typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            }
        }

        val typedArray = context.obtainStyledAttributes(attrs,
            Styleable.zumTextStyle, 0, 0)
        /*
         * A text size given in sp takes precedence over the size from the styleable extension
         */
        var textSize: Float? = null

        // Only strings ending in sp are used, e.g. "14sp" becomes 14 and is then converted to
        // pixels. Other units or a missing value leave textSize null, so the styleable size
        // applies instead. A value ending in sp that is not a number makes toFloat throw.
        textAppearanceAttributes.getString(
            Styleable.zumTextViewTextSize
        )?.let {
            if (it.endsWith("sp")) {
                textSize = spToPx(it.replace("sp", "").toFloat(),
                    context)
            }
        }
        /*
         * Styleable extension in values gives the size used when no sp size is set
         */
        var styleTextSize = 0F
        typedArray.apply {
            // Sizes come from a fixed set of dimension resources; the default 16 and any unlisted
            // value, such as 15, both resolve to textSize16.
            when (getInt(
                Styleable.zumTextStyleSize,
                16
            )
            ) {
                12 -> styleTextSize = resources.getDimension(Dimens.textSize12)
                14 -> styleTextSize = resources.getDimension(Dimens.textSize14)
                16 -> styleTextSize = resources.getDimension(Dimens.textSize16)
                18 -> styleTextSize = resources.getDimension(Dimens.textSize18)
                20 -> styleTextSize = resources.getDimension(Dimens.textSize20)
                24 -> styleTextSize = resources.getDimension(Dimens.textSize24)
                32 -> styleTextSize = resources.getDimension(Dimens.textSize32)
                60 -> styleTextSize = resources.getDimension(Dimens.textSize60)
                else -> styleTextSize = resources.getDimension(Dimens.textSize16)
            }
        }
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize ?: styleTextSize
        )
        var ellipsisType = 0
        typedArray.apply {
            ellipsisType = getInt(
                Styleable.zumTextStyleEllipsize,
                0
            )
            // Codes 1 to 3 select start, middle and end truncation; 0 or any other value leaves
            // ellipsize as it is.
            when (ellipsisType) {
                1 -> ellipsize = TextUtils.TruncateAt.START
                2 -> ellipsize = TextUtils.TruncateAt.MIDDLE
                3 -> ellipsize = TextUtils.TruncateAt.END
            }
        }
        // Override default line spacing; getDimension already gives pixels
        setLineSpacing(resources.getDimension(Dimens.lineSpacing), 1F)

        // Only set max lines if one was given
        typedArray.getInt(
            Styleable.zumTextStyleMaxLines,
            -1
        ).also {
            // -1 marks an unset value. When max lines is set and no ellipsis code was given, END
            // truncation is applied, e.g. maxLines 2 with ellipsize 0 cuts the second line with a
            // trailing ellipsis.
            if (it != -1) {
                setMaxLines(it)
                // If the text is to be truncated, make ellipsis the default
                if (ellipsisType == 0) {
                    setEllipsize(TextUtils.TruncateAt.END)
                }
            }
        }
        textAppearanceAttributes.recycle()
        typedArray.recycle()
    }

    /**
     * Converts using the display metrics, so the result follows the user's font scale.
     */
    private fun spToPx(sp: Float, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp,
            context.resources.displayMetrics
        )
    }
}
