package com.alranor.log

import logging.RemoteConfig
import java.io.Serializable

/**
 * The "analytics" part of the remote settings: the rollout of analytics events.
 */
data class RemoteAnalyticsConfiguration(
    override val configVersion: Int = 0,
    override val enabledPercentage: Int = 100,
    override val exclusionList: Set<String> = emptySet(),
) : RemoteConfig, Serializable
