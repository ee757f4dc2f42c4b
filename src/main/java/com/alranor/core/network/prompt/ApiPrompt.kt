/*
 * Holds a decoded prompt: a required message, token and option list plus an optional title, where
 * each option carries an action, display text and id.
 */
package com.alranor.core.network.prompt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPrompt(
    val message: String,
    val options: List<Option>,
    val promptToken: String,
    val title: String?
) {
    @JsonClass(generateAdapter = true)
    data class Option(
        val action: String,
        val displayText: String,
        val promptId: String
    )
}
