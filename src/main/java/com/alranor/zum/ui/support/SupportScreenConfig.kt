/*
 * Serializable support-screen settings: app and district support blocks, with optional feedback
 * and policy text.
 */
package com.alranor.zum.ui.support

import com.alranor.core.network.model.RichText
import java.io.Serializable

data class SupportScreenConfig(
    val appSupport: SupportUIConfig,
    val districtSupport: SupportUIConfig,
    val feedback: FeedbackUIConfig? = null,
    val policy: RichText?
) : Serializable
