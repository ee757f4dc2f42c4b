/*
 * Reads and writes a Rider as a JSON object with five keys, delegating each value to a type
 * adapter obtained from Moshi. Reading collects values into locals, tracks which optional keys
 * appeared in a bit mask, and afterwards picks a constructor. If all three optional keys appeared,
 * Rider is built directly; otherwise a reflectively found defaults constructor receives the mask
 * so absent values take their declared defaults. That constructor is looked up once and cached in
 * a volatile field. Writing always emits all five keys in a fixed order.
 */
package com.alranor.rides.data.model

import com.alranor.riders.data.model.RiderEquipment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RiderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rider>() {
    /**
     * The key order here fixes the indices that selectName returns below (riderId is 0,
     * confirmedEquipments is 4).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("riderId", "status", "admissionType",
        "completedModel", "confirmedEquipments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "riderId")

    private val riderStatusAdapter: JsonAdapter<RiderStatus> = moshi.adapter(RiderStatus::class.java, emptySet(),
        "status")

    private val nullableAdmissionTypeAdapter: JsonAdapter<AdmissionType?> =
        moshi.adapter(AdmissionType::class.java, emptySet(), "admissionType")

    private val nullableCompletedModelAdapter: JsonAdapter<CompletedModel?> =
        moshi.adapter(CompletedModel::class.java, emptySet(), "completedModel")

    private val nullableListOfRiderEquipmentAdapter: JsonAdapter<List<RiderEquipment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RiderEquipment::class.java), emptySet(),
            "confirmedEquipments")

    @Volatile
    private var constructorRef: Constructor<Rider>? = null

    override fun fromJson(reader: JsonReader): Rider {
        var riderId: String? = null
        var status: RiderStatus? = null
        var admissionType: AdmissionType? = null
        var completedModel: CompletedModel? = null
        var confirmedEquipments: List<RiderEquipment>? = null
        // Starts with every bit set; bits 2, 3 and 4 stand for admissionType, completedModel and
        // confirmedEquipments, and a bit is cleared once that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of a matching key or -1; unknown keys are skipped with their
            // values, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails here, while an absent key
                    // fails only after the object ends.
                    riderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riderId", "riderId", reader)
                }

                1 -> {
                    status = riderStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                        reader)
                }

                2 -> {
                    admissionType = nullableAdmissionTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through instead of the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    completedModel = nullableCompletedModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    confirmedEquipments = nullableListOfRiderEquipmentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is the start value with bits 2, 3 and 4 cleared. For example, with only
        // riderId, status and admissionType read, the mask is 0xfffffffb, so the reflective path
        // runs and bits 3 and 4 request defaults.
        if (mask0 == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Rider(
                riderId = riderId ?: throw Util.missingProperty("riderId", "riderId", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                admissionType = admissionType,
                completedModel = completedModel,
                confirmedEquipments = confirmedEquipments
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        var constructorRef = this.constructorRef
        // A concurrent first call may look the constructor up twice; both lookups return the same
        // constructor.
        if (constructorRef == null) {
            constructorRef =
                Rider::class.java.getDeclaredConstructor(String::class.java, RiderStatus::class.java,
                    AdmissionType::class.java, CompletedModel::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        // The trailing null fills the marker parameter that only distinguishes the synthetic
        // constructor's signature.
        return constructorRef.newInstance(
            riderId ?: throw Util.missingProperty("riderId", "riderId", reader), status ?: throw
            Util.missingProperty("status", "status", reader), admissionType, completedModel, confirmedEquipments, mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Rider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("riderId")
        stringAdapter.toJson(writer, value_.riderId)

        writer.name("status")
        riderStatusAdapter.toJson(writer, value_.status)

        writer.name("admissionType")
        nullableAdmissionTypeAdapter.toJson(writer, value_.admissionType)

        writer.name("completedModel")
        nullableCompletedModelAdapter.toJson(writer, value_.completedModel)

        writer.name("confirmedEquipments")
        nullableListOfRiderEquipmentAdapter.toJson(writer, value_.confirmedEquipments)

        writer.endObject()
    }

    /**
     * The capacity 27 is the length of the result: 21 for "GeneratedJsonAdapter(", 5 for "Rider",
     * 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Rider").append(')')
    }
}
