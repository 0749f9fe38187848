/*
 * A modal batch job that opens every flight matched by a flight search configuration and is shown
 * with the flight icon. When the job finishes, jobDone reads the returned list of validation
 * messages. An empty list sets the state to DONE, and one or more messages set it to ERROR. The
 * returned node is kept so that the error text can append every message below a fixed heading.
 */
package ch.selsalia.pegasus.client.gui.batch.impl;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.BatchWorkStateE;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;

import java.util.List;

public class OpenAllFlightsBatch extends BatchJob<FlightSearchConfiguration> {
    
    /** the serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    private Node<List<ScreenValidationObject>> errorsNode;
    
    public OpenAllFlightsBatch(ThreadSafeExecutable job, Node<FlightSearchConfiguration> n,
            Node<List<ScreenValidationObject>> rets) {
        super(DefaultSkins.FlightIcon, job, n);
    }
    
    @Override
    public void jobDone(Node<?> ret) {
        // Kept for getErrorText. It is null before the job completes, and in that case only the
        // plain heading is shown.
        this.errorsNode = (Node<List<ScreenValidationObject>>) ret;
        List<ScreenValidationObject> l = (List<ScreenValidationObject>) ret.getValue();
        // The outcome depends only on whether any validation message came back.
        if (l.isEmpty()) {
            stateChange(BatchWorkStateE.DONE);
        } else {
            stateChange(BatchWorkStateE.ERROR);
        }
    }
    
    @Override
    public boolean isModal() {
        return true;
    }
    
    @Override
    public String getErrorText() {
        if (errorsNode != null) {
            List<ScreenValidationObject> l = errorsNode.getValue();
            String t = "Unable to open all Flights";
            // For example, a single message "M" gives "Unable to open all Flights\n- M". An empty
            // list leaves just the heading.
            for (ScreenValidationObject o : l) {
                t += "\n- " + o.getMessage();
            }
            return t;
        }
        return "Unable to open all Flights";
    }
    
    @Override
    public String getLoadingText() {
        return "Opening all Flights";
    }
    
    @Override
    public String getSuccessText() {
        return "All Flights opened";
    }
    
}
