package holder;

import dagger.internal.Factory;

/**
 * Supplies a new ClientHolder; the application graph keeps one.
 */
public final class ClientHolderFactory implements Factory<ClientHolder> {

    public static ClientHolderFactory create() {
        return new ClientHolderFactory();
    }

    @Override
    public ClientHolder get() {
        return new ClientHolder();
    }
}
