/*
 * Wraps a Socket.IO socket that connects over websocket at path /flash/ with access_token and role
 * headers from a FlashConfig. The library's own reconnection is off; the connect_error and
 * disconnect handlers instead wait five seconds, refresh the headers in the shared extraHeaders
 * map and call connect again, until close sets closed. requestStatusAsync runs fetchStatus on a
 * single-thread executor, which emits the request payload and blocks on the acknowledgement.
 * Callers add their own connect, error, disconnect and message consumers through the on* methods;
 * these run beside the internal handlers.
 */
package flash;


import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import java8.util.concurrent.CompletableFuture;

import org.json.JSONObject;

import callbacks.EventConsumer;

import flashmodel.FlashConfig;
import flashmodel.SocketError;
import flashmodel.SocketEvent;
import flashmodel.SocketRequestType;
import flashmodel.SocketResponseStatus;
import flashmodel.SubscriptionRequest;

import app.analytics2.Logger;
import app.analytics2.LoggerFactory;

public class FlashSocketClient {
    private ExecutorService executor;
    private io.socket.client.Socket socket;
    private final Logger logger;
    /**
     * Set by close and checked both before and after the reconnect delay, so a close during the
     * sleep still stops the reconnect.
     */
    private boolean closed = false;
    private static final long ACK_TIMEOUT_SECONDS = 30;

    public FlashSocketClient(final FlashConfig config, LoggerFactory loggerFactory) {
        this.logger = loggerFactory.createLogger("FlashSocket");

        // A single thread runs status requests one at a time. Each one blocks until its
        // acknowledgement arrives, or for ACK_TIMEOUT_SECONDS at most.
        this.executor = Executors.newSingleThreadExecutor();
        // createSocket already calls connect, so connecting starts inside the constructor, before
        // any on* consumer can be registered.
        this.socket = this.createSocket(config);
    }

    /**
     * The same map the socket options were built from is passed along, so putAuthParams during
     * reconnect rewrites that map.
     */
    private void attachHandlers(final FlashConfig config, final Map extraHeaders, final io.socket.client.Socket socket) {
        socket.on("connect_error", (args) -> {
            this.onConnectionError(config, extraHeaders, socket, args);
        }).on("disconnect", (args) -> {
            this.onDisconnectEvent(config, extraHeaders, socket, args);
        });
    }

    /**
     * Completes the future with the constant named by the ack's status field; a non-JSONObject
     * argument, an empty args array or a missing or unknown status name throws a RuntimeException,
     * which completes it exceptionally instead.
     */
    private static void handleStatus(CompletableFuture future, Object[] args) {
        try {
            JSONObject responseJson = (JSONObject) args[0];
            future.complete(SocketResponseStatus.valueOf(responseJson.optString("status")));
        } catch (RuntimeException e) {
            future.completeExceptionally(e);
        }
    }

