/*
 * Serializable settings for a text input: hint, initial text, button labels and an optional
 * character limit.
 */
package com.alranor.ui_components.data.model

import java.io.Serializable

data class InputTextUIModel(
    val hint: String = "",
    val initialText: String = "",
    val submitButtonText: String = "Submit",
    val cancelButtonText: String? = null,
    val characterLimit: Int? = null
) : Serializable
