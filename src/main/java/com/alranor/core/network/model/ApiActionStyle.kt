/*
 * The three button styles; ApiButton uses POSITIVE when no style is given.
 */
package com.alranor.core.network.model

enum class ApiActionStyle {
    POSITIVE, DESTRUCTIVE, NEUTRAL
}
