package com.alranor.core.image.repository

import android.net.Uri
import com.alranor.core.image.model.ImageDownloadConfig
import com.alranor.core.image.model.UploadImageResponse
import com.alranor.core.network.ApiResult
import okhttp3.ResponseBody

/**
 * Downloads and uploads images through the images API. ownerId and entityId are passed on as the
 * service's ownerId and groupId.
 */
interface ImageRepository {
    suspend fun downloadImage(
        ownerId: String,
        entityId: String,
        imageName: String,
        config: ImageDownloadConfig?
    ): ApiResult<ResponseBody>

    suspend fun upload(ownerId: String, entityId: String, uri: Uri): ApiResult<UploadImageResponse>
}
