/*
 * Converts Event to and from a JSON object through Moshi. fromJson reads keys in any order into
 * nullable locals, matching each name against options by index, and builds the Event only after
 * the object closes. toJson writes all thirteen names in one fixed order. Every field type gets a
 * delegate adapter looked up once from the Moshi instance at construction, and fields of the same
 * type share one delegate.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event>() {
  /**
   * The index of each name here is the case number in fromJson; reordering or inserting a name
   * without renumbering the cases would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "arrived",
      "campusId", "completed", "eventId", "riders", "scheduled", "sequence", "started", "status",
      "type", "waitTimeMinutes", "password")

  /**
   * Delegates are resolved once here, so every fromJson and toJson call reuses them.
   */
  private val eventActionAdapter: JsonAdapter<EventAction> = moshi.adapter(EventAction::class.java,
      emptySet(), "action")

  /**
   * Shared by arrived, completed and started, since all three are optional LocationTimestamp
   * values.
   */
  private val nullableLocationTimestampAdapter:
      JsonAdapter<Event.LocationTimestamp?> = moshi.adapter(Event.LocationTimestamp::class.java,
      emptySet(), "arrived")

  /**
   * Serves both campusId and password, and its null result is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "campusId")

  /**
   * Non-null counterpart for eventId: fromJson turns a null result into an unexpected-null error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

  /**
   * Requests a parameterized List<Rider> type so that each element is read with Rider's own
   * adapter.
   */
  private val nullableListOfRiderAdapter: JsonAdapter<List<Rider>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Rider::class.java), emptySet(), "riders")

  private val scheduledAdapter: JsonAdapter<Event.Scheduled> = moshi.adapter(Event.Scheduled::class.java,
      emptySet(), "scheduled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sequence")

  private val eventStatusAdapter: JsonAdapter<EventStatus> = moshi.adapter(EventStatus::class.java,
      emptySet(), "status")

  private val eventTypeAdapter: JsonAdapter<EventType> = moshi.adapter(EventType::class.java, emptySet(),
      "type")

  /**
   * javaObjectType asks for the boxed Long, so a missing wait time can be held as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "waitTimeMinutes")

  /**
   * Required fields start null and are checked twice: a JSON null throws while reading, and an
   * absent key throws after the object ends. For example, {"eventId":null} fails at case 4, while
   * {} fails at the action check when the Event is built.
   */
  override fun fromJson(reader: JsonReader): Event {
    var action: EventAction? = null
    var arrived: Event.LocationTimestamp? = null
    var campusId: String? = null
    var completed: Event.LocationTimestamp? = null
    var eventId: String? = null
    var riders: List<Rider>? = null
    var scheduled: Event.Scheduled? = null
    var sequence: Int? = null
    var started: Event.LocationTimestamp? = null
    var status: EventStatus? = null
    var type: EventType? = null
    var waitTimeMinutes: Long? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are consumed and dropped, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> action = eventActionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("action", "action", reader)
        // Optional fields keep whatever the delegate returns, null included; a repeated key
        // overwrites the earlier value.
        1 -> arrived = nullableLocationTimestampAdapter.fromJson(reader)
        2 -> campusId = nullableStringAdapter.fromJson(reader)
        3 -> completed = nullableLocationTimestampAdapter.fromJson(reader)
        4 -> eventId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventId", "eventId", reader)
        5 -> riders = nullableListOfRiderAdapter.fromJson(reader)
        6 -> scheduled = scheduledAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scheduled", "scheduled", reader)
        7 -> sequence = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sequence", "sequence", reader)
        8 -> started = nullableLocationTimestampAdapter.fromJson(reader)
        9 -> status = eventStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        10 -> type = eventTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        11 -> waitTimeMinutes = nullableLongAdapter.fromJson(reader)
        12 -> password = nullableStringAdapter.fromJson(reader)
      }
    }
    // Closing the object here leaves the reader past this object for any enclosing adapter.
    reader.endObject()
    // Optional fields whose keys never appeared simply stay null.
    return Event(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        arrived = arrived,
        campusId = campusId,
        completed = completed,
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        riders = riders,
        scheduled = scheduled ?: throw Util.missingProperty("scheduled", "scheduled", reader),
        sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
        started = started,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        waitTimeMinutes = waitTimeMinutes,
        password = password
    )
  }

  /**
   * A null Event is rejected rather than written; nullable output needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names go out in the same order as options, each followed by its delegate's value; for a null
    // optional value, whether the name appears depends on the writer's null handling.
    writer.beginObject()
    writer.name("action")
    eventActionAdapter.toJson(writer, value_.action)
    writer.name("arrived")
    nullableLocationTimestampAdapter.toJson(writer, value_.arrived)
    writer.name("campusId")
    nullableStringAdapter.toJson(writer, value_.campusId)
    writer.name("completed")
    nullableLocationTimestampAdapter.toJson(writer, value_.completed)
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("riders")
    nullableListOfRiderAdapter.toJson(writer, value_.riders)
    writer.name("scheduled")
    scheduledAdapter.toJson(writer, value_.scheduled)
    writer.name("sequence")
    intAdapter.toJson(writer, value_.sequence)
    writer.name("started")
    nullableLocationTimestampAdapter.toJson(writer, value_.started)
    writer.name("status")
    eventStatusAdapter.toJson(writer, value_.status)
    writer.name("type")
    eventTypeAdapter.toJson(writer, value_.type)
    writer.name("waitTimeMinutes")
    nullableLongAdapter.toJson(writer, value_.waitTimeMinutes)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  /**
   * A capacity of 27 equals the length of the resulting text.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')')
    }
}
