/*
 * Serializable feedback section texts: a rich-text title and description.
 */
package com.alranor.zum.ui.support

import com.alranor.core.network.model.RichText
import java.io.Serializable

data class FeedbackUIConfig(val title: RichText, val description: RichText) : Serializable
