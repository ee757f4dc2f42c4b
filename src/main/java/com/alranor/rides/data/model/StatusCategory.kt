/*
 * Enum of three status categories, each carrying an Int resource id taken from RidesResourceIds.
 */
package com.alranor.rides.data.model

import com.alranor.rides.RidesResourceIds
import java.io.Serializable

enum class StatusCategory(val categoryColorRes: Int) : Serializable {
    dormant(categoryColorRes = RidesResourceIds.thirdId),
    warning(categoryColorRes = RidesResourceIds.secondId),
    active(categoryColorRes = RidesResourceIds.firstId);
}
