/*
 * Describes a rider by id and status; admission type, completed model and confirmed equipment
 * default to null when omitted.
 */
package com.alranor.rides.data.model

import com.alranor.riders.data.model.RiderEquipment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rider (
    val riderId : String,
    val status : RiderStatus,
    val admissionType: AdmissionType? = null,
    val completedModel : CompletedModel? = null,
    val confirmedEquipments : List<RiderEquipment>? = null

        )
