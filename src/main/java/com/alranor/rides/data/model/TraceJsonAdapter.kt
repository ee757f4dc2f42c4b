/*
 * Reads and writes Trace objects as JSON objects with four required keys. Shared Long and Double
 * adapters are obtained from Moshi at construction. toJson emits collected_timestamp, lat, lng and
 * timestamp in that order. fromJson gathers the keys in any order into nullable locals and builds
 * a Trace only once all four are known. It throws on an explicit null and on an absent key.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TraceJsonAdapter(moshi: Moshi) : JsonAdapter<Trace?>() {
    /**
     * This order must match fromJson's branches 0 to 3. Only the first entry differs from its
     * Kotlin property name, collectedTimestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("collected_timestamp", "lat", "lng", "timestamp")

    /**
     * One adapter serves both Long fields, collectedTimestamp and timestamp.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.java, emptySet<Annotation>(), "collectedTimestamp")

    /**
     * Likewise shared by lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.java, emptySet<Annotation>(), "lat")

    override fun toJson(writer: JsonWriter, value_: Trace?) {
        if (value_ == null) {
            // A null Trace is rejected outright; callers needing null output must wrap the adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collected_timestamp")
        longAdapter.toJson(writer, value_.collectedTimestamp)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Trace? {
        reader.beginObject()
        var collectedTimestamp: Long? = null
        var lat: Double? = null
        var lng: Double? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            // Keys are routed by their index in options, and a duplicated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    collectedTimestamp = longAdapter.fromJson(reader)
                    if (collectedTimestamp == null) {
                        // The error names both the Kotlin property and the JSON key it came from.
                        throw Util.unexpectedNull("collectedTimestamp", "collected_timestamp", reader)
                    }
                }

                1 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                }

                2 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                }

                3 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                -1 -> {
                    // Unrecognised keys (-1) are skipped along with their values, so extra fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only for keys that never appeared; JSON null was already rejected inside the
        // loop.
        if (collectedTimestamp == null) {
            throw Util.missingProperty("collectedTimestamp", "collected_timestamp", reader)
        }
        if (lat == null) {
            throw Util.missingProperty("lat", "lat", reader)
        }
        if (lng == null) {
            throw Util.missingProperty("lng", "lng", reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        val trace = Trace(collectedTimestamp, lat, lng, timestamp)
        return trace
    }

    override fun toString(): String {
        // A capacity of 27 is exactly "GeneratedJsonAdapter(Trace)": 21 + 5 + 1 characters.
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Trace").append(')').toString()
    }
}
