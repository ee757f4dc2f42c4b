/*
 * Reads a nullable RiderStatus from a JSON token by reusing the string mapping of
 * RiderStatusAdapter, and writes it back by constant name.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class RiderStatusJsonAdapter : JsonAdapter<RiderStatus?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): RiderStatus? {
        // A JSON null is consumed and yields null instead of UNKNOWN; other tokens are read as
        // strings.
        return if (reader.peek() != JsonReader.Token.NULL) {
            // Same mapping as RiderStatusAdapter: *_ON_OTHER_STOP becomes SKIPPED, unknown values
            // UNKNOWN.
            RiderStatusAdapter().fromJson(reader.nextString())

        } else reader.nextNull<RiderStatus>()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: RiderStatus?) {
        // A null status is written as JSON null.
        writer.value(value?.name)
    }
}
