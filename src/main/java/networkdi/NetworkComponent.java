package networkdi;

/**
 * Network subcomponent of the application graph.
 */
public interface NetworkComponent {
}
