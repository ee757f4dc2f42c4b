/*
 * Describes one list row as an optional image, title, texts, end texts, action and attached model,
 * and is Java-serializable. The secondary constructor takes plain strings and wraps each non-null
 * one into a TextUIModel, while null ones stay null.
 */
package com.alranor.ui_components.data.model

import android.graphics.Rect
import com.alranor.ui_components.Color2
import java.io.Serializable

data class ZumListItemUIModel(
    val paddingRect: Rect? = null,
    val image: ImageUIModel? = null,
    val title: TextUIModel? = null,
    val text: TextUIModel? = null,
    val secondaryText: TextUIModel? = null,
    val backgroundResId: Int = Color2.defaultColor,
    @Transient
    val onClick: (() -> Unit)? = null,
    val action: ActionUIModel? = null,
    val endTextTop: TextUIModel? = null,
    val endText: TextUIModel? = null,
    val endTextBottom: TextUIModel? = null,
    val model: Serializable? = null
) : Serializable {
    /**
     * Calls that pass Strings for the text arguments resolve here, and all other arguments are
     * forwarded unchanged.
     */
    constructor(
        paddingRect: Rect? = null,
        image: ImageUIModel? = null,
        title: String? = null,
        text: String? = null,
        secondaryText: String? = null,
        backgroundResId: Int = Color2.defaultColor,
        onClick: (() -> Unit)? = null,
        action: ActionUIModel? = null,
        endTextTop: String? = null,
        endText: String? = null,
        endTextBottom: String? = null,
        model: Serializable? = null
    ) : this(
        paddingRect,
        image,
        title?.toTextUIModel(),
        text?.toTextUIModel(),
        secondaryText?.toTextUIModel(),
        backgroundResId,
        onClick,
        action,
        endTextTop?.toTextUIModel(),
        endText?.toTextUIModel(),
        endTextBottom?.toTextUIModel(),
        model
    )
}
