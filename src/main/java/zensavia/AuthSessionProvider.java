package zensavia;

public interface AuthSessionProvider {

    /**
     * Supplies the session. An AuthSessionProvider is passed to the login view model factory.
     */
    t7.a_2 getSession();
}
