/*
 * Turns a ResponseGetStudentV2 into the single model of the rider details screen, and a route card
 * into its text models. toDetailedInfo copies profile fields and converts equipment flags and
 * special needs into designations. It builds one program row per campus of each associated
 * program, and each row carries that program's bus stops. The private extensions turn sets of
 * boolean flags into lists in a fixed order, and they turn absent parts into empty lists.
 */
package app.rider.detail

import com.alranor.riders.data.model.EquipmentNeeds
import com.alranor.riders.data.model.ResponseGetStudentV2
import com.alranor.riders.data.model.RiderEquipment
import com.alranor.riders.data.model.RiderProjection
import com.alranor.riders.data.model.RouteCard
import com.alranor.riders.data.model.StudentAddress
import com.alranor.riders.data.model.WeekDaySchedule
import com.alranor.riders.data.model.toRiderDesignationsSet
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.data.model.toUIModel

/**
 * Maps the student answers of the backend to the rider details screen models.
 */
object RiderDetailsMapper {

    fun toDetailedInfo(student: ResponseGetStudentV2): RiderDetailedInfoUIModel {
        val profile = student.profile
        // A missing display id shows as "--". Missing special needs count as both flags false.
        return RiderDetailedInfoUIModel(
            riderId = student.id,
            riderDisplayId = profile.externalStudentId ?: "--",
            riderFirstName = profile.firstName,
            riderLastName = profile.lastName,
            riderDesignations = profile.equipmentNeeds.toEquipments().toRiderDesignationsSet(
                profile.specialNeeds ?: RiderProjection.SpecialNeeds(isAideRequired = false, isSpedStudent = false)
            ),
            riderPhoto = profile.studentImagePath,
            guardianInfo = student.guardians.orEmpty().map {
                // Null guardian names become empty strings, while phone and email stay null so the
                // row can leave them out.
                GuardianInfoUIModel(it.firstName.orEmpty(), it.lastName.orEmpty(), it.phoneNumber, it.email)
            },
            programs = student.projections?.programs?.associatedDistrictPrograms.orEmpty().flatMap { program ->
                val busStops = student.addresses.filter { it.districtProgramId == program.id }.map { it.toBusStop() }
                // Stops are matched to a program by districtProgramId. A program with two campuses
                // yields two rows that share one busStops list. A program with no campuses yields
                // no rows, so its stops appear nowhere in the result.
                program.campuses.map { campus ->
                    RiderDetailsProgramUIModel(
                        programId = program.id,
                        campusId = campus.campusId,
                        programName = program.name,
                        campusName = campus.campusName,
                        busStops = busStops,
                        grade = campus.grade
                    )
                }
            }
        )
    }

    /**
     * One text model per content entry, kept in the card's order.
     */
    fun toRouteCardModels(routeCard: RouteCard): List<TextUIModel> =
        routeCard.contentList.map { it.content.toUIModel() }

    /**
     * Flags are checked in a fixed order: booster seat, harness, seat belt guard, car seat,
     * walker, wheelchair. For example, with only harness and wheelchair set the result is
     * [harness, wheelchair]. A null EquipmentNeeds gives an empty list.
     */
    private fun EquipmentNeeds?.toEquipments(): List<RiderEquipment> {
        if (this == null) return emptyList()
        return listOfNotNull(
            RiderEquipment.booster_seat.takeIf { isBoosterSeatRequired },
            RiderEquipment.harness.takeIf { isHarnessRequired },
            RiderEquipment.seat_belt_guard.takeIf { isSeatBeltGuardRequired },
            RiderEquipment.car_seat.takeIf { isCarSeatRequired },
            RiderEquipment.walker.takeIf { isWalkerSupportRequired },
            RiderEquipment.wheelchair.takeIf { isWheelchairSupportRequired }
        )
    }

    /**
     * The formatted address wins, falling back to the plain name. A missing schedule leaves both
     * day lists empty.
     */
    private fun StudentAddress.toBusStop() = BusStopUIModel(
        address = address.formattedAddress ?: address.name,
        pickupWeekDays = locationSchedule?.pickup.toWeekDays(),
        dropoffWeekDays = locationSchedule?.dropoff.toWeekDays()
    )

    /**
     * Days always come out Monday first, whatever the input. For example, monday and friday true
     * give [MONDAY, FRIDAY].
     */
    private fun WeekDaySchedule?.toWeekDays(): List<WeekDay> {
        if (this == null) return emptyList()
        return listOfNotNull(
            WeekDay.MONDAY.takeIf { monday },
            WeekDay.TUESDAY.takeIf { tuesday },
            WeekDay.WEDNESDAY.takeIf { wednesday },
            WeekDay.THURSDAY.takeIf { thursday },
            WeekDay.FRIDAY.takeIf { friday },
            WeekDay.SATURDAY.takeIf { saturday },
            WeekDay.SUNDAY.takeIf { sunday }
        )
    }
}
