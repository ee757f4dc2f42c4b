/*
 * Shows an AlertUIModel either as a fragment-based dialog or as a bottom sheet, choosing the form
 * on each call. configure stores a default mode and the image loader in this process-wide object,
 * and it must run before show because both are lateinit. show picks the mode, converts the model
 * to the matching UI model and gives the view a loader function. That function forwards to the
 * stored ImageLoader with ImageType.OTHER and the requested size.
 */
package com.alranor.ui_components

import android.app.Activity
import android.util.Size
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.logging.ChatLogging
import app.logging.ScreenNameProvider
import com.alranor.core.image.model.ImageType
import com.alranor.core.image.util.ImageLoader
import com.alranor.ui_components.data.model.AlertMode
import com.alranor.ui_components.data.model.AlertUIModel
import com.alranor.ui_components.data.model.toAlertDialogUIModel
import com.alranor.ui_components.data.model.toBottomSheetUIModel

object AlertPresenter {

    /**
     * Default used when show is called on a FragmentActivity without an explicit mode; reading it
     * before configure throws.
     */
    lateinit var alertMode: AlertMode
    lateinit var imageLoader: ImageLoader

    private fun loadImageForDialog(
        imagePath: String,
        imageView: ImageView,
        width: Int,
        height: Int
    ) {
        imageLoader.loadImage(
            ImageType.OTHER,
            imagePath,
            imageView,
            Size(width, height)
        )
    }

    private fun loadImageForBottomSheet(
        imagePath: String,
        imageView: ImageView,
        width: Int,
        height: Int
    ) {
        imageLoader.loadImage(ImageType.OTHER, imagePath, imageView, Size(width, height))
    }

    /**
     * Must be called before show; a later call replaces both values for every later alert.
     */
    fun configure(alertMode: AlertMode, imageLoader: ImageLoader) {
        this.alertMode = alertMode
        this.imageLoader = imageLoader
    }

    fun show(
        alertUIModel: AlertUIModel,
        activity: Activity,
        alertMode: AlertMode? = null,
        fullScreen: Boolean = false
    ) {
        if (fullScreen) {
            ChatLogging.logger.d("AlertPresenter", "Unsupported fullscreen alert was requested")
        }
        // Activities that are not a FragmentActivity have no support fragment manager, so they
        // always get a bottom sheet whatever mode was asked for, and their screen name is logged.
        val visibleDialogMode = if (activity !is FragmentActivity) {
            val name = if (activity is ScreenNameProvider) {
                activity.screenName()
            } else {
                activity.javaClass.simpleName
            }

            ChatLogging.logger.d(
                "AlertPresenter",
                "Non fragment activity attempted to show alert",
                null,
                mapOf(
                    "name" to name
                )
            )
            AlertMode.BOTTOMSHEET
        } else {
            alertMode
        }

        // An explicit per-call mode wins and null falls back to the configured default, e.g.
        // show(model, fragmentActivity) after configure(DIALOG, loader) shows a dialog.
        when (visibleDialogMode ?: this.alertMode) {
            AlertMode.DIALOG -> {
                if (!activity.isFinishing) {
                    AlertDialogFragment(alertUIModel.toAlertDialogUIModel(), ::loadImageForDialog).show(
                        (activity as FragmentActivity).supportFragmentManager,
                        "ZumAlertDialogPrompt"
                    )
                }
            }

            AlertMode.BOTTOMSHEET -> PromptBottomSheet(
                activity, alertUIModel.toBottomSheetUIModel(), ::loadImageForBottomSheet
            ).show()
        }
    }
}
