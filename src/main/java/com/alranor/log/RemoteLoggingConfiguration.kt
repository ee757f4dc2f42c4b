package com.alranor.log

import logging.ChatLoggingSetup
import java.io.Serializable

/**
 * The "logging" part of the remote settings: what every log sink is configured with.
 */
data class RemoteLoggingConfiguration(
    val config: ChatLoggingSetup.ChatLoggingConfig = ChatLoggingSetup.ChatLoggingConfig(),
) : Serializable
