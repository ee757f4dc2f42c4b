/*
 * Holds a title and a description as RichText and renders them as one HTML Spanned. It is also
 * written to and read from a Parcel by hand. A shared Moshi adapter turns an already-parsed JSON
 * value into an instance and returns null on any failure.
 */
package com.alranor.zum.feature.ridermanagement.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.alranor.core.network.model.RichText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import adapters.MoshiAdapterFactory

data class OnboardingConfig(
    val title: RichText,
    val description: RichText
) : Parcelable {
    /**
     * Values are inserted unescaped, so any markup they contain is parsed. The result is an h1
     * title, a line break, then the description.
     */
    fun toHtmlContent(): Spanned =
        HtmlCompat.fromHtml(
            buildString {
                append("<h1>").append(title.value).append("</h1>")
                append("<br/>")
                append(description.value).append(" ")
            },
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The order must match createFromParcel: title first, then description.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(description, flags)
    }

    companion object {
        /**
         * Built once, when the companion is first used, and then shared by every fromJson call.
         */
        private val jsonAdapter: JsonAdapter<OnboardingConfig> = Moshi.Builder()
            .add(MoshiAdapterFactory())
            .build()
            .adapter(OnboardingConfig::class.java)

        fun fromJson(obj: Any?): OnboardingConfig? = try {
            jsonAdapter.fromJsonValue(obj)
        } catch (e: Exception) {
            null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> = object : Parcelable.Creator<OnboardingConfig> {
            // The !! throws if either slot reads back null.
            override fun createFromParcel(source: Parcel) = OnboardingConfig(
                source.readParcelable(OnboardingConfig::class.java.classLoader)!!,
                source.readParcelable(OnboardingConfig::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<OnboardingConfig?> = arrayOfNulls(size)
        }
    }
}