    /**
     * Any exception, a missing acknowledgement included, is logged and mapped to
     * SocketResponseStatus.ERROR, so callers get a value instead of a throw.
     */
    private SocketResponseStatus fetchStatus(SubscriptionRequest request, final SocketRequestType event) {
        try {
            CompletableFuture future = new CompletableFuture();

            // The ack callback completes the future that the executor thread waits on below.
            this.socket.emit(
                event.toString(), new Object[]{
                    request.payload
                }, (args) -> {
                    handleStatus(future, args);
                }
            );

            return (SocketResponseStatus) future.get(ACK_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            logger.errorWithThrowable(String.format(
                    "Exception in Socket %s for %s",
                    event.toString(),
                    request.payload
                ), e
            );

            return SocketResponseStatus.ERROR;
        }

    }

    /**
     * Arguments are ignored; any connect error leads to reconnect unless close has been called.
     */
    private void onConnectionError(
        final FlashConfig config, final Map extraHeaders, final io.socket.client.Socket socket, Object[] args) {
        logger.info("Received connection error event!");

        if (!closed) {
            reconnect(config, extraHeaders, socket);
        }
    }

    private void onDisconnectEvent(
        final FlashConfig config, final Map extraHeaders, final io.socket.client.Socket socket, Object[] args) {
        logger.info("Received disconnect event!");

        if (!closed) {
            reconnect(config, extraHeaders, socket);
        }
    }

    /**
     * The consumer receives this client's socket field, not the event arguments.
     */
    private void notifyConnected(EventConsumer<io.socket.client.Socket> connected, Object[] args) {
        connected.accept(this.socket);
    }

    /**
     * The event arguments become the error's list, paired with an empty map.
     */
    private static void notifyConnectionError(EventConsumer<SocketError> connected, Object[] args) {
        connected.accept(
            new SocketError(
                SocketError.Type.CONNECTION,
                Arrays.asList(args),
                Collections.emptyMap()
            )
        );
    }

    private void notifyDisconnected(EventConsumer<io.socket.client.Socket> disconnected, Object[] args) {
        disconnected.accept(this.socket);
    }

    /**
     * Expects a JSONObject first argument; anything else throws ClassCastException inside the
     * socket callback.
     */
    private static void notifyMessage(EventConsumer<SocketEvent> message, Object[] args) {
        JSONObject event = (JSONObject) args[0];
        SocketEvent dataEvent = SocketEvent.fromJson(event);

        message.accept(dataEvent);
    }

    /**
     * An interrupt only ends the sleep early and the reconnect still goes ahead.
     */
    private void reconnect(FlashConfig config, Map extraHeaders, io.socket.client.Socket socket) {
        // Wait a lil before attempting to reconnect
        try {
            Thread.sleep(5000);
        } catch (InterruptedException ignored) {
        }

        if (!closed) {
            // Headers are refreshed before connect so a newly supplied token is sent.
            putAuthParams(config, extraHeaders);
            socket.connect();
        }
    }

    /**
     * Any exception from the supplier or blockingGet is swallowed and the initial empty token is
     * sent. Each header value is a one-element list.
     */
    private void putAuthParams(final FlashConfig config, Map extraHeaders) {
        String accessToken = "";

        try {
            accessToken = config.tokenSupplier.get().blockingGet();
        } catch (Exception ignored) {

        }

        extraHeaders.put("access_token", Collections.singletonList(accessToken));
        extraHeaders.put("role", Collections.singletonList(config.role.toString()));
    }

    /**
     * closed is set first so the disconnect event from socket.disconnect does not reconnect.
     * shutdown lets queued status requests run but rejects tasks from later requestStatusAsync
     * calls.
     */
    public void close() {
        this.closed = true;
        this.executor.shutdown();
        this.socket.disconnect();
        this.logger.info("Disconnected");
    }

    /**
     * Exceptions inside fetchStatus arrive as an ERROR value rather than as an exceptional
     * completion.
     */
    public CompletableFuture<SocketResponseStatus> requestStatusAsync(final SocketRequestType event, final SubscriptionRequest request) {
        return CompletableFuture.supplyAsync(
            () -> this.fetchStatus(
                request,
                event
            ), this.executor
        );
    }

    /**
     * Builds and connects a new socket on every call; only the constructor stores the result in
     * the socket field.
     */
    public io.socket.client.Socket createSocket(final FlashConfig config) {
        String[] transports = new String[]{"websocket"};

        Map extraHeaders = new HashMap();
        putAuthParams(config, extraHeaders);

        // Reconnection is disabled because the connect_error and disconnect handlers reconnect
        // themselves; forceNew keeps this socket from sharing a connection with other sockets.
        io.socket.client.IO.Options socketOptions = io.socket.client.IO.Options.builder()
            .setExtraHeaders(extraHeaders)
            .setReconnection(false)
            .setForceNew(true)
            .setPath("/flash/")
            .setTransports(
                transports
            )
            .build();

        io.socket.client.Socket socket = io.socket.client.IO.socket(URI.create(config.url), socketOptions);

        this.attachHandlers(config, extraHeaders, socket);
        logger.info("Requesting to connect to socket");
        socket.connect();

        return socket;
    }

    /**
     * Each call adds another handler; earlier ones stay registered.
     */
    public void onConnect(final EventConsumer<io.socket.client.Socket> connected) {
        this.socket.on("connect", (args) -> {
            this.notifyConnected(connected, args);
        });
    }

    public void onConnectError(final EventConsumer<SocketError> connected) {
        // Runs alongside the internal connect_error handler that triggers reconnect.
        this.socket.on("connect_error", (args) -> {
            notifyConnectionError(connected, args);
        });
    }

    public void onDisconnect(final EventConsumer<io.socket.client.Socket> disconnected) {
        this.socket.on("disconnect", (args) -> {
            this.notifyDisconnected(disconnected, args);
        });
    }

    public void onMessage(final EventConsumer<SocketEvent> message) {
        // Listens on the event named by SocketRequestType.MESSAGE's toString.
        this.socket.on(SocketRequestType.MESSAGE.toString(), (args) -> {
            notifyMessage(message, args);
        });

    }
}
