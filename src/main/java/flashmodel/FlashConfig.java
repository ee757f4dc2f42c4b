package flashmodel;

import java.util.function.Supplier;

import io.reactivex.Single;

/**
 * Where and as whom the Flash socket connects: the server url, a supplier of the access token
 * (asked again before every reconnect) and the client role.
 */
public class FlashConfig {
    public final String url;
    public final Supplier<Single<String>> tokenSupplier;
    public final ClientRole role;

    public FlashConfig(String url, Supplier<Single<String>> tokenSupplier, ClientRole role) {
        this.url = url;
        this.tokenSupplier = tokenSupplier;
        this.role = role;
    }
}
