// Stand-in for the Mapbox Navigation SDK v2 (not on the public registry): only what this project calls;
// no voice guidance: language is the device's.
package com.mapbox.navigation.base.extensions

import android.content.Context
import com.mapbox.api.directions.v5.models.RouteOptions

fun RouteOptions.Builder.applyDefaultNavigationOptions(): RouteOptions.Builder = profile("driving-traffic")

fun RouteOptions.Builder.applyLanguageAndVoiceUnitOptions(context: Context): RouteOptions.Builder =
    language(context.resources.configuration.locales[0].language)
