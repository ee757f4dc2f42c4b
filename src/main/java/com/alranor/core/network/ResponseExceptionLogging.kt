package com.alranor.core.network

import app.logging.ChatLogging

/**
 * File-level drop-in logger for ResponseException handling.
 * Adds the exception's error flags to the given attributes.
 *
 * Usage:
 *   catch (e: ResponseException) { e.logException(TAG, message, emptyMap()) }
 *
 * With extra context:
 *   catch (e: ResponseException) { e.logException(TAG, message, mapOf("vehicle_id" to vehicleId)) }
 */

fun ResponseException.logException(
    tag: String,
    message: String,
    attributes: Map<String, Any?>
) {
    // The flags are added on the right, so they replace caller attributes that use the same key.
    // isWebError parses the response body again.
    val attrs = attributes + mapOf(
        "http_error" to isHttpError,
        "client_error" to isClientError,
        "server_error" to isServerError,
        "network_error" to isNetworkError,
        "parsing_error" to isParsingError,
        "api_prompt_error" to hasApiPromptError(),
        "web_error" to isWebError
    )

    // cause is typed nullable, so a plain Throwable is passed when it is missing.
    ChatLogging.logger.error(
        tag = tag,
        message = message,
        throwable = cause ?: Throwable(),
        attributes = attrs
    )
}
