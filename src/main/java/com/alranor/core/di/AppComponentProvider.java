package com.alranor.core.di;

/**
 * Implemented by the Application: hands the core classes their subcomponent.
 */
public interface AppComponentProvider {

    CoreComponent getCoreComponent();
}
