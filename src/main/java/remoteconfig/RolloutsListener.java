/*
 * Callback receiving a feature flag name with an f_2 filter.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.interop.rollouts.f_2;

public interface RolloutsListener {

    void onRolloutsUpdated(String featureFlag, f_2 rolloutsStateSubscriptionFilter);
}
