package com.alranor.zum.data.model

/** Enum for config parameters */
enum class ConfigParam {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal values.
     */
    ENABLED,
    DISABLED,
    DEPRECATED
}
