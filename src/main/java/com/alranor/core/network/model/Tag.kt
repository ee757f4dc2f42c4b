/*
 * A tag is a label with an optional icon and style, and Moshi generates its adapters. A Style
 * needs a FILLED or OUTLINED background and may carry a color string.
 */
package com.alranor.core.network.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Tag(
    val value: String,
    val icon: ApiTextIcon? = null,
    val style: Style? = null
) : Serializable {
    @JsonClass(generateAdapter = true)
    data class Style(
        val background: BackgroundStyle,
        val color: String? = null
    ) : Serializable

    enum class BackgroundStyle {
        FILLED,
        OUTLINED
    }
}
