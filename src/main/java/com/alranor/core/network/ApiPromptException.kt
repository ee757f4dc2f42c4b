/*
 * Exception holding an ApiPrompt privately; ResponseException checks for it as cause.
 */
package com.alranor.core.network

import com.alranor.core.network.prompt.ApiPrompt

class ApiPromptException(private val apiPrompt: ApiPrompt): Exception() {
}
