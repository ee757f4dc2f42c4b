package networkdi;

/**
 * Network module of the signed-in role ("customer" or "rider").
 */
public class NetworkModule {

    private final String roleName;

    public NetworkModule(String roleName) {
        this.roleName = roleName;
    }
}
