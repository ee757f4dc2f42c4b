/*
 * Lists the directions a route can run in.
 */
package com.alranor.rides.data.model

import java.io.Serializable

enum class RouteDirection : Serializable {
    HOME_TO_SCHOOL, SCHOOL_TO_HOME, OTHER
}
