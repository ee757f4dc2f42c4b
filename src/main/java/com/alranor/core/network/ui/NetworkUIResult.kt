/*
 * Mutable result holding whether to block the request chain and any prompt reply; reset() restores
 * both defaults.
 */
package com.alranor.core.network.ui

import com.alranor.core.network.prompt.v2.ApiPromptReply

internal data class NetworkUIResult(
    var blockRequestChain: Boolean = false,
    var apiPromptReply: ApiPromptReply? = null,
) {
    fun reset() {
        blockRequestChain = false
        apiPromptReply = null
    }
}
