/*
 * Binds rider detail UI models to generated view bindings: guardian contact rows, program details
 * with nested bus-stop rows, and program route lists with nested route rows. bindProgramDetails
 * inflates one BarrierTextBinding per stop and hands it to bindBusStop, and bindProgramRoutes does
 * the same with SixTextBinding and bindRouteItem. Week-day lists become localized names through
 * formatWeekDays and weekDayText. Times become text through formatRouteTimes. Each list container
 * is emptied before it is filled, so binding the same view again does not stack old rows.
 */
package app.rider.detail

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.isVisible
import com.alranor.core.util.PhoneCallHelper
import com.alranor.core.util.ClipboardHelper
import com.alranor.core.util.TimeFormatter
import com.alranor.riders.R
import com.alranor.riders.databinding.BarrierTextBinding
import com.alranor.riders.databinding.LinearTextBinding
import com.alranor.riders.databinding.NestedLinearBinding
import com.alranor.riders.databinding.SixTextBinding
import com.alranor.riders.databinding.ThreeTextBinding
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.data.model.applyTextUIModel

fun ThreeTextBinding.bindGuardianInfo(
    guardianInfoUIModel: GuardianInfoUIModel,
    callHelper: PhoneCallHelper,
    context: Context
) {
    secondText.text = guardianInfoUIModel.firstName + " " + guardianInfoUIModel.lastName
    // Both branches set visibility, so a reused binding never keeps a phone row from an earlier
    // guardian; the click handler reads the text that was set just above.
    guardianInfoUIModel.phone?.let { phone ->
        thirdText.text = phone
        thirdText.isVisible = true
        thirdText.setOnClickListener {
            callHelper.call(thirdText.text.toString())
        }
    } ?: run {
        thirdText.isVisible = false
    }
    // A tap copies the email under the copy_label string and then shows a short toast; with no
    // email, firstText is hidden.
    guardianInfoUIModel.email?.let { email ->
        firstText.isVisible = true
        firstText.text = email
        firstText.setOnClickListener {
            ClipboardHelper.copyToClipboard(
                email,
                context.getString(R.string.copy_label),
                context
            )
            Toast.makeText(context, R.string.copied_toast, Toast.LENGTH_SHORT).show()
        }
    } ?: run {
        firstText.isVisible = false
    }
}

fun BarrierTextBinding.bindBusStop(model: BusStopUIModel) {
    fifthText.applyTextUIModel(TextUIModel(text = model.address))

    // pickupText is null when pickupWeekDays is empty, and the "pickup" label model on thirdText
    // is built only from a non-null pickupText, so the label and its days are both present or both
    // absent.
    val pickupText = model.pickupWeekDays
        .takeIf { it.isNotEmpty() }
        ?.let { weekDaysTextModel(it, root.context) }

    fourthText.applyTextUIModel(pickupText, true)
    thirdText.applyTextUIModel(pickupText?.let {
        TextUIModel(
            text = root.context.getString(R.string.pickup_label),
            colorResId = R.color.text_label
        )
    }, true)

    val dropoffText = model.dropoffWeekDays
        .takeIf { it.isNotEmpty() }
        ?.let { weekDaysTextModel(it, root.context) }

    secondText.applyTextUIModel(dropoffText, true)
    firstText.applyTextUIModel(dropoffText?.let {
        TextUIModel(
            text = root.context.getString(R.string.dropoff_label),
            colorResId = R.color.text_label
        )
    }, true)

    // The route is marked available only when both pickup and dropoff have at least one day.
    if (pickupText != null && dropoffText != null) {
        sixthText.setText(R.string.route_available)
    } else {
        sixthText.setText(R.string.route_unavailable)
    }
}

