/*
 * Converts Ride to and from a JSON object with thirteen named fields, using one delegate adapter
 * per field type, each obtained from Moshi once at construction. Writing visits the fields in a
 * fixed alphabetical order. Reading accepts the keys in any order, collects them into nullable
 * locals, skips unknown keys, and checks that required fields were present only after the closing
 * brace. charter, displayId, districtId, driver and route may be null or missing; every other
 * field must be present and non-null.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class RideJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ride>() {
  /**
   * A name's index here is its branch number in fromJson. For example, "rideId" is 7 and
   * "timezone" is 12, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("charter", "displayId",
      "districtId", "driver", "estimatedStats", "events", "isMock", "rideId", "riders",
      "route", "startTimestamp", "status", "timezone")

  private val nullableCharterDataAdapter: JsonAdapter<Ride.CharterData?> =
      moshi.adapter(Ride.CharterData::class.java, emptySet(), "charter")

  /**
   * The displayId and districtId fields share this adapter, and both keep a JSON null as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "displayId")

  private val nullableDriverAdapter: JsonAdapter<Driver?> =
      moshi.adapter(Driver::class.java, emptySet(), "driver")

  private val estimatedStatsAdapter: JsonAdapter<Ride.EstimatedStats> =
      moshi.adapter(Ride.EstimatedStats::class.java, emptySet(), "estimatedStats")

  private val listOfEventAdapter: JsonAdapter<List<Event>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
      "events")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isMock")

  /**
   * The rideId and timezone fields share this adapter; on reading, either one throws on null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rideId")

  private val listOfRiderAdapter: JsonAdapter<List<Rider>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rider::class.java), emptySet(),
      "riders")

  private val nullableRouteAdapter: JsonAdapter<Route?> =
      moshi.adapter(Route::class.java, emptySet(), "route")

  private val scheduledTimestampAdapter: JsonAdapter<Ride.ScheduledTimestamp> =
      moshi.adapter(Ride.ScheduledTimestamp::class.java, emptySet(), "startTimestamp")

  private val rideStatusAdapter: JsonAdapter<RideStatus> =
      moshi.adapter(RideStatus::class.java, emptySet(), "status")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Ride").append(')')
    }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Ride?) {
    // A null Ride is rejected rather than written as a JSON null; wrap the adapter with nullSafe()
    // to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("charter")
    nullableCharterDataAdapter.toJson(writer, value.charter)
    writer.name("displayId")
    nullableStringAdapter.toJson(writer, value.displayId)
    writer.name("districtId")
    nullableStringAdapter.toJson(writer, value.districtId)
    writer.name("driver")
    nullableDriverAdapter.toJson(writer, value.driver)
    writer.name("estimatedStats")
    estimatedStatsAdapter.toJson(writer, value.estimatedStats)
    writer.name("events")
    listOfEventAdapter.toJson(writer, value.events)
    writer.name("isMock")
    booleanAdapter.toJson(writer, value.isMock)
    writer.name("rideId")
    stringAdapter.toJson(writer, value.rideId)
    writer.name("riders")
    listOfRiderAdapter.toJson(writer, value.riders)
    writer.name("route")
    nullableRouteAdapter.toJson(writer, value.route)
    writer.name("startTimestamp")
    scheduledTimestampAdapter.toJson(writer, value.startTimestamp)
    writer.name("status")
    rideStatusAdapter.toJson(writer, value.status)
    writer.name("timezone")
    stringAdapter.toJson(writer, value.timezone)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Ride {
    // Every local starts as null, so the checks after the loop can tell a missing key from one
    // that was read.
    var _reader: JsonReader = reader
    var charter: Ride.CharterData? = null
    var displayId: String? = null
    var districtId: String? = null
    var driver: Driver? = null
    var estimatedStats: Ride.EstimatedStats? = null
    var events: List<Event>? = null
    var isMock: Boolean? = null
    var rideId: String? = null
    var riders: List<Rider>? = null
    var route: Route? = null
    var startTimestamp: Ride.ScheduledTimestamp? = null
    var status: RideStatus? = null
    var timezone: String? = null
    _reader.beginObject()
    // The loop runs until the object's closing brace, so field order in the input does not matter.
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // For optional fields, a JSON null and a missing key both leave the local null, so Ride
        // cannot tell the two apart.
        0 -> charter = nullableCharterDataAdapter.fromJson(_reader)
        1 -> displayId = nullableStringAdapter.fromJson(_reader)
        2 -> districtId = nullableStringAdapter.fromJson(_reader)
        3 -> driver = nullableDriverAdapter.fromJson(_reader)
        // A required field that arrives as an explicit JSON null throws here, with the reader's
        // current path, before the rest of the object is read.
        4 -> estimatedStats = estimatedStatsAdapter.fromJson(_reader)
            ?: throw Util.unexpectedNull("estimatedStats", "estimatedStats", _reader)
        5 -> events = listOfEventAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("events",
            "events", _reader)
        6 -> isMock = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("isMock",
            "isMock", _reader)
        7 -> rideId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("rideId",
            "rideId", _reader)
        8 -> riders = listOfRiderAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("riders",
            "riders", _reader)
        9 -> route = nullableRouteAdapter.fromJson(_reader)
        10 -> startTimestamp = scheduledTimestampAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("startTimestamp", "startTimestamp", _reader)
        11 -> status = rideStatusAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("status",
            "status", _reader)
        12 -> timezone = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("timezone",
            "timezone", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // The value is skipped along with the name so that the next selectName call sees a key
          // again instead of an unread value.
          _reader.skipValue()
        }
      }
    }
    // The object is closed before any required-field check runs, so a stream that is missing its
    // closing brace fails here first.
    _reader.endObject()
    // Missing required keys are reported here in argument order. For example, input lacking both
    // "events" and "status" throws for "events", the earlier argument, after all other fields have
    // been parsed.
    return Ride(
        charter = charter,
        displayId = displayId,
        districtId = districtId,
        driver = driver,
        estimatedStats = estimatedStats ?: throw Util.missingProperty("estimatedStats",
            "estimatedStats", _reader),
        events = events ?: throw Util.missingProperty("events", "events", _reader),
        isMock = isMock ?: throw Util.missingProperty("isMock", "isMock", _reader),
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", _reader),
        riders = riders ?: throw Util.missingProperty("riders", "riders", _reader),
        route = route,
        startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp",
            "startTimestamp", _reader),
        status = status ?: throw Util.missingProperty("status", "status", _reader),
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", _reader)
    )
  }
}
