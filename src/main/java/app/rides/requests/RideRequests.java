package app.rides.requests;

import io.reactivex.Observable;
import io.reactivex.m_2;
import io.reactivex.o_2;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.flash.client.FlashClient;

import flashmodel.FlashEvent;
import flashmodel.RideChannelType;

public class RideRequests {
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
     * Runs on a new thread, so the caller never waits on the FlashClient lock; a failed getClient
     * throws on that thread, not the caller's.
     */
    private static void dispatchAsync(RideChannelType channel) {
        new Thread(
                () -> dispatch(channel)
        ).start();
    }
    
    /**
     * Each request method unsubscribes its channel through the shared client.
     */
    private static void dispatch(RideChannelType channel) {
        FlashClient.getClient().unsubscribe(channel);
    }
    
    private static Observable createSource(
            RideChannelType channel,
            String[] keys
    ) {
        // The lambda hands the emitter to sendRequestAsync, which sends from a new thread.
        return Observable.i(
                (emitter) -> sendRequestAsync(channel, keys, emitter)
        );
    }
    
    private static void sendRequestAsync(RideChannelType channel, String[] keys, m_2 emitter) {
        new Thread(
                () -> sendRequest(channel, keys, emitter)
        ).start();
    }
    
    private static void sendRequest(RideChannelType channel, String[] keys, m_2 emitter) {
        // The result goes to the emitter passed in; a getClient failure stays on this thread.
        FlashClient.getClient().createSubscription(channel, keys)
                .x(
                        emitter::f
                );
    }
    
    // Applies the mapper to the payload carried by the event
    private static o_2 mapRoutePayload(Function mapper, FlashEvent event) {
        // The mapper's result must be an o_2, or the cast throws ClassCastException.
        return (o_2) mapper.apply(event.payload);
    }
    
    // Applies the mapper to the payload carried by the event
    private static o_2 mapTracePayload(Function mapper, FlashEvent event) {
        return (o_2) mapper.apply(event.payload);
    }
    
    public static Observable observeRideStatus(Function mapper) {
        // Ride status sends no keys and gives the mapper the whole event, not its payload.
        return createSource(RideChannelType.RIDE_STATUS, new String[]{})
                .D(2000L, TimeUnit.MILLISECONDS)
                .B(mapper::apply);
    }
    
    /**
     * The caller picks the channel; requestLabel is the only key sent.
     */
    public static Observable observeRoute(String requestLabel, Function mapper, RideChannelType channelType) {
        return createSource(channelType, new String[]{requestLabel})
                .D(2000L, TimeUnit.MILLISECONDS)
                .B(event -> mapRoutePayload(mapper, (FlashEvent) event));
    }
    
    public static Observable observeRouteTrace(String requestLabel, Function mapper) {
        return createSource(RideChannelType.ROUTE_TRACE, new String[]{requestLabel})
                .D(2000L, TimeUnit.MILLISECONDS)
                .B(event -> mapTracePayload(mapper, (FlashEvent) event));
    }
}
