/*
 * Serializable title, description and contact action for one support block.
 */
package com.alranor.zum.ui.support

import com.alranor.core.network.model.RichText
import java.io.Serializable

data class SupportUIConfig(
    val title: RichText,
    val description: RichText,
    val action: SupportAction
) : Serializable
