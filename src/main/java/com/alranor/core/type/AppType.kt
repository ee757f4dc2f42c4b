/*
 * Lists the app roles, each with a string id.
 */
package com.alranor.core.type

enum class AppType(val id: String) {
    PARENT("customer"),
    KID("rider"),
    DRIVER("driver"),
    ADMIN("admin"),
    SCHOOL("school");

    companion object {
        fun fromType(type: String): AppType {
            // Matches the constant name ignoring case, not the id, so "kid" gives KID and "rider"
            // throws.
            return AppType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown AppType: $type")
        }
    }
}
