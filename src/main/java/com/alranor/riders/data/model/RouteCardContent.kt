/*
 * Pairs one rich-text content value with optional free-form metadata keyed by string.
 */
package com.alranor.riders.data.model

import com.alranor.core.network.model.RichText

data class RouteCardContent(
    val content: RichText,
    val metadata: Map<String, Any>? = null
)
