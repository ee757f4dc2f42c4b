/*
 * Two ways an alert can be shown: bottom sheet or dialog.
 */
package com.alranor.ui_components.data.model

enum class AlertMode {
    BOTTOMSHEET,
    DIALOG,
}
