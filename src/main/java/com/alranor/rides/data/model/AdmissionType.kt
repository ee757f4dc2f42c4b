/*
 * Declares two admission kinds, SCHEDULED and ON_DEMAND, with no extra data or behaviour.
 */
package com.alranor.rides.data.model

enum class AdmissionType {
    SCHEDULED,
    ON_DEMAND
}
