/*
 * Holds one process-wide ApiIconShape; reading apiIconShape before initialize throws.
 */
package com.alranor.ui_components

import com.alranor.ui_components.data.model.ApiIconShape

object ApiIconShapeHolder {
    lateinit var apiIconShape: ApiIconShape

    fun initialize(apiIconShape: ApiIconShape) {
        this.apiIconShape = apiIconShape
    }
}
