/*
 * Carries remotely supplied logging and analytics configuration, built from JSON by the Moshi
 * adapter and passed between Android components as a Parcelable. Each configuration is parceled
 * with Java serialization, so createFromParcel must read them back in the order writeToParcel
 * wrote them: logging, then analytics.
 */
package com.alranor.core.settings

import android.os.Parcel
import android.os.Parcelable
import com.alranor.log.RemoteAnalyticsConfiguration
import com.alranor.log.RemoteLoggingConfiguration
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RemoteSettings(
    val logging: RemoteLoggingConfiguration = RemoteLoggingConfiguration(),
    val analytics: RemoteAnalyticsConfiguration = RemoteAnalyticsConfiguration(),
): Serializable, Parcelable {
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(logging)
        dest.writeSerializable(analytics)
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    companion object CREATOR : Parcelable.Creator<RemoteSettings> {
        override fun createFromParcel(parcel: Parcel): RemoteSettings {
            // Reading in a different order would hand each cast the other type and throw
            // ClassCastException.
            return RemoteSettings(
                parcel.readSerializable() as RemoteLoggingConfiguration,
                parcel.readSerializable() as RemoteAnalyticsConfiguration,
            )
        }
        
        /**
         * Part of the Parcelable contract; unfilled slots start as null.
         */
        override fun newArray(size: Int): Array<RemoteSettings?> {
            return arrayOfNulls(size)
        }
    }
}
