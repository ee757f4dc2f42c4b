/*
 * Serialises UserLabelsProjection to and from JSON. Of its five keys only statusCategory is
 * mandatory. toJson writes all five keys in fixed order and hands null values to the shared
 * adapters unchanged. fromJson assigns nullable fields directly, accepting both JSON null and
 * absence. It enforces presence and non-null only for statusCategory, after the object is fully
 * read.
 */
package com.alranor.rides.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserLabelsProjectionJsonAdapter(moshi: Moshi) : JsonAdapter<UserLabelsProjection?>() {
    /**
     * The list order fixes fromJson's branch numbers: status 0 through warning 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "detailedStatus", "statusCategory", "description", "warning")

    /**
     * Shared by status, detailedStatus and description, all three nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "status"
    )

    private val statusCategoryAdapter: JsonAdapter<StatusCategory?> = moshi.adapter<StatusCategory?>(
        StatusCategory::class.java,
        emptySet<Annotation>(), "statusCategory"
    )

    /**
     * The warning value is delegated to whichever adapter Moshi provides for Message.
     */
    private val nullableMessageAdapter: JsonAdapter<Message?> = moshi.adapter<Message?>(
        Message::class.java, emptySet<Annotation>(), "warning"
    )

    override fun toJson(writer: JsonWriter, value_: UserLabelsProjection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("detailedStatus")
        nullableStringAdapter.toJson(writer, value_.detailedStatus)
        writer.name("statusCategory")
        statusCategoryAdapter.toJson(writer, value_.statusCategory)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("warning")
        nullableMessageAdapter.toJson(writer, value_.warning)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserLabelsProjection? {
        reader.beginObject()
        var status: String? = null
        var detailedStatus: String? = null
        var statusCategory: StatusCategory? = null
        var description: String? = null
        var warning: Message? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: an explicit null and an absent key both leave status as
                // null, so the two cases cannot be told apart after parsing.
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> detailedStatus = nullableStringAdapter.fromJson(reader)
                2 -> {
                    statusCategory = statusCategoryAdapter.fromJson(reader)
                    if (statusCategory == null) {
                        // statusCategory is the only field whose explicit null is rejected.
                        throw Util.unexpectedNull("statusCategory", "statusCategory", reader)
                    }
                }

                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> warning = nullableMessageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent statusCategory fails here even when every other key was present.
        if (statusCategory == null) {
            throw Util.missingProperty("statusCategory", "statusCategory", reader)
        }
        return UserLabelsProjection(status, detailedStatus, statusCategory, description, warning)
    }

    override fun toString(): String {
        // A capacity of 42 matches "GeneratedJsonAdapter(UserLabelsProjection)": 21 + 20 + 1
        // characters.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("UserLabelsProjection").append(')').toString()
    }
}
