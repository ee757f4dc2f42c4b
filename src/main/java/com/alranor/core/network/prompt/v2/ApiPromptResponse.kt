/*
 * Wraps one optional ApiPrompt, null by default, as a Parcelable value Moshi can serialize.
 */
package com.alranor.core.network.prompt.v2

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ApiPromptResponse(
    val apiPrompt: ApiPrompt? = null
) : Parcelable
