package com.alranor.core.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.alranor.core.network.error.ErrorModel
import com.alranor.core.network.error.ErrorModelWithData
import com.alranor.core.network.model.ApiNotification
import resources.ErrorStrings
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

/**
 * Checked exception for upper layer handling. Preserves the original cause.
 *
 * @param apiIdentifier optional API identifier
 */
class ResponseException(
    cause: Throwable,
    val apiIdentifier: String? = null
) : Exception(cause.message, cause) {

    /**
     * Null unless the cause is an HttpException, so isUnauthorized is false for network or parsing
     * failures.
     */
    val statusCode: Int? = (cause as? HttpException)?.code()
    /**
     * string() consumes and closes the error body, so it is read once here, at construction, and
     * cannot be read again from the response.
     */
    val responseBody: String? = (cause as? HttpException)?.response()?.errorBody()?.string()

    /**
     * Creates a localized error message based on the exception type.
     * @param context Android context for string resources
     * @param customMessage Optional custom message for errors
     * @return User-friendly error message in the current app language
     */
    fun getUserMessage(context: Context, customMessage: String?): String {
        return when {
            // A network failure always gets the network message, even when customMessage is given.
            // Otherwise customMessage wins over defaultMessage, then the string resource.
            cause is IOException -> context.getString(ErrorStrings.networkErrorMessage)
            else -> customMessage ?: defaultMessage ?: context.getString(ErrorStrings.defaultErrorMessage)
        }
    }

    fun hasApiPromptError(): Boolean {
        return cause is ApiPromptException
    }
    /**
     * Creates a localized error title based on the exception type.
     * @param context Android context for string resources
     * @param customTitle Optional custom title for errors
     * @return User-friendly error title in the current app language
     */
    fun getUserTitle(context: Context, customTitle: String?): String {
        return when {
            cause is IOException -> context.getString(ErrorStrings.networkErrorTitle)
            else -> customTitle ?: defaultTitle?: context.getString(ErrorStrings.defaultErrorTitle)
        }
    }

    /**
     * Each read reparses responseBody, the same as message.
     */
    override fun getLocalizedMessage(): String? = message // Returns the non-localized message

    /**
     * Tries ErrorModel and then ErrorModelWithData, using either one only when its name is
     * "WebError". A parse failure or another name falls through to getFallbackMessage().
     */
    override val message: String
        get() {
            // Attempt to parse the response body as ErrorModel, then as ErrorModelWithData
            responseBody?.let { body ->
                try {
                    val gson = Gson()
                    val errorModel = gson.fromJson(body, ErrorModel::class.java)
                    if (errorModel.name == "WebError") {
                        return errorModel.data
                    }
                } catch (e: Exception) {
                    // Parsing as ErrorModel failed, try ErrorModelWithData
                }
                try {
                    val gson = Gson()
                    val errorModel = gson.fromJson(body, ErrorModelWithData::class.java)
                    if (errorModel.name == "WebError") {
                        return errorModel.data.message
                    }
                } catch (e: Exception) {
                    // Parsing as ErrorModelWithData failed, fall through to default message
                }
            }

            // Default fallback message
            return getFallbackMessage()
        }

    fun getFallbackMessage(): String {
        return when {
            cause is IOException -> "No internet connection"
            else -> "Unknown error"
        }
    }

    /**
     * ErrorModelWithData is tried only if the ErrorModel parse throws. A null or unparsable body
     * yields null.
     */
    fun getApiNotification2(): ApiNotification? {
        try {
            val gson = Gson()
            val errorModel = gson.fromJson(responseBody, ErrorModel::class.java)
            return errorModel.apiNotification
        } catch (_: Exception) {
            try {
                val gson = Gson()
                val errorModel = gson.fromJson(responseBody, ErrorModelWithData::class.java)
                return errorModel.apiNotification
            } catch (_: Exception) {
                return null
            }
        }
    }

    val isNetworkError : Boolean
        get() = cause is IOException || cause is UnknownHostException

    val isHttpError : Boolean
        get() = cause is HttpException

    val isServerError : Boolean
        get() = cause is HttpException && (cause as HttpException).code() in 500..599

    val isUnauthorized : Boolean
        get() = statusCode == 401

    val isForbidden : Boolean
        get() = cause is HttpException && (cause as HttpException).code() == 403

    val isClientError : Boolean
        get() = cause is HttpException && (cause as HttpException).code() in 400..499

    val isParsingError : Boolean
        get() = cause is JsonParseException

    /**
     * A null or unparsable body yields false rather than throwing.
     */
    val isWebError : Boolean
        get() {
            try {
                val gson = Gson()
                val errorModel = gson.fromJson(responseBody, ErrorModel::class.java)
                return errorModel.name == "WebError"
            } catch (_: Exception) {
                try {
                    val gson = Gson()
                    val errorModel = gson.fromJson(responseBody, ErrorModelWithData::class.java)
                    return errorModel.name == "WebError"
                } catch (_: Exception) {
                    return false
                }
            }
        }

    /**
     * Shared by every instance. While null, titles and messages fall back to string resources.
     */
    companion object {
        private var defaultMessage: String? = null
        private var defaultTitle: String? = null
    }
}
