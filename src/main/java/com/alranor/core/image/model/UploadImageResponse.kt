package com.alranor.core.image.model

import com.squareup.moshi.JsonClass

/**
 * The reply to an image upload: the path under which the image is stored.
 */
@JsonClass(generateAdapter = true)
data class UploadImageResponse(val data: Data) {
    data class Data(val imagePath: String)
}
