/*
 * Returns the stored locale if set, otherwise the JVM default at call time.
 */
package com.alranor.core.util

import java.util.Locale

object LocaleProvider {
    private lateinit var defaultLocale: Locale

    fun getDefaultLocale(): Locale {
        return if (::defaultLocale.isInitialized) defaultLocale else Locale.getDefault()
    }
}
