/*
 * Single-method callback that receives a RoutesUpdate through onRoutesChanged, so a lambda can
 * implement it.
 */
package app.routing;

public interface RouteObserver {
    void onRoutesChanged(RoutesUpdate update);
}
