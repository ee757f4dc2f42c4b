/*
 * Shapes an icon can take: circular or triangular.
 */
package com.alranor.ui_components.data.model

enum class ApiIconShape {
    CIRCULAR,
    TRIANGULAR,
}
