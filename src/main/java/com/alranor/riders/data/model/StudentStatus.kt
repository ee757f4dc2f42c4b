/*
 * Six student statuses; Gson maps each constant to and from the display-style string in its
 * SerializedName, such as "No status".
 */
package com.alranor.riders.data.model

import com.google.gson.annotations.SerializedName

enum class StudentStatus {
    @SerializedName("New")
    NEW, @SerializedName("Active")
    ACTIVE, @SerializedName("Inactive")
    INACTIVE, @SerializedName("Hold")
    HOLD, @SerializedName("No status")
    NO_STATUS, @SerializedName("Requires verification")
    REQUIRES_VERIFICATION
}
