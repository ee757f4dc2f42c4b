/*
 * Maps each entity kind to its wire string; rider is sent as "student".
 */
package com.alranor.rides.data.model

enum class EntityType (val typeName: String) {
    campus(typeName = "campus"),
    rider(typeName = "student"),
    route_group(typeName = "route_group"),
    unknown(typeName = "unknown")
}
