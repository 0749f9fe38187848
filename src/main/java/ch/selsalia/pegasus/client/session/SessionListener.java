package ch.selsalia.pegasus.client.session;

/**
 * Callback for objects that must react when a session manager changes state.
 */
public interface SessionListener {

    /**
     * If session changes (e.g. if logout is made).
     *
     * @param sessionManager
     *            sessionManager that changes
     */
    void sessionChanged(SessionManager sessionManager);

}
