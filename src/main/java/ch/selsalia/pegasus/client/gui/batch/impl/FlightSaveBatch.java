/*
 * A modal batch job that saves a single FlightLight and shows the uplift manager sub-module icon.
 * Its error, loading and success texts all embed the flight's inbound code: a code X gives "Unable
 * to save X", "Save X" or "X saved".
 */
package ch.selsalia.pegasus.client.gui.batch.impl;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class FlightSaveBatch extends BatchJob<FlightLight> {
    
    /** the serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    public FlightSaveBatch(ThreadSafeExecutable job, Node<FlightLight> n) {
        super(DefaultSkins.SubModuleUpliftManagerIcon, job, n);
    }
    
    @Override
    public boolean isModal() {
        return true;
    }
    
    @Override
    public String getErrorText() {
        // The instanceof test also rejects a null node value, which then gives an empty text
        // rather than a NullPointerException. The same pattern is used by the two methods below.
        if (node.getValue() instanceof FlightLight) {
            return "Unable to save " + node.getValue().getInboundCode();
        } else {
            return "";
        }
    }
    
    @Override
    public String getLoadingText() {
        if (node.getValue() instanceof FlightLight) {
            return "Save " + node.getValue().getInboundCode();
        } else {
            return "";
        }
    }
    
    @Override
    public String getSuccessText() {
        if (node.getValue() instanceof FlightLight) {
            return node.getValue().getInboundCode() + " saved";
        } else {
            return "";
        }
    }
    
}
