package com.alranor.rides.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class RiderStatusJsonAdapter : JsonAdapter<RiderStatus?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): RiderStatus? {
        // A JSON null stays null instead of becoming UNKNOWN.
        return if (reader.peek() != JsonReader.Token.NULL) {
            val names = RiderStatus.entries.map { it.name }
            val value = reader.nextString()
            // Unlike RiderStatusAdapter, matching is case-sensitive and has no _ON_OTHER_STOP
            // mapping, so those become UNKNOWN.
            if (value in names) RiderStatus.valueOf(value) else RiderStatus.UNKNOWN

        } else reader.nextNull<RiderStatus>()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: RiderStatus?) {
        writer.value(value?.name)
    }
}