fun NestedLinearBinding.bindProgramDetails(model: RiderDetailsProgramUIModel) {
    thirdText.text = model.programName
    firstText.text = model.campusName
    secondText.applyTextUIModel(model.grade?.let { grade ->
        TextUIModel(
            text = root.context.getString(R.string.grade_format, grade),
            colorResId = R.color.text_value
        )
    }, true)

    // Cleared before the empty check, so an empty stop list also drops rows left from a previous
    // bind.
    listContainer.removeAllViews()

    val stops = model.busStops.takeIf { it.isNotEmpty() }

    if (stops == null) {
        listContainer.isVisible = false
        return
    }
    listContainer.isVisible = true
    val inflater = LayoutInflater.from(root.context)
    for (stop in stops) {
        val stopBinding = BarrierTextBinding.inflate(inflater, listContainer, false)
        stopBinding.bindBusStop(stop)
        listContainer.addView(stopBinding.root)
    }
}

fun LinearTextBinding.bindProgramRoutes(model: RiderProgramRoutesUIModel) {
    titleText.text = model.programName
    // Same clear-then-check order as bindProgramDetails: old route rows are removed even when the
    // new list is empty.
    contentLayout.removeAllViews()

    val routes = model.routes.takeIf { it.isNotEmpty() }

    if (routes == null) {
        contentLayout.isVisible = false
        return
    }
    contentLayout.isVisible = true
    val inflater = LayoutInflater.from(root.context)
    for (route in routes) {
        val routeBinding = SixTextBinding.inflate(inflater, contentLayout, false)
        routeBinding.bindRouteItem(route)
        contentLayout.addView(routeBinding.root)
    }
}

fun SixTextBinding.bindRouteItem(model: RouteUIModel) {
    // With routeId "R12" and runId "7", thirdText formats "R12" and fourthText shows "(7)". With a
    // null routeId, thirdText falls back to "7" and fourthText gets a null model.
    val routeIdText = model.routeId ?: model.runId
    thirdText.applyTextUIModel(TextUIModel(
        text = root.context.getString(R.string.route_id_format, routeIdText),
        colorResId = R.color.text_value
    ))
    
    fourthText.applyTextUIModel(model.routeId?.let {
        TextUIModel(
            text = "(${model.runId})",
            colorResId = R.color.text_value
        )
    }, true)
    secondText.text = formatWeekDays(model.weekDays, root.context)
    firstText.text = model.address
    fifthText.text = formatRouteTimes(model)
}

/**
 * Each missing end becomes "--:--". A null startTime with a set endTime gives "--:-- - " followed
 * by the end formatted with pattern "h:mm a".
 */
private fun formatRouteTimes(model: RouteUIModel): String {
    val start = model.startTime?.let {
        TimeFormatter.formatTimeMillis(it, "h:mm a")
    } ?: "--:--"
    val end = model.endTime?.let {
        TimeFormatter.formatTimeMillis(it, "h:mm a")
    } ?: "--:--"
    return "$start - $end"
}

private fun formatWeekDays(days: List<WeekDay>, context: Context): String {
    // Keeps list order; [MONDAY, FRIDAY] gives the monday and friday strings joined by ", ", and
    // an empty list gives an empty string.
    return days.joinToString(", ") { day -> weekDayText(context, day) }
}

private fun weekDayText(context: Context, weekDay: WeekDay): CharSequence {
    val resId = when (weekDay) {
        WeekDay.MONDAY -> R.string.monday
        WeekDay.TUESDAY -> R.string.tuesday
        WeekDay.WEDNESDAY -> R.string.wednesday
        WeekDay.THURSDAY -> R.string.thursday
        WeekDay.FRIDAY -> R.string.friday
        WeekDay.SATURDAY -> R.string.saturday
        WeekDay.SUNDAY -> R.string.sunday
    }
    return context.getString(resId)
}

/**
 * Shared by the pickup and dropoff lines so both use the text_value colour.
 */
private fun weekDaysTextModel(days: List<WeekDay>, context: Context) = TextUIModel(
    text = formatWeekDays(days, context),
    colorResId = R.color.text_value
)
