/*
 * Pairs one question id with the id of the chosen option.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Answer(
    val questionId: String,
    val optionId: String
)
