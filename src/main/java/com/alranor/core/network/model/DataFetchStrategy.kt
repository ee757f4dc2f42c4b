/*
 * Four fetch strategies: forced or preferred, cached or remote source.
 */
package com.alranor.core.network.model

enum class DataFetchStrategy {
    FORCE_CACHED,
    FORCE_REMOTE,
    PREFER_CACHED,
    PREFER_REMOTE
}
