/*
 * Serializable content for a prompt, holding an optional image, text and input field.
 */
package com.alranor.ui_components.data.model

import java.io.Serializable

data class ContentUIModel(
    val image: ImageUIModel? = null,
    val text: TextUIModel? = null,
    val inputText: InputTextUIModel? = null
) : Serializable
