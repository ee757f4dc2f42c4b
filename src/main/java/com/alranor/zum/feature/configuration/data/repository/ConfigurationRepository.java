package com.alranor.zum.feature.configuration.data.repository;

import kotlin.coroutines.Continuation;

public interface ConfigurationRepository {

    /**
     * Kotlin suspend signature: the Object return is either the result or the suspension marker.
     */
    Object fetchConfiguration(Continuation continuation);
}
