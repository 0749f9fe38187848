/*
 * Defines the single entry point every client action implements: it receives the triggering
 * component, an optional progress listener and action-specific arguments, and may throw any
 * exception to its caller.
 */
package ch.selsalia.pegasus.client.actions;

import ch.selsalia.pegasus.client.util.ProgressListener;

import java.awt.Component;

public abstract interface ClientAction {
    
    /**
     * Perform the action on the given component. If a progress listener is given, notify it about the progress. The
     * Object objects provides all needed information for the action if required.
     * 
     * @param source
     * @param l
     * @param objects
     */
    public abstract void performAction(Component source, ProgressListener l, Object... objects) throws Exception;
}
