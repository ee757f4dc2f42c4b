/*
 * Two suspending POST endpoints for the user's notification settings: one reads them using only
 * the role and token, the other sends an update request as the body. Both fill {USER_ROLE} from
 * the role, send the token in the access_token header, and return Retrofit's Response, so callers
 * must check the status.
 */
package settingsservice

import com.alranor.zum.feature.notification_settings.data.model.UpdateUserNotificationSettingsRequest
import com.alranor.zum.feature.notification_settings.data.model.UpdateUserNotificationSettingsResponse
import com.alranor.zum.feature.notification_settings.data.model.UserNotificationSettingsModelResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationSettingService {

    @POST("{USER_ROLE}/getUserNotificationSettings")
    suspend fun getUserNotificationSettings(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String
    ): Response<UserNotificationSettingsModelResponse>

    @POST("{USER_ROLE}/updateUserNotificationSettings")
    suspend fun updateUserNotificationSettings(
        @Path("USER_ROLE") role: String,
        @Header("access_token") token: String,
        @Body request: UpdateUserNotificationSettingsRequest
    ): Response<UpdateUserNotificationSettingsResponse>
}
