package holder;

import app.flash.client.FlashClient;

/**
 * Holds the Flash client that ZumApplication starts.
 */
public class ClientHolder {

    private FlashClient client;

    public void setClient(FlashClient client) {
        this.client = client;
    }
}
