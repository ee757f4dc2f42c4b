/*
 * Lets a screen get image Uris from the system photo picker or from the camera, and reports each
 * outcome through a PickResult callback. All four activity-result launchers are registered while
 * the object is constructed, on the fragment if one is given and on the activity otherwise, so the
 * picker has to be created before that owner is started. pickImages stores the callback and opens
 * the single or multiple image picker. start stores the callback and FileProvider authority, then
 * launches the camera directly or after a permission request. Each result handler first checks
 * that a callback was stored, and the activity reference is dropped when the activity is
 * destroyed.
 */
package com.alranor.core.image.util

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.ChatLogging
import com.alranor.core.extensions.hasPermissions
import com.alranor.core.feature.Feature
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * fixedFileName chooses whether camera captures reuse one file name or get a timestamped one.
 */
class ImagePicker(
    activity: AppCompatActivity,
    private val fixedFileName: Boolean = true,
    fragment: Fragment? = null,
) {

    /**
     * The application context is kept for FileProvider so it stays usable after the activity
     * reference below is cleared on destroy.
     */
    private val appContext: Context = activity.applicationContext

    /**
     * This is nullable because the lifecycle observer sets it to null on destroy. After that,
     * getPhotoDirectory and the permission check see no activity.
     */
    private var activity: AppCompatActivity? = activity

    fun pickImages(
        multiple: Boolean = false,
        onResult: (PickResult) -> Unit,
    ) {
        setOnResult(onResult)
        launchGallery(multiple)
    }

    fun start(feature: Feature, fileProviderAuthority: String, onResult: (PickResult) -> Unit) {
        this.feature = feature
        this.fileProviderAuthority = fileProviderAuthority
        setOnResult(onResult)
        val currentActivity = activity
        // Without an activity or without camera permission, the request goes through
        // permissionLauncher, whose handler launches the camera only when every permission is
        // granted.
        if (currentActivity != null && currentActivity.hasPermissions(cameraPermissions())) {
            launchCamera()
        } else {
            permissionLauncher.launch(cameraPermissions())
        }
    }

    /**
     * Set by pickImages and start before any launch. Handlers check it with isNotInitialized,
     * since a result can reach an instance on which neither was called.
     */
    private lateinit var onResult: (PickResult) -> Unit
    /**
     * Must be set by start before launchCamera runs, because launchCamera reads it to build the
     * FileProvider Uri.
     */
    private lateinit var fileProviderAuthority: String

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                setActivity(null)
            }
        })
    }

    private var feature: Feature? = null

    private fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

    /**
     * With fixedFileName, every capture writes temp_img.jpg and replaces the previous photo.
     * Otherwise a timestamp with second resolution is appended, so two captures in the same second
     * still share a name.
     */
    private fun createTempFileName() = "temp_img" + (if (fixedFileName) "" else "_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss"
        ).format(Date()))+ ".jpg"

    private fun cameraPermissions() = arrayOf(Manifest.permission.CAMERA)

    private fun isNotInitialized(): Boolean {
        if (!::onResult.isInitialized) {
            ChatLogging.logger.warn(TAG, "ImageRequester onResult not initialized")
            return true
        }
        return false
    }

    private val cameraLauncher: ActivityResultLauncher<Uri> =
        (fragment ?: activity).registerForActivityResult(ActivityResultContracts.TakePicture()) {
            onCameraResult(it)
        }

    /**
     * Assigned in launchCamera just before the camera launch, and delivered as the photo when the
     * capture succeeds.
     */
    private lateinit var tempImgUri: Uri

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        (fragment ?: activity).registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionResult(it)
        }

    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        (fragment ?: activity).registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> onSinglePicked(uri) }

    private val pickImagesLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        (fragment ?: activity).registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia()
        ) { uris -> onMultiplePicked(uris) }

    // ---------------------------------------------------------------------
    // Launching the system picker
    // ---------------------------------------------------------------------
    private fun launchGallery(multiple: Boolean) {
        if (multiple)
        {
            ChatLogging.logger.info(TAG, "Launching gallery to select pictures")
            pickImagesLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
        else
        {
            ChatLogging.logger.info(TAG, "Launching gallery to select a picture")
            pickImageLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }

    // ---------------------------------------------------------------------

    private fun onSinglePicked(uri: Uri?) {
        if (isNotInitialized())
            return
        // A cancelled single pick yields null, which becomes an empty list and is reported as
        // abandoned.
        deliverImages(uri?.let { listOf(it) } ?: emptyList())
    }

    private fun onMultiplePicked(uris: List<Uri>) {
        if (isNotInitialized())
            return
        deliverImages(uris)
    }

    private fun onCameraResult(success: Boolean) {
        if (isNotInitialized())
            return
        if (success) {
            ChatLogging.logger.info(TAG, "Image captured successfully")
            onResult(PickResult(listOf(tempImgUri)))
        }
        else
        {
            ChatLogging.logger.info(TAG, "Failed to capture image")
            // TakePicture reports only a Boolean, so a failed or cancelled capture is reported as
            // UNKNOWN.
            onResult(PickResult(error = PickResult.ErrorType.UNKNOWN))
        }
    }

    private fun onPermissionResult(grants: Map<String, Boolean>) {
        // all() is true for an empty map, so an empty grant result also proceeds to launchCamera.
        val allGranted = grants.entries.all { it.value }
        // A result for a picker made anew (the screen recreated while the dialog was open) finds
        // no start call, so nothing is launched or reported.
        if (isNotInitialized())
            return
        if (allGranted) {
            launchCamera()
        } else {
            ChatLogging.logger.info(TAG, "Permission denied")
            onResult(PickResult(error = PickResult.ErrorType.PERMISSION_DENIED))
        }
    }

    private fun deliverImages(uris: List<Uri>) {
        when {
            uris.isEmpty() -> {
                ChatLogging.logger.info(TAG, "No images selected")
                onResult(PickResult(abandoned = true))
            }

            else -> {
                ChatLogging.logger.info(TAG, "${uris.size} images selected")
                onResult(PickResult(uris))
            }
        }
    }

    // ---------------------------------------------------------------------
    // Result callback type
    // ---------------------------------------------------------------------
    data class PickResult(
        val imageUris: List<Uri> = emptyList(),
        val abandoned: Boolean = false,
        val error: ErrorType? = null,
    ) {
        /**
         * error is null on success and on abandonment, and abandoned is true only for an empty
         * gallery selection.
         */
        enum class ErrorType { PERMISSION_DENIED, EXCEPTION, UNKNOWN }
        val uris: List<Uri>
            get() = imageUris
    }

    private fun setOnResult(cb: (PickResult) -> Unit) {
        onResult = cb
    }

    /**
     * Photos go to the app-specific external Pictures directory. The lookup goes through the
     * activity reference, so it gives null once the activity has been destroyed.
     */
    private fun getPhotoDirectory() = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    // ---------------------------------------------------------------------
    // Launch camera here
    // ---------------------------------------------------------------------
    private fun launchCamera() {
        // Failures while building the Uri, such as a directory not covered by the FileProvider's
        // configured paths, or while launching are reported as EXCEPTION instead of being thrown.
        try {
            tempImgUri = FileProvider.getUriForFile(
                appContext,
                fileProviderAuthority,
                File(getPhotoDirectory(), createTempFileName())
            )

            ChatLogging.logger.info(TAG, "Launching camera to take picture")
            cameraLauncher.launch(tempImgUri)
        } catch (e: Exception) {
            ChatLogging.logger.error(TAG, "Error in capturing image", e)
            onResult(PickResult(error = PickResult.ErrorType.EXCEPTION))
        }
    }

    private companion object {
        private const val TAG = "Image"
    }
}
