/*
 * Pairs an ApiResult.Error with optional prompt overrides, null by default.
 */
package com.alranor.core.network

import com.alranor.core.network.error.ErrorPromptOverrides

data class ErrorResultWithPromptOverrides(
    val error: ApiResult.Error,
    val promptOverrides: ErrorPromptOverrides? = null
)
