package com.alranor.riders.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation, as compiled Kotlin suspend functions do.
 */
public interface RiderRepository {
	Object loadRider(String riderId, Continuation continuation);

	Object loadRiderProfile(String riderId, Continuation continuation);

	Object updateRiderName(String riderId, String newName, Continuation continuation);
}
