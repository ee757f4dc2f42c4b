/*
 * Holds everything needed to render one text element: the string, its resource-based style and
 * colours, and an optional background style, icon and line limit. The text is stored as a plain
 * string. toRichText first turns each newline into a br tag and then reads the result as
 * legacy-mode HTML, because HTML parsing would otherwise collapse the line breaks into whitespace.
 */
package com.alranor.ui_components.data.model

import android.text.Spanned
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat
import com.alranor.ui_components.Color2
import com.alranor.ui_components.tools.DimensionUtils
import java.io.Serializable

/**
 * A typeface of 0 means no style resource is given. The default iconPadding is computed by
 * DimensionUtils each time an instance is created without one.
 */
data class TextUIModel(
    val text: String,
    @StyleRes
    val typeface: Int = 0,
    @ColorRes
    val colorResId: Int = Color2.defaultText,
    @ColorRes
    val backgroundColorResId: Int = Color2.defaultBackground,
    val backgroundStyle: TextUIModelBackgroundStyle? = null,
    val alignment: Int = View.TEXT_ALIGNMENT_VIEW_START,
    val icon: TextIconID? = null,
    @ColorRes
    val iconTint: Int? = null,
    val iconPadding: Int = DimensionUtils.dp(4f),
    val maxLines: Int? = null
) : Serializable {
    // Newlines are turned into HTML line breaks before parsing
    fun toRichText(): Spanned = HtmlCompat.fromHtml(
        text.replace("\n", "<br/>"),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    companion object {
        private val EMPTY = TextUIModel(
            ""
        )
    }
}
