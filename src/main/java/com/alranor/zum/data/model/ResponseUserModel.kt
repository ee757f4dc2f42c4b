/*
 * Maps a user-profile response onto Kotlin data classes for Gson, which uses the @SerializedName
 * keys and otherwise matches JSON keys to field names. ResponseUserModel wraps one Data object,
 * and Data nests district, school, referral, verification and remote-configuration blocks, so
 * callers read downward, for example data.configParam.features. A class whose parameters all have
 * defaults gets a no-argument constructor on the JVM, which Gson calls first, so a key missing
 * from the JSON keeps its default. Private fields are still filled by reflection but have no
 * getter, so other code cannot read them, though they count in equals, hashCode and toString.
 */
package com.alranor.zum.data.model

import m5.DeveloperSettings
import com.google.gson.annotations.SerializedName
import com.alranor.core.location.model.LiveLocationConfig
import com.alranor.core.settings.RemoteSettings
import com.alranor.zum.ui.support.SupportScreenConfig

data class ResponseUserModel(
    private val code: Int = 0,
    private val contextId: String = "",
    val data: Data = Data(),
    private val timestamp: Long = 0,
    @SerializedName("timestamp_created") private val timestampCreated: Long = 0,
    @SerializedName("timestamp_processed") private val timestampProcessed: Long = 0
) {
    data class Data(

        @SerializedName("auth_provider") private val authProvider: String = "",
        @SerializedName("cell_phone") val cellPhone: String? = null,
        @SerializedName("config_param") val configParam: ConfigParam = ConfigParam(),
        @SerializedName("email") val email: String = "",
        @SerializedName("first_name") val firstName: String = "",
        @SerializedName("last_name") val lastName: String = "",
        @SerializedName("num_rides") private val numRides: NumRides? = null,
        @SerializedName("owner_id") val ownerId: String = "",
        @SerializedName("school_name") private val schoolName: SchoolName? = null,
        @SerializedName("special_seat") val specialSeat: String? = null,
        @SerializedName("class_grade") val classGrade: String? = null,
        @SerializedName("profile_pic_url") val profilePicUrl: String = "",
        @SerializedName("referral_code") private val referralCode: ReferralCode? = null,
        @SerializedName("rider_id") val riderId: String? = null,
        val salesforce: Salesforce? = null,
        private val timestamp: Long = 0,
        val verification: Verification = Verification(),
        val districtConfig: DistrictConfig? = null,
        val districtMetadata: DistrictMetadata? = null,
        val supportScreenConfig: SupportScreenConfig? = null
    ) {

        /**
         * None of these parameters has a default, so the class has no no-argument constructor, and
         * Gson builds it without running any constructor. Fields are then set only from keys
         * present in the JSON.
         */
        data class DistrictConfig(
            val districtName: String,
            val districtId: String,
            val support: SupportData
        ) {
            /**
             * phoneNumber is nullable, so a district can arrive without a support number.
             */
            data class SupportData(
                val phoneNumber: String?
            )
        }


        /**
         * Both lists default to empty, so when a key is absent callers can iterate without a null
         * check. An explicit JSON null still replaces a list with null.
         */
        data class DistrictMetadata(
            val districtIds: List<String> = emptyList(),
            val campusIds: List<String> = emptyList()
        )

        /**
         * All three ride counters are private, so nothing outside this class can read future, past
         * or total.
         */
        data class NumRides(
            private val future: Int = 0,
            private val past: Int = 0,
            private val total: Int = 0
        )

        /**
         * The codeValue default of 2000 applies only when the JSON omits code_value. Otherwise the
         * number that was sent is used.
         */
        data class ReferralCode(
            @SerializedName("code_id") private val codeId: String = "",
            @SerializedName("code_value") private val codeValue: Int = 2000,
            @SerializedName("referring_user_code_value") private val referringUserCodeValue: Int = 0
        )

        /**
         * SchoolName and its nested Address each declare their own Geometry and Location types, so
         * these classes have the same shape but are distinct and not interchangeable. The
         * List<Any> fields receive Gson's generic values: maps for objects, lists, Double for
         * numbers, strings and booleans.
         */
        data class SchoolName(
            @SerializedName("address_components") private val addressComponents: List<Any> = listOf(),
            @SerializedName("address_id") private val addressId: String? = null,
            @SerializedName("order_timestamp") private val orderTimestamp: Long = 0,
            @SerializedName("formatted_address") private val formattedAddress: String = "",
            private val geometry: Geometry = Geometry(),
            private val address: Address = Address(),
            private val name: String = "",
            private val nickname: String = ""
        ) {

            data class Geometry(
                private val location: Location = Location()
            ) {

                data class Location(
                    private val lat: Double = 0.0,
                    private val lng: Double = 0.0
                )
            }

            data class Address(
                @SerializedName("address_components") private val addressComponents: List<Any> = listOf(),
                @SerializedName("formatted_address") private val formattedAddress: String = "",
                private val geometry: Geometry = Geometry(),
                private val name: String = ""
            ) {

                data class Geometry(
                    private val location: Location = Location()
                ) {

                    /**
                     * lat and lng default to 0.0, so a missing location reads as the point 0,0 and
                     * not as absent.
                     */
                    data class Location(
                        private val lat: Double = 0.0,
                        private val lng: Double = 0.0
                    )
                }
            }
        }

        /**
         * Only id is public; isPrimary, numDuplicates and timestamp are parsed but cannot be read
         * outside.
         */
        data class Salesforce(
            val id: String = "",
            private val isPrimary: Boolean = false,
            private val numDuplicates: Int = 0,
            private val timestamp: Long = 0
        )

        data class Verification(
            val phone: Phone = Phone()
        ) {

            /**
             * verified is an Int, not a Boolean, and reads 0 when the phone block or its key is
             * missing.
             */
            data class Phone(
                val verified: Int = 0
            )
        }

        /**
         * Only settings, displayNotificationSettings, features, notificationsSettings and
         * userInterfaceSettings are public. Features and userInterfaceSettings are null when
         * absent, while the others fall back to default instances.
         */
        data class ConfigParam(
            @SerializedName("settings") val settings: RemoteSettings = RemoteSettings(),
            @SerializedName("carpool_settings") private val carpoolSettings: CarpoolSettings? = null,
            @SerializedName("custom_dist_time_settings") private val customDistTimeSettings: CustomDistTimeSettings = CustomDistTimeSettings(),
            @SerializedName("display_carpool") private val displayCarpool: DisplayCarpool = DisplayCarpool(),
            @SerializedName("display_notification_settings") val displayNotificationSettings: DisplayNotificationSettings = DisplayNotificationSettings(),
            @SerializedName("display_ride_edit") private val displayRideEdit: DisplayRideEdit = DisplayRideEdit(),
            @SerializedName("display_ride_plus_service") private val displayRidePlusService: DisplayRidePlusService = DisplayRidePlusService(),
            val features: Features? = null,
            @SerializedName("features_deprecation_date") private val featuresDeprecationDate: Int? = null,
            @SerializedName("notifications_settings") val notificationsSettings: NotificationsSettings = NotificationsSettings(),
            @SerializedName("referral_code_url") private val referralCodeUrl: String = "",
            @SerializedName("services_pricing") private val servicesPricing: ServicesPricing = ServicesPricing(),
            @SerializedName("timestamp_created") private val timestampCreated: Long = 0,
            @SerializedName("timestamp_modified") private val timestampModified: Long = 0,
            @SerializedName("user_interface_settings") val userInterfaceSettings: UserInterfaceSettings? = null
        ) {
            data class CarpoolSettings(
                @SerializedName("max_num_invite") private val maxNumInvite: Int = 3,
                @SerializedName("max_num_passenger") private val maxNumPassenger: Int = 3
            )
            // speedObj is an untyped map, so its values come back as Gson's generic types, and
            // callers must cast them.
            data class CustomDistTimeSettings(
                @SerializedName("event_buffer") private val eventBuffer: EventBuffer? = null,
                @SerializedName("speed_obj") private val speedObj: Map<String, Any> = emptyMap(),
                private val status: Int = 0
            ) {
                /**
                 * Each uppercase key holds an object with a single time field, and each of them
                 * reads time 0 when its key is missing.
                 */
                data class EventBuffer(
                    @SerializedName("RIDE") private val ride: Ride = Ride(),
                    @SerializedName("SERVICE_NO_KIDS") private val serviceNoKids: ServiceNoKids = ServiceNoKids(),
                    @SerializedName("SERVICE_WITH_KIDS") private val serviceWithKids: ServiceWithKids = ServiceWithKids()
                ) {
                    data class Ride(
                        private val time: Int = 0
                    )
                    data class ServiceNoKids(
                        private val time: Int = 0
                    )
                    data class ServiceWithKids(
                        private val time: Int = 0
                    )
                }
            }
            // This flag is an Int that reads 1 when absent. Among the display flags, only
            // DisplayNotificationSettings exposes its value.
            data class DisplayCarpool(
                private val value: Int = 1
            )
            data class DisplayNotificationSettings(
                val value: Int = 1
            )
            // Holds a top-level value plus separate admin and customer values. All three default
            // to 0 and are private.
            data class DisplayRideEdit(
                private val admin: Admin = Admin(),
                private val customer: Customer = Customer(),
                private val value: Int = 0
            ) {
                data class Admin(
                    private val value: Int = 0
                )
                data class Customer(
                    private val value: Int = 0
                )
            }
            data class DisplayRidePlusService(
                private val value: Int = 1
            )
            // accountDeletion is a plain String. salesforceChatConfig falls back to a default
            // instance, while liveLocationConfig stays null when missing.
            data class Features(
                @SerializedName("manage_members_add_member") private val manageMembersAddMember: String = "",
                @SerializedName("account_deletion") val accountDeletion: String = "",
                @SerializedName("live_location_config") val liveLocationConfig: LiveLocationConfig? = null,
                @SerializedName("salesforce_chat_config") val salesforceChatConfig: SalesforceChatConfig = SalesforceChatConfig()
            )
            // The map is keyed by the property names of the JSON object, and a missing key yields
            // an empty map.
            data class NotificationsSettings(
                val notifications: Map<String, Notification> = emptyMap()
            ) {
                /**
                 * A missing key in an entry falls back to priority 1, status 0 or an empty string.
                 */
                data class Notification(
                    val description: String = "",
                    val label: String = "",
                    val priority: Int = 1,
                    val status: Int = 0,
                    val value: String = ""
                )
            }
            // Both rates are Long per-hour values that are private and default to 0.
            data class ServicesPricing(
                private val activity: Activity = Activity(),
                private val babysitting: Babysitting = Babysitting()
            ) {
                data class Activity(
                    @SerializedName("rate_per_hour") private val ratePerHour: Long = 0
                )
                data class Babysitting(
                    @SerializedName("rate_per_hour") private val ratePerHour: Long = 0
                )
            }
            // developerSettings stays null unless the response includes developer_settings.
            data class UserInterfaceSettings(
                @SerializedName("developer_settings") val developerSettings: DeveloperSettings? = null
            )
        }
    }
}
