// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
package com.mapbox.navigation.base.options

import android.content.Context

class NavigationOptions private constructor(val applicationContext: Context) {
    class Builder(private val context: Context) {
        fun build() = NavigationOptions(context.applicationContext)
    }
}
