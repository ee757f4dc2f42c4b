package com.alranor.core.network

/**
 * Defines a sealed class representing the result of an API call.
 */
sealed class ApiResult<out T> {
    /**
     * Represents a successful API response with the corresponding data.
     * The type of data depends on the API that is producing this.
     */
    data class Success<out T>(val data: T) : ApiResult<T>()

    /**
     * Represents a successful API response with no response body.
     */
    object EmptyResponse : ApiResult<Nothing>()

    /**
     * Represents an error in an API response.
     */
    data class Error(val exception: ResponseException) : ApiResult<Nothing>()

    /**
     * Represents that the call is executing and a result is pending.
     */
    object Loading : ApiResult<Nothing>()

    /**
     * Represents that the call is aborted via user action
     */
    object Aborted : ApiResult<Nothing>()

    /**
     * Represents that the call is skipped.
     */
    object Skipped : ApiResult<Nothing>()

    companion object {
        /**
         * Convenience function to construct the unexpected error API result object.
         */
        fun unexpectedError() = UNEXPECTED_ERROR

        /**
         * This is one shared instance, so every unexpectedError() call returns the same object.
         */
        private val UNEXPECTED_ERROR = Error(
            ResponseException(Throwable("Result type is unexpected")),
        )
    }

    /**
     * This when is exhaustive over the sealed subclasses, so adding a subclass needs a branch
     * here. EmptyResponse prints with "Success" so it reads as a success in logs.
     */
    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is EmptyResponse -> "Success EmptyResponse"
        is Error -> "Error[exception=$exception]"
        is Loading -> "Loading"
        is Aborted -> "Aborted"
        is Skipped -> "Skipped"
    }
}
