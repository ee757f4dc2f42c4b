package service

import com.alranor.core.image.model.UploadImageRequest
import com.alranor.core.image.model.UploadImageResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The images API. Its callers (ImageLoader, the rider screens) pass the user role as ownerId and
 * the Firebase ID token as groupId, as the other APIs take {USER_ROLE} and access_token.
 */
interface ImageService {
    @GET("images/{USER_ROLE}/downloadImage")
    suspend fun download(
        @Path("USER_ROLE") ownerId: String,
        @Header("access_token") groupId: String,
        @Query("imagePath") imageName: String
    ): Response<ResponseBody>

    @GET("images/{USER_ROLE}/downloadImage")
    suspend fun downloadWithSize(
        @Path("USER_ROLE") ownerId: String,
        @Header("access_token") groupId: String,
        @Query("imagePath") imageName: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Response<ResponseBody>

    @POST("images/{USER_ROLE}/uploadImage")
    suspend fun upload(
        @Path("USER_ROLE") ownerId: String,
        @Header("access_token") groupId: String,
        @Body body: UploadImageRequest
    ): Response<UploadImageResponse>
}
