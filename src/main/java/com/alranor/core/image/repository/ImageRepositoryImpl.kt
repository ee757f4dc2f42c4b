/*
 * Implements ImageRepository on top of ImageService. It downloads an image body, optionally at a
 * requested size, and uploads an image read from a Uri after turning it into base64 text. Both
 * network calls run inside RestApiClient.executeRequest under a label, and their outcome reaches
 * the caller as an ApiResult.
 */
package com.alranor.core.image.repository

import android.net.Uri
import app.logging.ChatLogging
import com.alranor.core.image.model.ImageDownloadConfig
import com.alranor.core.image.model.UploadImageRequest
import com.alranor.core.image.model.UploadImageResponse
import com.alranor.core.image.util.ImageBase64Encoder
import com.alranor.core.network.ApiResult
import com.alranor.core.network.ResponseException
import com.alranor.core.network.RestApiClient
import okhttp3.ResponseBody
import service.ImageService

class ImageRepositoryImpl(
    private val imageService: ImageService,
    private val imageBase64Encoder: ImageBase64Encoder
) : ImageRepository {
    override suspend fun downloadImage(
        ownerId: String,
        entityId: String,
        imageName: String,
        config: ImageDownloadConfig?
    ): ApiResult<ResponseBody> {
        return RestApiClient.executeRequest("downloadImage") {
            // A non-null config picks the sized endpoint and passes its width and height, while
            // null fetches the image without a size. In both branches entityId is sent as groupId.
            if (config != null) {
                imageService.downloadWithSize(
                    ownerId = ownerId,
                    groupId = entityId,
                    imageName = imageName,
                    width = config.width,
                    height = config.height
                )
            } else {
                imageService.download(
                    ownerId = ownerId,
                    groupId = entityId,
                    imageName = imageName
                )
            }
        }
    }

    override suspend fun upload(
        ownerId: String,
        entityId: String,
        uri: Uri
    ): ApiResult<UploadImageResponse> {
        // Encoded as a picture: in colour, within the picture size limits.
        val base64Data =
            imageBase64Encoder.encodeToBase64(uri, grayscale = false)
        // A null encoding ends the upload here without any request being made. The failure is
        // logged and returned as an ApiResult.Error that wraps a bare Throwable.
        if (base64Data == null) {
            ChatLogging.logger.d(
                "ImageRepositoryImpl",
                "Failed to convert image to base64"
            )
            return ApiResult.Error(ResponseException(Throwable()))
        }
        return RestApiClient.executeRequest("uploadImage") {
            // The base64 text is the only field of the request body, and entityId again goes out
            // as groupId.
            imageService.upload(
                ownerId = ownerId,
                groupId = entityId,
                body = UploadImageRequest(
                    data = base64Data
                )
            )
        }
    }

    companion object
}
