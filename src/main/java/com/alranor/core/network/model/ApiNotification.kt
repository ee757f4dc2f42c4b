/*
 * Notification model that Moshi and Parcelable can both carry. It has optional rich-text title and
 * message, a plain image id string and an optional button, and the button's style defaults to
 * POSITIVE. InteractionHandler lets a receiver show one notification tagged with an identifier.
 */
package com.alranor.core.network.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ApiNotification(
    val title: RichText? = null,
    val image: String? = null,
    val message: RichText? = null,
    val button: ApiButton? = null,
) : Parcelable {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ApiButton(
        val displayText: String,
        val style: ApiActionStyle? = ApiActionStyle.POSITIVE,
        val buttonId: String? = null,
    ) : Parcelable

    interface InteractionHandler {
        fun showApiNotification(apiNotification: ApiNotification, apiIdentifier: String)
    }
}
