/*
 * Gson-mapped response envelope listing rides the customer can rate, with an optional poll prompt
 * to show. Every constructor parameter has a default, so Kotlin emits a no-argument constructor
 * and Gson leaves fields missing from the JSON at these defaults instead of null.
 */
package com.alranor.zum.data.model

import com.google.gson.annotations.SerializedName

data class ResponseRidesForRatingByCustomer(
    val code: Int = 0,
    val contextId: String = "",
    val data: Data = Data(),
    val timestamp: Long = 0,
    @SerializedName("timestamp_created")
    val timestampCreated: Long = 0,
    @SerializedName("timestamp_processed")
    val timestampProcessed: Long = 0
) {
    data class Data(
        @SerializedName("poll_prompt")
        val pollPrompt: PollPrompt? = null,
        val rides: Map<String, Ride> = emptyMap()
    ) {
        data class PollPrompt(
            val buttons: List<Button> = emptyList(),
            val content: String = "",
            val pollType: String = "",
            val title: String = ""
        ) {
            data class Button(
                val action: String = "",
                val text: String = "",
                val analyticsId: String = "",
                val order: Int = 0
            )
        }

        data class Ride(
            @SerializedName("driver_assign")
            val driverAssign: DriverAssign? = null,
            val events: Map<String, Any>? = null,
            @SerializedName("ride_id")
            val rideId: String = "",
            val summary: Summary? = null
        ) {
            data class DriverAssign(
                val profile: Profile = Profile()
            ) {
                data class Profile(
                    @SerializedName("first_name")
                    val firstName: String = "",
                    @SerializedName("last_name")
                    val lastName: String = "",
                    @SerializedName("profile_pic_url")
                    val profilePicUrl: String = ""
                )
            }

            data class Summary(
                @SerializedName("start_date")
                val startDate: Long = 0
            )
        }
    }
}
