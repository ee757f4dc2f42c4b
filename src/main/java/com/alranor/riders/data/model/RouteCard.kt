/*
 * Holds an ordered list of route card contents plus optional untyped metadata.
 */
package com.alranor.riders.data.model

data class RouteCard(
    val contentList: List<RouteCardContent>,
    val metadata: Map<String, Any>? = null
)
