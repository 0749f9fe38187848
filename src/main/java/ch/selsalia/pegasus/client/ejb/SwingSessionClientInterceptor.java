/*
 * Adds the active session id, when present and not blank, to each outgoing EJB invocation's
 * context data under a fixed key; results pass through unchanged.
 */
package ch.selsalia.pegasus.client.ejb;

import org.jboss.ejb.client.EJBClientInterceptor;
import org.jboss.ejb.client.EJBClientInvocationContext;

final class SwingSessionClientInterceptor implements EJBClientInterceptor {

    static final String SESSION_CONTEXT_DATA_KEY = "ch.selsalia.pegasus.swing.sessionId";

    @Override
    public void handleInvocation(EJBClientInvocationContext context) throws Exception {
        String sessionID = EjbContextFactory.getActiveSessionID();
        if (sessionID != null && !sessionID.isBlank()) {
            context.getContextData().put(SESSION_CONTEXT_DATA_KEY, sessionID);
        }
        // The request is sent whether or not an id was attached.
        context.sendRequest();
    }

    @Override
    public Object handleInvocationResult(EJBClientInvocationContext context) throws Exception {
        return context.getResult();
    }
}
