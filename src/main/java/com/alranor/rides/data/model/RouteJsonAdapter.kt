/*
 * Converts Route objects to and from JSON objects with the keys direction, routeId and routeName.
 * Each value goes through an adapter fetched once from the Moshi instance at construction. toJson
 * writes the three keys in a fixed order. fromJson accepts the keys in any order, keeps each in a
 * local nullable variable and builds the Route only after the closing brace, so a returned Route
 * always has all three values set.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RouteJsonAdapter(moshi: Moshi) : JsonAdapter<Route?>() {
    /**
     * selectName returns a key's position in this list, so this order fixes which when branch (0
     * to 2) in fromJson handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("direction", "routeId", "routeName")

    private val routeDirectionAdapter: JsonAdapter<RouteDirection?> =
        moshi.adapter<RouteDirection?>(RouteDirection::class.java, emptySet<Annotation>(), "direction")

    /**
     * Used for both routeId and routeName, since both are read and written as strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "routeId")

    override fun toJson(writer: JsonWriter, value_: Route?) {
        if (value_ == null) {
            // A null Route cannot be written here; the message points callers to the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        routeDirectionAdapter.toJson(writer, value_.direction)
        writer.name("routeId")
        stringAdapter.toJson(writer, value_.routeId)
        writer.name("routeName")
        stringAdapter.toJson(writer, value_.routeName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Route? {
        reader.beginObject()
        var direction: RouteDirection? = null
        var routeId: String? = null
        var routeName: String? = null
        while (reader.hasNext()) {
            // If a key repeats, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    direction = routeDirectionAdapter.fromJson(reader)
                    if (direction == null) {
                        // A key that is present but holds JSON null fails at once, before the rest
                        // of the object is read.
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                }

                1 -> {
                    routeId = stringAdapter.fromJson(reader)
                    if (routeId == null) {
                        throw Util.unexpectedNull("routeId", "routeId", reader)
                    }
                }

                2 -> {
                    routeName = stringAdapter.fromJson(reader)
                    if (routeName == null) {
                        throw Util.unexpectedNull("routeName", "routeName", reader)
                    }
                }

                -1 -> {
                    // Unknown keys (-1) are skipped together with their values, so extra fields in
                    // the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is read and catch keys that never appeared,
        // reporting them as missing rather than as null.
        if (direction == null) {
            throw Util.missingProperty("direction", "direction", reader)
        }
        if (routeId == null) {
            throw Util.missingProperty("routeId", "routeId", reader)
        }
        if (routeName == null) {
            throw Util.missingProperty("routeName", "routeName", reader)
        }
        val route = Route(direction, routeId, routeName)
        return route
    }

    override fun toString(): String {
        // The capacity of 27 is the exact length of "GeneratedJsonAdapter(Route)": 21 + 5 + 1
        // characters.
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Route").append(')').toString()
    }
}
