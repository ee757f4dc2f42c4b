/*
 * Converts VehicleProjection to and from a JSON object with Moshi. fromJson walks the object's
 * keys and matches each one against a fixed options list. It collects the values in local
 * variables and builds the data class only after the object closes. toJson writes every property
 * in one fixed order. Each property goes through a delegate adapter that is taken from the Moshi
 * instance when the adapter is built. License values go through whatever adapter Moshi resolves
 * for VehicleProjection.License.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class VehicleProjectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleProjection>() {
    /**
     * Each name's position in this list is the index that selectName returns, so reordering these
     * names means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "vehicleImagePath",
        "make", "model", "color", "seatingCapacity", "displayId", "license")

    /**
     * This is the same String lookup as nullableStringAdapter; only the explicit check in fromJson
     * keeps id non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "vehicleImagePath")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "seatingCapacity")

    private val nullableLicenseAdapter: JsonAdapter<VehicleProjection.License?> =
        moshi.adapter(VehicleProjection.License::class.java, emptySet(), "license")

    override fun fromJson(reader: JsonReader): VehicleProjection {
        var id: String? = null
        var vehicleImagePath: String? = null
        var make: String? = null
        var model: String? = null
        var color: String? = null
        var seatingCapacity: Int? = null
        var displayId: String? = null
        var license: VehicleProjection.License? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1, and the key and its value are skipped. A repeated key
            // overwrites the earlier value, because each branch simply reassigns.
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here. A missing id is a separate case and is
                // caught after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> vehicleImagePath = nullableStringAdapter.fromJson(reader)
                2 -> make = nullableStringAdapter.fromJson(reader)
                3 -> model = nullableStringAdapter.fromJson(reader)
                4 -> color = nullableStringAdapter.fromJson(reader)
                5 -> seatingCapacity = nullableIntAdapter.fromJson(reader)
                6 -> displayId = nullableStringAdapter.fromJson(reader)
                7 -> license = nullableLicenseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent optional keys stay null, so {"id":"v1"} gives a projection whose other fields are
        // all null.
        return VehicleProjection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            vehicleImagePath = vehicleImagePath,
            make = make,
            model = model,
            color = color,
            seatingCapacity = seatingCapacity,
            displayId = displayId,
            license = license
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleProjection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("vehicleImagePath")
        // Null properties are passed through as null; whether their keys appear in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.vehicleImagePath)
        writer.name("make")
        nullableStringAdapter.toJson(writer, value_.make)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("seatingCapacity")
        nullableIntAdapter.toJson(writer, value_.seatingCapacity)
        writer.name("displayId")
        nullableStringAdapter.toJson(writer, value_.displayId)
        writer.name("license")
        nullableLicenseAdapter.toJson(writer, value_.license)
        writer.endObject()
    }

    /**
     * 39 is only a starting buffer size for the label string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VehicleProjection").append(')')
    }
}
