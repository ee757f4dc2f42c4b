/*
 * Describes a prompt with a rich-text title and message, an optional image, a token and a list of
 * options, and makes it both mappable from JSON and Parcelable. Parceling is written by hand.
 * ApiPrompt writes title and message through RichText, then image, token, the option count and
 * each option, and its Creator reads them back in exactly that order. Option writes its two enums
 * by name, so parcels stay readable only while the constant names stay the same.
 * InteractionHandler lets a caller show a prompt and get back the chosen action and prompt id.
 */
package com.alranor.core.network.prompt.v2

import android.os.Parcel
import android.os.Parcelable
import com.alranor.core.network.model.ApiActionStyle
import com.alranor.core.network.model.RichText
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable

/**
 * Prompt displayed to the user.
 *
 * @property title Headline of the prompt
 * @property message Body text of the prompt
 * @property image Image to display with the prompt
 * @property options Options presented with the prompt
 */
@JsonClass(generateAdapter = true)
data class ApiPrompt(
    val title: RichText,
    val message: RichText,
    val image: String? = null,
    val promptToken: String,
    val options: List<Option>
) : Parcelable {
    /**
     * An option offered by the prompt.
     *
     * @property displayText Text to be presented to the user
     * @property action Action to perform
     * @property promptId Identifier for the action
     * @property style Indicator for the appearance of this option
     */
    @JsonClass(generateAdapter = true)
    data class Option(
        val displayText: String,
        val action: Action,
        val promptId: String = "",
        val style: ApiActionStyle = ApiActionStyle.POSITIVE
    ) : Parcelable, Serializable {
        /**
         * The four strings are written in constructor order, and createFromParcel below reads them
         * in the same order; the enums go in as their names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(displayText)
                writeString(action.name)
                writeString(promptId)
                writeString(style.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                parcel.apply {
                    // Each field is cast from readString, so a missing string fails the cast, and
                    // a name that is not an Action or ApiActionStyle constant makes valueOf throw
                    // IllegalArgumentException.
                    return Option(
                        readString() as String, // displayText
                        Action.valueOf(readString() as String), // action
                        readString() as String, // promptId
                        ApiActionStyle.valueOf(readString() as String) // style
                    )
                }
            }

            override fun newArray(i: Int): Array<Option?> {
                return arrayOfNulls(i)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Option> = Creator()
        }
    }

    /**
     * The constants are lowercase and are parceled through name, so renaming one changes the
     * stored form.
     */
    enum class Action {
        reply, dismiss
    }

    interface InteractionHandler {
        /**
         * The onAction callback receives the Action and promptId of the option the user picked,
         * tied to the apiIdentifier passed in.
         */
        fun showApiPrompt(
            apiPrompt: ApiPrompt,
            apiIdentifier: String,
            onAction: (action: Action, promptId: String) -> Unit
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Title and message are written first and with the same flags, because the Creator
            // reads them first through RichText's own creator.
            title.writeToParcel(this, flags)
            message.writeToParcel(this, flags)
            writeString(image)
            writeString(promptToken)
            // The count goes before the options so the reader knows how many to read back; for
            // example, 2 options are written as 2 followed by two four-string blocks.
            writeInt(options.size)
            options.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApiPrompt> {
        override fun createFromParcel(parcel: Parcel): ApiPrompt {
            parcel.apply {
                // The first RichText read is the title and the second is the message, in the order
                // writeToParcel wrote them.
                val titleText = parcelableCreator<RichText>().createFromParcel(this)
                val subtitleText = parcelableCreator<RichText>().createFromParcel(this)
                val imageUri = readString()
                // The token is required, so a null string here fails the cast, while imageUri may
                // be null.
                val optionToken = readString() as String
                val optionsCount = readInt()
                // The list is presized to the count read back, then filled with exactly that many
                // options decoded by Option.CREATOR.
                val options = ArrayList<Option>(optionsCount).apply {
                    repeat(optionsCount) {
                        add(Option.CREATOR.createFromParcel(parcel))
                    }
                }
                return ApiPrompt(titleText, subtitleText, imageUri, optionToken, options)
            }
        }

        override fun newArray(capacity: Int): Array<ApiPrompt?> {
            return arrayOfNulls(capacity)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiPrompt> = Creator()
    }
}
