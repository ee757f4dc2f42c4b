package networkdi;

/**
 * Implemented by the Application: hands out the network subcomponent.
 */
public interface NetworkComponentProvider {

    NetworkComponent getNetworkComponent();
}
