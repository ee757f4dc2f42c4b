/*
 * Converts ImageCompressionConfig to and from a JSON object with Moshi. Reading matches each known
 * name by its index in options, reads the value with the int, long or boolean adapter, and clears
 * that field's bit in a mask. After the object ends, the mask decides whether every field came
 * from JSON or whether declared defaults must fill the gaps. Writing always emits all five fields.
 * The constructor that fills defaults is looked up by reflection once and cached in
 * constructorRef.
 */
package com.alranor.core.image.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName",
"RedundantVisibilityModifier",
"RedundantUnitReturnType",
"RemoveRedundantQualifierName",
"UnusedImport",
"unused",
"DEPRECATION",
"KotlinRedundantDiagnosticSuppress")
public class ImageCompressionConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImageCompressionConfig>() {
    /**
     * Order matters here. selectName returns the position of the matched name in this list, and
     * the when branches 0 to 4 in fromJson rely on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "maxDimensionForPicture",
            "maxDimensionForDocument",
            "quality",
            "maxByteLimit",
            "grayscaleForDocument")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "maxDimensionForPicture")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "maxByteLimit")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "grayscaleForDocument")

    @Volatile
    private var constructorRef: Constructor<ImageCompressionConfig>? = null

    override fun fromJson(reader: JsonReader): ImageCompressionConfig {
        var maxDimensionForPicture_ = 0
        var maxDimensionForDocument_ = 0
        var quality_ = 0
        var maxByteLimit_ = 0L
        var grayscaleForDocument_ = false

        // Starts with all 32 bits set. Each field that is read clears one of the low five bits, so
        // a bit that is still set marks a field missing from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any of these fields throws through
                    // Util.unexpectedNull rather than falling back to the default.
                    maxDimensionForPicture_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDimensionForPicture",
                            "maxDimensionForPicture", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    maxDimensionForDocument_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDimensionForDocument",
                            "maxDimensionForDocument", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    quality_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality", "quality", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    maxByteLimit_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxByteLimit", "maxByteLimit",
                            reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    grayscaleForDocument_ = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("grayscaleForDocument", "grayscaleForDocument", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly the low five bits cleared, which means all five names were seen.
        // The primary constructor can then be called directly.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters are present
            return ImageCompressionConfig(
                maxDimensionForPicture_,
                maxDimensionForDocument_,
                quality_,
                maxByteLimit_,
                grayscaleForDocument_
            )
        } else {
            // Otherwise the default-argument constructor is used. It takes the five values, then
            // the mask, and each set bit tells it to substitute that parameter's declared default.
            // For example, JSON holding only quality 50 leaves the mask at 0xfffffffb, so the
            // result is 780, 1200, 50, 10 MiB and true.
            val localConstructor = this.constructorRef ?: ImageCompressionConfig::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                maxDimensionForPicture_,
                maxDimensionForDocument_,
                quality_,
                maxByteLimit_,
                grayscaleForDocument_,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    public fun writeConfig(writeConfigWriter: JsonWriter, writeConfigValue: ImageCompressionConfig?) {
        // Null is rejected here. A nullable value has to go through this adapter's nullSafe()
        // wrapper instead.
        if (writeConfigValue == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five fields are written every time, even when they equal the defaults. Output read
        // back by fromJson therefore takes the all-present path.
        writeConfigWriter.beginObject()
        writeConfigWriter.name("maxDimensionForPicture")
        intAdapter.toJson(writeConfigWriter, writeConfigValue.maxDimensionForPicture)

        writeConfigWriter.name("maxDimensionForDocument")
        intAdapter.toJson(writeConfigWriter, writeConfigValue.maxDimensionForDocument)

        writeConfigWriter.name("quality")
        intAdapter.toJson(writeConfigWriter, writeConfigValue.quality)

        writeConfigWriter.name("maxByteLimit")
        longAdapter.toJson(writeConfigWriter, writeConfigValue.maxByteLimit)

        writeConfigWriter.name("grayscaleForDocument")
        booleanAdapter.toJson(writeConfigWriter, writeConfigValue.grayscaleForDocument)

        writeConfigWriter.endObject()
    }

    /**
     * Adds nothing beyond writeConfig, so a null value fails here too.
     */
    override fun toJson(writer: JsonWriter, writeConfigValue: ImageCompressionConfig?) {
        writeConfig(writer, writeConfigValue)
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ImageCompressionConfig").append(')')
    }
}
