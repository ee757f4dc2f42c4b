/*
 * Builds RxJava streams over ride channels of the shared FlashClient subscription manager, and
 * sends channel unsubscribe requests. Each request and each subscription runs on a newly started
 * thread, so callers never wait on getClient. createSource wraps createSubscription in
 * Observable.create: it forwards items and errors to the emitter and ties the inner subscription
 * to the emitter's disposal. The observe methods debounce events by two seconds and then flatMap
 * each surviving event through a caller's mapper. The mapper receives either the whole event or
 * its entityId. FlashClient.init must have run before any of these threads calls getClient.
 */
package app.rides.requests;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.flash.client.FlashClient;

import flashmodel.RideChannelType;
import flashmodel.SocketEvent;

public class RideRequests {
    /**
     * Unsubscribes from the RIDE_LIST_PRIMARY channel on a background thread and returns before
     * that work finishes.
     */
    public static void requestRideList() {
        dispatchAsync(RideChannelType.RIDE_LIST_PRIMARY);
    }
    
    public static void requestRideStatus() {
        dispatchAsync(RideChannelType.RIDE_STATUS);
    }
    
    public static void requestRouteTrace() {
        dispatchAsync(RideChannelType.ROUTE_TRACE);
    }
    
    /**
     * The request is not awaited. Any exception from getClient, such as the error for an
     * uninitialized client, is thrown on the new thread and never reaches the caller.
     */
    private static void dispatchAsync(RideChannelType channel) {
        new Thread(
                () -> dispatch(channel)
        ).start();
    }
    
    private static void dispatch(RideChannelType channel) {
        FlashClient.getClient().unsubscribe(channel);
    }
    
    /**
     * Observable.create runs the lambda once per subscriber, so each subscriber triggers its own
     * createSubscription call on its own thread.
     */
    private static Observable createSource(
            RideChannelType channel,
            String[] keys
    ) {
        return Observable.create(
                (emitter) -> sendRequestAsync(channel, keys, emitter)
        );
    }
    
    private static void sendRequestAsync(RideChannelType channel, String[] keys, ObservableEmitter emitter) {
        new Thread(
                () -> sendRequest(channel, keys, emitter)
        ).start();
    }
    
    /**
     * setDisposable links the inner subscription to the emitter, so disposing the outer stream
     * disposes it too. Only items and errors are forwarded, not completion.
     */
    private static void sendRequest(RideChannelType channel, String[] keys, ObservableEmitter emitter) {
        emitter.setDisposable(FlashClient.getClient().createSubscription(channel, keys)
                .subscribe(
                        emitter::onNext,
                        emitter::onError
                ));
    }
    
    // Applies the mapper to the entity id the event is about
    private static ObservableSource mapRoutePayload(Function mapper, SocketEvent event) {
        // The mapper's result must be an ObservableSource, or the cast throws ClassCastException.
        return (ObservableSource) mapper.apply(event.entityId);
    }
    
    // Applies the mapper to the entity id the event is about
    private static ObservableSource mapTracePayload(Function mapper, SocketEvent event) {
        return (ObservableSource) mapper.apply(event.entityId);
    }
    
    /**
     * Example: events at 0 ms, 500 ms and 1500 ms followed by two seconds of silence yield only
     * the 1500 ms event, which is emitted at 3500 ms.
     */
    public static Observable observeRideStatus(Function mapper) {
        // Ride status sends no keys and gives the mapper the whole event, not its entity id.
        return createSource(RideChannelType.RIDE_STATUS, new String[]{})
                .debounce(2000L, TimeUnit.MILLISECONDS)
                .flatMap(mapper::apply);
    }
    
    /**
     * requestLabel is the only key sent. Each event must be a SocketEvent, or the cast in the
     * flatMap lambda throws ClassCastException.
     */
    public static Observable observeRoute(String requestLabel, Function mapper, RideChannelType channelType) {
        return createSource(channelType, new String[]{requestLabel})
                .debounce(2000L, TimeUnit.MILLISECONDS)
                .flatMap(event -> mapRoutePayload(mapper, (SocketEvent) event));
    }
    
    /**
     * Same pipeline as observeRoute, fixed to the ROUTE_TRACE channel.
     */
    public static Observable observeRouteTrace(String requestLabel, Function mapper) {
        return createSource(RideChannelType.ROUTE_TRACE, new String[]{requestLabel})
                .debounce(2000L, TimeUnit.MILLISECONDS)
                .flatMap(event -> mapTracePayload(mapper, (SocketEvent) event));
    }
}
