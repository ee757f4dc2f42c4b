/*
 * Holds the reply for a prompt: an optional token and id, plus an action that defaults to reply,
 * as a Parcelable value Moshi can serialize.
 */
package com.alranor.core.network.prompt.v2

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ApiPromptReply(
    val promptToken: String? = null,

    val promptId: String? = null,

    val action: ApiPrompt.Action = ApiPrompt.Action.reply
) : Parcelable
