package com.alranor.riders.data.model

import com.squareup.moshi.JsonClass

/**
 * Request body for updating a rider's profile picture.
 *
 * @property studentId The ID of the student whose profile picture is being updated.
 * @property profileImagePath The path to the profile image.
 */
@JsonClass(generateAdapter = true)
data class UpdateRiderProfilePictureRequest(
    val studentId: String,
    val profileImagePath: String
)
