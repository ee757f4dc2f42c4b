/*
 * Applies an ImageUIModel to a ShapeableImageView, setting scale type, pixel size, shape, resource
 * image, a callback-loaded path image and tint before showing the view; a null model hides it
 * instead.
 */
@file:JvmName("ImageUIModelKt")

package com.alranor.ui_components.data.model

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

fun ShapeableImageView.applyImageUIModel(
    imageUIModel: ImageUIModel?,
    onLoadZumImage: ((zumImagePath: String, imageView: ImageView, width: Int, height: Int) -> Unit)? = null,
    updateVisibility: Boolean = true
) {
    // With updateVisibility false, a null model changes nothing on the view.
    if (imageUIModel == null) {
        if (updateVisibility) visibility = View.GONE
        return
    }
    imageUIModel.scaleType?.let { scaleType = it }
    // Rounds dp to the nearest pixel: 11 dp at density 1.5 gives 16.5 + 0.5, so 17 px.
    imageUIModel.fixedSizeWidthDP?.let { layoutParams.width = (it * resources.displayMetrics.density + 0.5f).toInt() }
    imageUIModel.fixedSizeHeightDP?.let { layoutParams.height = (it * resources.displayMetrics.density + 0.5f).toInt() }
    imageUIModel.shape?.let { shape ->
        shapeAppearanceModel = ShapeAppearanceModel.builder(context, shape.styleRes, shape.styleRes).build()
    }
    imageUIModel.imageResId?.let { setImageResource(it) }
    (imageUIModel.zumImagePath)?.let { path ->
        if(path.isNotBlank() || imageUIModel.imageResId == null)
            // Runs for a non-blank path, or for a blank one only when no resource id is set; width
            // and height come from layoutParams, possibly already resized above.
            onLoadZumImage?.invoke(
                path,
                this,
                layoutParams.width,
                layoutParams.height
            )
    }
    imageUIModel.tint?.let {
        setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, it)))
    }
    if (updateVisibility) visibility = View.VISIBLE
}

fun @receiver:DrawableRes Int.toImageUIModel(): ImageUIModel =
    ImageUIModel(imageResId = this)
