/*
 * Pairs an API name, a prompt id and the chosen prompt action.
 */
package com.alranor.core.network.ui

import com.alranor.core.network.prompt.v2.ApiPrompt

data class ApiPromptActionEvent(
    val apiName: String,
    val promptId: String,
    val actionType: ApiPrompt.Action
)
