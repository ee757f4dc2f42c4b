package com.alranor.core.image.model

import com.squareup.moshi.JsonClass

/**
 * The body of an image upload: the image as a base64 JPEG data URL.
 */
@JsonClass(generateAdapter = true)
data class UploadImageRequest(val data: String)
