/*
 * Callback a session owner implements to log the user out, optionally forced.
 */
package ch.selsalia.pegasus.client.services.util;

public interface SessionEventHandler {

    public abstract void logout(boolean force);

}
