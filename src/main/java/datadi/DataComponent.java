package datadi;

/**
 * Data subcomponent of the application graph.
 */
public interface DataComponent {
}
