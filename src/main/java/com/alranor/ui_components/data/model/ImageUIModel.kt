package com.alranor.ui_components.data.model

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import com.alranor.ui_components.R
import java.io.Serializable
import java.net.URI

/**
 * Class used to setup an image's data
 *
 * **Parameters:**
 * - **zumImagePath:** Path of the image
 * - **imageResId:** Resource file id of the image
 * - **fixedSizeWidthDP:** Fixed image width in DP
 * - **fixedSizeHeightDP:** Fixed image height in DP
 * - **scaleType:** Image scaling
 */
data class ImageUIModel(
    val zumImagePath: String? = null,
    private val webUrl: String? = null,
    private val rawUri: URI? = null,
    val imageResId: Int? = null,
    val fixedSizeWidthDP: Int? = null,
    val fixedSizeHeightDP: Int? = null,
    val scaleType: ImageView.ScaleType? = null,
    val shape: Shape? = null,
    @ColorRes val tint: Int? = null
) : Serializable {
    /**
     * The style resource is used both as the shape appearance and as its overlay.
     */
    enum class Shape(@StyleRes val styleRes: Int) { CIRCULAR(R.style.CircularImageViewShapeAppearance) }

    /**
     * Parsed from rawUri on each read, so no Uri (not Serializable) is stored; it is null whenever
     * rawUri is null.
     */
    val uri: Uri?
        get() = if(rawUri != null) Uri.parse(rawUri.toString())
        else null
}
