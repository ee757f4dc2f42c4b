/*
 * Reads and writes RiderProjection JSON with Moshi and reuses one delegate adapter for each field
 * type. fromJson matches each key against a fixed options table by index, stores the values in
 * local nullables and then builds the object. It throws when a required field is missing or null.
 * toJson writes all eight fields in a fixed order.
 */
package com.alranor.riders.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class RiderProjectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RiderProjection>() {
  /**
   * The position of each name here is the case number used in fromJson, so reordering the names
   * means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "grade", "id", "lastName",
      "profileImagePath", "requiredEquipments", "rfId", "specialNeeds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "grade")

  private val nullableListOfRiderEquipmentAdapter: JsonAdapter<List<RiderEquipment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RiderEquipment::class.java), emptySet(), "requiredEquipments")

  private val specialNeedsAdapter: JsonAdapter<RiderProjection.SpecialNeeds> =
      moshi.adapter(RiderProjection.SpecialNeeds::class.java, emptySet(), "specialNeeds")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RiderProjection").append(')') }

  override fun fromJson(reader: JsonReader): RiderProjection {
    var firstName: String? = null
    var grade: String? = null
    var id: String? = null
    var lastName: String? = null
    var profileImagePath: String? = null
    var requiredEquipments: List<RiderEquipment>? = null
    var rfId: String? = null
    var specialNeeds: RiderProjection.SpecialNeeds? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index of a known key, or -1 for any other key, so the order
      // of keys in the input does not matter.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping unknown keys lets the payload carry extra fields without failing.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field throws here, before the missing-property
          // checks run.
          firstName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("firstName",
              "firstName", reader)
        }
        // Nullable fields accept JSON null and stay null when the key is absent.
        1 -> grade = nullableStringAdapter.fromJson(reader)
        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("lastName", "lastName",
              reader)
        }
        4 -> profileImagePath = nullableStringAdapter.fromJson(reader)
        5 -> requiredEquipments = nullableListOfRiderEquipmentAdapter.fromJson(reader)
        6 -> rfId = nullableStringAdapter.fromJson(reader)
        7 -> {
          specialNeeds = specialNeedsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("specialNeeds",
              "specialNeeds", reader)
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared. For example, an
    // object without "id" throws a missing-property error.
    return RiderProjection(
        firstName = firstName ?: throw JsonErrors.missingProperty("firstName", "firstName", reader),
        grade = grade,
        id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
        lastName = lastName ?: throw JsonErrors.missingProperty("lastName", "lastName", reader),
        profileImagePath = profileImagePath,
        requiredEquipments = requiredEquipments,
        rfId = rfId,
        specialNeeds = specialNeeds ?: throw JsonErrors.missingProperty("specialNeeds", "specialNeeds",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RiderProjection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, and nullable fields are passed to their adapters even
    // when null, so the writer's serializeNulls setting decides whether they appear.
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("grade")
    nullableStringAdapter.toJson(writer, value_.grade)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("profileImagePath")
    nullableStringAdapter.toJson(writer, value_.profileImagePath)
    writer.name("requiredEquipments")
    nullableListOfRiderEquipmentAdapter.toJson(writer, value_.requiredEquipments)
    writer.name("rfId")
    nullableStringAdapter.toJson(writer, value_.rfId)
    writer.name("specialNeeds")
    specialNeedsAdapter.toJson(writer, value_.specialNeeds)
    writer.endObject()
  }
}
