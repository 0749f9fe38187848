package ch.selsalia.pegasus.client.session;

/**
 * Session control used by the client to end a session and query its validity.
 */
public interface SessionManager {

    /**
     * Log-out of session.
     *
     * @return true if logout was successful.
     */
    boolean logout();

    /**
     * Checks if session is valid.
     *
     * @return true if session is valid
     */
    boolean isSessionValid();

    /**
     * Tells whether the title icon at the given index may be shown in this session.
     */
    boolean isTitleIconAllowed(int index);

}
