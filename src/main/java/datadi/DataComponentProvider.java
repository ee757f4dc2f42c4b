package datadi;

/**
 * Implemented by the Application: hands out the data subcomponent.
 */
public interface DataComponentProvider {

    DataComponent getDataComponent();
}
