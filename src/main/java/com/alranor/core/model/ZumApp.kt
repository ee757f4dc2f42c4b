/*
 * Sealed hierarchy of app kinds, each tied to an AppName; only Customer is declared.
 */
package com.alranor.core.model

sealed class ZumApp(private val appName: AppName) {

  object Customer : ZumApp(AppName.CUSTOMER)

  enum class AppName {
    DRIVER,
    CUSTOMER,
    ADMIN
  }
}
