/*
 * A modal batch job that closes every flight matched by a flight search configuration and reports
 * the result with the flight icon. When the job ends, jobDone receives a node whose value is the
 * list of validation messages. An empty list moves the batch to DONE and any other list moves it
 * to ERROR. The node is kept so that getErrorText can list each message under a fixed heading.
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

public class CloseAllFlightsBatch extends BatchJob<FlightSearchConfiguration> {
    
    /** the serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    private Node<List<ScreenValidationObject>> errorsNode;
    
    public CloseAllFlightsBatch(ThreadSafeExecutable job, Node<FlightSearchConfiguration> n,
            Node<List<ScreenValidationObject>> rets) {
        super(DefaultSkins.FlightIcon, job, n);
    }
    
    @Override
    public void jobDone(Node<?> ret) {
        // Stored before the state change so that getErrorText can read the messages afterwards.
        // Until jobDone has run the field is null and only the bare heading is returned.
        this.errorsNode = (Node<List<ScreenValidationObject>>) ret;
        List<ScreenValidationObject> l = (List<ScreenValidationObject>) ret.getValue();
        // An empty list means no flight reported a problem.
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
            String t = "Unable to close all Flights";
            // Each message adds one line under the heading. For example, messages "A" and "B" give
            // "Unable to close all Flights\n- A\n- B".
            for (ScreenValidationObject o : l) {
                t += "\n- " + o.getMessage();
            }
            return t;
        }
        return "Unable to close all Flights";
    }
    
    @Override
    public String getLoadingText() {
        return "Closing all Flights";
    }
    
    @Override
    public String getSuccessText() {
        return "All Flights closed";
    }
    
}
