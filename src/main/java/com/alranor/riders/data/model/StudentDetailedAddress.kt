/*
 * An address name plus optional formatted text, which Gson reads from the formatted_address key.
 */
package com.alranor.riders.data.model

import com.google.gson.annotations.SerializedName

data class StudentDetailedAddress(
    val name: String,
    @SerializedName("formatted_address")
    val formattedAddress: String? = null
)
