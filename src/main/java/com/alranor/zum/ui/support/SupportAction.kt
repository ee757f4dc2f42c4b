/*
 * Serializable contact option: its contact method, display label and target value.
 */
package com.alranor.zum.ui.support

import com.alranor.core.network.model.RichText
import java.io.Serializable

data class SupportAction(
    val mode: ContactMethod,
    val label: RichText,
    val value: String
) : Serializable
