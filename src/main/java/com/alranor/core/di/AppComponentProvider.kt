package com.alranor.core.di

/**
 * Implemented by the Application: hands core's services their component.
 */
interface AppComponentProvider {
    fun getCoreComponent(): CoreComponent
}
