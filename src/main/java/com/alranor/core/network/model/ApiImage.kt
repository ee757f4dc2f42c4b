/*
 * Known image identifiers, each keyed by a string equal to its own name.
 */
package com.alranor.core.network.model

enum class ApiImage(val id: String) {
    SUCCESS("SUCCESS"),
    WARN("WARN"),
    ARROW_RIGHT("ARROW_RIGHT");

    companion object {
        /**
         * Matches exactly, case included, and returns null for any unknown id.
         */
        fun from(id: String): ApiImage? = entries.find { it.id == id }
    }
}
