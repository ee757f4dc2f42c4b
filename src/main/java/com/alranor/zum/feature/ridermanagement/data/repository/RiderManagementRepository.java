package com.alranor.zum.feature.ridermanagement.data.repository;

import androidx.lifecycle.C;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RiderManagementRepository {

    C observeRiders();

    Object loadRiders(Continuation continuation);

    Object refreshRiders(Continuation continuation);

    /**
     * Kotlin suspend signature; settings may be null when the default-argument path below is used.
     */
    Object confirmRider(
            String riderUuid,
            List settings,
            Continuation continuation
    );

    Object removeRider(
            String riderUuid,
            Continuation continuation
    );

    /**
     * Default-argument bridge for confirmRider, called with a bit mask of omitted parameters.
     */
    abstract class DefaultImpls {
        public static Object confirmRider(
                RiderManagementRepository $this,
                String riderUuid,
                List settings,
                Continuation continuation,
                int mask,
                Object handler
        ) {
            // A non-null handler marks a super call with defaults, which is rejected here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmRider");
            } else {
                // Bit 2 is the second parameter, settings. Example: mask 2 gives settings null;
                // mask 0 keeps the passed list.
                if ((mask & 2) != 0) {
                    settings = null;
                }

                return $this.confirmRider(riderUuid, settings, continuation);
            }
        }
    }
}
