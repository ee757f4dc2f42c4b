/*
 * Text value with an optional alignment that defaults to START and an optional icon. It is
 * Parcelable and Java-Serializable, and JvmOverloads lets Java callers leave out trailing
 * arguments.
 */
package com.alranor.core.network.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RichText @JvmOverloads constructor(
    val value: String,
    val alignment: Alignment? = Alignment.START,
    val icon: ApiTextIcon? = null
) : Parcelable, Serializable {
    enum class Alignment {
        CENTER,
        START,
        END
    }
}
