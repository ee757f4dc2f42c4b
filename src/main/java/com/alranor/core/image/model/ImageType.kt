/*
 * Enumerates six image kinds, from CUSTOMER through DOCUMENT and OTHER.
 */
package com.alranor.core.image.model

enum class ImageType {
    CUSTOMER,
    RIDER,
    DRIVER,
    ADMIN,
    DOCUMENT,
    OTHER
}
