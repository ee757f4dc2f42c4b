/*
 * Two lowercase constants, programs and routes, whose name() values are exactly those strings.
 */
package com.alranor.riders.data.model

    enum class StudentProjections {
        programs,
        routes
    }
