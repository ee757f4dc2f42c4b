/*
 * Holds optional start-buffer and user-interface settings as serializable, JSON-mapped values;
 * both sections and the hide flag default to null when absent from input.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConfigProjection(
    val startBuffer: StartBufferConfig? = null,
    val userInterface: UserInterfaceConfig? = null,
): Serializable {

    @JsonClass(generateAdapter = true)
    data class StartBufferConfig(
        val timeInSeconds: Long,
    ): Serializable

    @JsonClass(generateAdapter = true)
    data class UserInterfaceConfig(
        val hideScheduledTimes: Boolean? = null,
    ): Serializable
}
