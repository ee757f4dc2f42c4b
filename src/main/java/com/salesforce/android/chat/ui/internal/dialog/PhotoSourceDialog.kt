/*
 * Presents photo sources in a cancelable, themed list dialog backed by the adapter, and routes a
 * tap to one of three callbacks. Each callback property wraps a private field that starts as a
 * no-op, so a choice whose callback is unset does nothing. A tapped position is matched against
 * PhotoSource ordinals, so list rows are read in enum declaration order.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.salesforce.android.chat.ui.StyleResources

/**
 * The [PhotoSourceDialog] is a Dialog which contains the [PhotoSourceAdapter].
 */
internal open class PhotoSourceDialog(
    context: Context,
    private val adapter: PhotoSourceAdapter = PhotoSourceAdapter(context)
) {
    private var takePhotoAction: () -> Unit = NoOpTakePhotoAction
    open var takePhoto: () -> Unit
        get() = takePhotoAction
        set(callback) { takePhotoAction = callback }

    private var useLastPhotoAction: () -> Unit = NoOpUseLastPhotoAction
    open var useLastPhoto: () -> Unit
        get() = useLastPhotoAction
        set(callback) { useLastPhotoAction = callback }

    private var galleryAction: () -> Unit = NoOpGalleryAction
    open var gallery: () -> Unit
        get() = galleryAction
        set(callback) { galleryAction = callback }

    /**
     * show calls this open getter, so a subclass can supply a different adapter.
     */
    open fun getAdapter(): PhotoSourceAdapter = adapter

    /**
     * A position that matches none of the three ordinals is ignored. For example, index 1 calls
     * useLastPhoto only if UseLastPhoto is the second constant.
     */
    private fun onItemSelected(di: DialogInterface, i: Int) {
        if (i == PhotoSourceAdapter.PhotoSource.TakePhoto.ordinal) {
            takePhoto()
        } else if (i == PhotoSourceAdapter.PhotoSource.UseLastPhoto.ordinal) {
            useLastPhoto()
        } else if (i == PhotoSourceAdapter.PhotoSource.Gallery.ordinal) {
            gallery()
        }
    }

    /**
     * The dialog is built from this context, which may differ from the one used to build the
     * default adapter.
     */
    open fun show(context: Context) {
        AlertDialog.Builder(context, StyleResources.chatDialogTheme)
            .setAdapter(getAdapter(), this::onItemSelected)
            .setCancelable(true)
            .show()
    }

    private object NoOpTakePhotoAction : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpUseLastPhotoAction : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpGalleryAction : () -> Unit {
        override fun invoke() {}
    }
}
