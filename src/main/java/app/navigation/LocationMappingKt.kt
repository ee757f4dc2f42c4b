package app.navigation

import com.mapbox.bindgen.Value
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.navigator.FixLocation
import java.util.Date

/**
 * Extension function to convert a Location to a FixLocation.
 */
fun Location.toFixLocation(): FixLocation {
    // A missing or non-Boolean "is_mock" extra counts as not mock.
    val isMock = (this.extra?.contents as? HashMap<String, Value>)?.let { extra ->
        val mutableExtra = HashMap(extra)
        val isMockValue = mutableExtra["is_mock"]
        val isMockBoolean = (isMockValue?.contents as? Boolean) == true
        mutableExtra.remove("is_mock")
        isMockBoolean
    } ?: false

    // A missing monotonic timestamp becomes 0. Other optional values stay null and narrow from
    // Double to Float.
    return FixLocation(
        /* coordinate = */ Point.fromLngLat(
        /* longitude = */ longitude,
        /* latitude = */ latitude
    ),
        /* monotonicTimestampNanoseconds = */ monotonicTimestamp ?: 0,
        /* time = */ Date(timestamp),
        /* speed = */ speed?.toFloat(),
        /* bearing = */ bearing?.toFloat(),
        /* altitude = */ altitude?.toFloat(),
        /* accuracyHorizontal = */ horizontalAccuracy?.toFloat(),
        /* provider = */ source,
        /* bearingAccuracy = */ bearingAccuracy?.toFloat(),
        /* speedAccuracy = */ speedAccuracy?.toFloat(),
        /* verticalAccuracy = */ verticalAccuracy?.toFloat(),
        /* extras = */(extra?.contents as? HashMap<String, Value>)?.let {
            // "is_mock" moves into the isMock field, so it is dropped from the copied extras.
            // Extras that are not a map become an empty map.
            val newExtra = HashMap(it)
            newExtra.remove("is_mock")
            newExtra
        } ?: HashMap(),
        /* isMock = */ isMock
    )
}

/**
 * Extension function to convert a FixLocation to a Location.
 */
fun FixLocation.toLocation(): Location {
    // Reverses toFixLocation. isMock goes back into the extras as "is_mock", so a round trip keeps
    // the flag.
    return Location.Builder()
        .latitude(coordinate.latitude())
        .longitude(coordinate.longitude())
        .source(provider)
        .timestamp(time.time)
        .monotonicTimestamp(monotonicTimestampNanoseconds)
        .speed(speed?.toDouble())
        .bearing(bearing?.toDouble())
        .altitude(altitude?.toDouble())
        .horizontalAccuracy(accuracyHorizontal?.toDouble())
        .bearingAccuracy(bearingAccuracy?.toDouble())
        .speedAccuracy(speedAccuracy?.toDouble())
        .verticalAccuracy(verticalAccuracy?.toDouble())
        .extra(Value.valueOf(HashMap(extras).apply { this["is_mock"] = Value(isMock) }))
        .build()
}

/**
 * Extension function to convert a list of FixLocations to a list of Locations.
 */
fun List<FixLocation>.toLocationList(): List<Location> {
    // The output keeps the input's order and size.
    return this.map { it.toLocation() }
}
