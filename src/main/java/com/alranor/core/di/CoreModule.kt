package com.alranor.core.di

import com.alranor.core.type.AppType

/**
 * What core's component is built for: the app type selects the app's config in the database.
 */
class CoreModule(val appType: AppType)
