/*
 * Reads and writes RideProjections as a JSON object for Moshi, keeping one delegate adapter per
 * property. fromJson walks the object's keys and matches each one by index against a fixed name
 * table. It hands each value to that property's delegate and builds the result once the object
 * closes. toJson writes the same eighteen keys in the same order, each through its delegate. The
 * delegates are built once, in the constructor, from the Moshi instance passed in, so type lookups
 * happen when the adapter is created rather than on every call.
 */
package com.alranor.rides.data.model

import com.alranor.riders.data.model.RiderProjection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Takes the Moshi instance whose registered adapters resolve each property's type. A type Moshi
 * cannot resolve makes construction throw, before any parsing.
 */
class RideProjectionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RideProjections>() {
    /**
     * A name's position in this table is the index selectName returns, so the table must stay in
     * step with the branches in fromJson. Inserting a name shifts every later index: a new name at
     * position 1 would send the "driver" value into the rideNote branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campuses", "driver", "rideNote", "riderCancellationReason",
        "riders", "riderTags", "routeGroup", "userEventsEstimate", "userLabels", "vehicle", "eventNote", "eventRiderNote", "eventTags", "driverFee", "campusLocationImages", "config", "polyline", "driverRating")

    /**
     * Lists are requested as the parameterized type List<CampusProjection>, so Moshi supplies its
     * collection adapter wrapping the element adapter. The last argument labels the lookup with
     * the property name.
     */
    private val nullableListOfCampusProjectionAdapter: JsonAdapter<List<CampusProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CampusProjection::class.java),
            emptySet(), "campuses")

    /**
     * Single objects are looked up by class alone, with no qualifier annotations, hence the empty
     * set.
     */
    private val nullableDriverProjectionAdapter: JsonAdapter<DriverProjection?> =
        moshi.adapter(DriverProjection::class.java, emptySet(), "driver")

    private val nullableRideNoteProjectionAdapter: JsonAdapter<RideNoteProjection?> =
        moshi.adapter(RideNoteProjection::class.java, emptySet(), "rideNote")

    private val nullableListOfRiderCancellationReasonProjectionAdapter: JsonAdapter<List<RiderCancellationReasonProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RiderCancellationReasonProjection::class.java),
            emptySet(), "riderCancellationReason")

    private val nullableListOfRiderProjectionAdapter: JsonAdapter<List<RiderProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RiderProjection::class.java),
            emptySet(), "riders")

    private val nullableListOfRiderTagsProjectionAdapter: JsonAdapter<List<RiderTagsProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RiderTagsProjection::class.java),
            emptySet(), "riderTags")

    private val nullableRouteGroupProjectionAdapter: JsonAdapter<RouteGroupProjection?> =
        moshi.adapter(RouteGroupProjection::class.java, emptySet(), "routeGroup")

    private val nullableListOfUserEventsEstimateProjectionAdapter: JsonAdapter<List<UserEventsEstimateProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserEventsEstimateProjection::class.java),
            emptySet(), "userEventsEstimate")

    private val nullableUserLabelsProjectionAdapter: JsonAdapter<UserLabelsProjection?> =
        moshi.adapter(UserLabelsProjection::class.java, emptySet(), "userLabels")

    private val nullableVehicleProjectionAdapter: JsonAdapter<VehicleProjection?> =
        moshi.adapter(VehicleProjection::class.java, emptySet(), "vehicle")

    private val nullableListOfEventNoteProjectionAdapter: JsonAdapter<List<EventNoteProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventNoteProjection::class.java),
            emptySet(), "eventNote")

    private val nullableListOfEventRiderNoteProjectionAdapter: JsonAdapter<List<EventRiderNoteProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventRiderNoteProjection::class.java),
            emptySet(), "eventRiderNote")

    private val nullableListOfEventTagsProjectionAdapter: JsonAdapter<List<EventTagsProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventTagsProjection::class.java),
            emptySet(), "eventTags")

    private val nullableDriverFeeProjectionAdapter: JsonAdapter<DriverFeeProjection?> =
        moshi.adapter(DriverFeeProjection::class.java, emptySet(), "driverFee")

    private val nullableListOfCampusLocationImagesProjectionAdapter: JsonAdapter<List<CampusLocationImagesProjection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CampusLocationImagesProjection::class.java),
            emptySet(), "campusLocationImages")

    private val nullableConfigProjectionAdapter: JsonAdapter<ConfigProjection?> =
        moshi.adapter(ConfigProjection::class.java, emptySet(), "config")

    private val nullablePolylineAdapter: JsonAdapter<Polyline?> =
        moshi.adapter(Polyline::class.java, emptySet(), "polyline")


    private val nullableDriverRatingProjectionAdapter: JsonAdapter<DriverRatingProjection?> =
        moshi.adapter(DriverRatingProjection::class.java, emptySet(), "driverRating")

    /**
     * The capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for
     * "RideProjections" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RideProjections").append(')')
    }

    /**
     * Expects the reader at the start of an object; any other token makes beginObject throw. Keys
     * may arrive in any order, and a key seen twice keeps its last value because each branch
     * simply reassigns.
     */
    override fun fromJson(reader: JsonReader): RideProjections {
        // Every local starts null, and that is the value a property keeps when its key never
        // appears.
        var campuses: List<CampusProjection>? = null
        var driver: DriverProjection? = null
        var rideNote: RideNoteProjection? = null
        var riderCancellationReason: List<RiderCancellationReasonProjection>? = null
        var riders: List<RiderProjection>? = null
        var riderTags: List<RiderTagsProjection>? = null
        var routeGroup: RouteGroupProjection? = null
        var userEventsEstimate: List<UserEventsEstimateProjection>? = null
        var userLabels: UserLabelsProjection? = null
        var vehicle: VehicleProjection? = null
        var eventNote: List<EventNoteProjection>? = null
        var eventRiderNote: List<EventRiderNoteProjection>? = null
        var eventTags: List<EventTagsProjection>? = null
        var driverFee: DriverFeeProjection? = null
        var campusLocationImages: List<CampusLocationImagesProjection>? = null
        var config: ConfigProjection? = null
        var polyline: Polyline? = null
        var driverRating: DriverRatingProjection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and yields its index, or -1 for a
            // key not in the table.
            when (reader.selectName(options)) {
                0 -> campuses = nullableListOfCampusProjectionAdapter.fromJson(reader)
                1 -> driver = nullableDriverProjectionAdapter.fromJson(reader)
                2 -> rideNote = nullableRideNoteProjectionAdapter.fromJson(reader)
                3 -> riderCancellationReason = nullableListOfRiderCancellationReasonProjectionAdapter.fromJson(reader)
                4 -> riders = nullableListOfRiderProjectionAdapter.fromJson(reader)
                5 -> riderTags = nullableListOfRiderTagsProjectionAdapter.fromJson(reader)
                6 -> routeGroup = nullableRouteGroupProjectionAdapter.fromJson(reader)
                7 -> userEventsEstimate = nullableListOfUserEventsEstimateProjectionAdapter.fromJson(reader)
                8 -> userLabels = nullableUserLabelsProjectionAdapter.fromJson(reader)
                9 -> vehicle = nullableVehicleProjectionAdapter.fromJson(reader)
                10 -> eventNote = nullableListOfEventNoteProjectionAdapter.fromJson(reader)
                11 -> eventRiderNote = nullableListOfEventRiderNoteProjectionAdapter.fromJson(reader)
                12 -> eventTags = nullableListOfEventTagsProjectionAdapter.fromJson(reader)
                13 -> driverFee = nullableDriverFeeProjectionAdapter.fromJson(reader)
                14 -> campusLocationImages = nullableListOfCampusLocationImagesProjectionAdapter.fromJson(reader)
                15 -> config = nullableConfigProjectionAdapter.fromJson(reader)
                16 -> polyline = nullablePolylineAdapter.fromJson(reader)
                17 -> driverRating = nullableDriverRatingProjectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace after the last key. This leaves the reader
        // positioned past this object for whatever adapter called in.
        reader.endObject()
        // Arguments are positional and follow the constructor's declared order. A property added
        // to RideProjections therefore needs a local, a name in options, a when branch and a slot
        // here at the matching position.
        return RideProjections(campuses, driver, rideNote, riderCancellationReason, riders, riderTags, routeGroup, userEventsEstimate
        , userLabels, vehicle, eventNote, eventRiderNote, eventTags, driverFee, campusLocationImages, config, polyline, driverRating)
    }

    /**
     * Writes all eighteen keys in the order of options, including ones whose value is null.
     * Whether those null entries appear in the output is left to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: RideProjections?) {
        if (value_ == null) {
            // This adapter does not accept a null ride itself. A caller that wants a JSON null
            // must use the nullSafe() wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value from its delegate; otherwise the
        // writer rejects the next name.
        writer.beginObject()
        writer.name("campuses")
        nullableListOfCampusProjectionAdapter.toJson(writer, value_.campuses)
        writer.name("driver")
        nullableDriverProjectionAdapter.toJson(writer, value_.driver)
        writer.name("rideNote")
        nullableRideNoteProjectionAdapter.toJson(writer, value_.rideNote)
        writer.name("riderCancellationReason")
        nullableListOfRiderCancellationReasonProjectionAdapter.toJson(writer, value_.riderCancellationReason)
        writer.name("riders")
        nullableListOfRiderProjectionAdapter.toJson(writer, value_.riders)
        writer.name("riderTags")
        nullableListOfRiderTagsProjectionAdapter.toJson(writer, value_.riderTags)
        writer.name("routeGroup")
        nullableRouteGroupProjectionAdapter.toJson(writer, value_.routeGroup)
        writer.name("userEventsEstimate")
        nullableListOfUserEventsEstimateProjectionAdapter.toJson(writer, value_.userEventsEstimate)
        writer.name("userLabels")
        nullableUserLabelsProjectionAdapter.toJson(writer, value_.userLabels)
        writer.name("vehicle")
        nullableVehicleProjectionAdapter.toJson(writer, value_.vehicle)
        writer.name("eventNote")
        nullableListOfEventNoteProjectionAdapter.toJson(writer, value_.eventNote)
        writer.name("eventRiderNote")
        nullableListOfEventRiderNoteProjectionAdapter.toJson(writer, value_.eventRiderNote)
        writer.name("eventTags")
        nullableListOfEventTagsProjectionAdapter.toJson(writer, value_.eventTags)
        writer.name("driverFee")
        nullableDriverFeeProjectionAdapter.toJson(writer, value_.driverFee)
        writer.name("campusLocationImages")
        nullableListOfCampusLocationImagesProjectionAdapter.toJson(writer, value_.campusLocationImages)
        writer.name("config")
        nullableConfigProjectionAdapter.toJson(writer, value_.config)
        writer.name("polyline")
        nullablePolylineAdapter.toJson(writer, value_.polyline)
        writer.name("driverRating")
        nullableDriverRatingProjectionAdapter.toJson(writer, value_.driverRating)
        // Closes the object opened above, which balances the writer's nesting for the enclosing
        // document.
        writer.endObject()
    }
}
