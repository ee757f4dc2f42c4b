package com.alranor.zum.data.model

/** Load state of a piece of data. */
enum class DataState {
    /**
     * Reordering or inserting constants shifts ordinals and changes compareTo results.
     */
    UNAVAILABLE,
    LOADING,
    READY,
    FAILED,
    REFRESHING,
    STALE,
}
