/*
 * A print batch job for a flight or a flight schedule reference that passes the job, node, print
 * processor and preview flag on to PrintBatchJob. Its loading and success texts are built from the
 * inbound code of whatever the node currently holds. FlightLight and then FlightScheduleLight are
 * tested in turn, and any other value yields an empty text. The longer constructor delegates to
 * the shorter one and then stores a sub-module definition.
 */
package ch.selsalia.pegasus.client.gui.batch.impl;

import ch.selsalia.pegasus.client.gui.batch.PrintBatchJob;
import ch.selsalia.pegasus.client.gui.batch.PrintProcessor;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;

public class FlightPrintBatch<T extends IFlightReference> extends PrintBatchJob<T> {
    
    /** the serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    private SubModuleDefinitionComplete def;
    
    public FlightPrintBatch(ThreadSafeExecutable job, Node<T> n, SubModuleDefinitionComplete module,
            PrintProcessor processor, boolean isPreview) {
        this(job, n, processor, isPreview);
        // Assigned only after the delegated constructor returns, so it stays null when the shorter
        // constructor is called directly.
        this.def = module;
    }
    
    public FlightPrintBatch(ThreadSafeExecutable job, Node<T> n, PrintProcessor processor, boolean isPreview) {
        super(job, n, processor, isPreview);
    }
    
    @Override
    public String getLoadingText() {
        // The type is tested on every call because T only bounds the value to IFlightReference. A
        // null value fails both tests and produces an empty text.
        if (node.getValue() instanceof FlightLight) {
            return "Print " + ((FlightLight) node.getValue()).getInboundCode();
        } else if (node.getValue() instanceof FlightScheduleLight) {
            return "Print " + ((FlightScheduleLight) node.getValue()).getInboundCode();
        } else {
            return "";
        }
    }
    
    @Override
    public String getSuccessText() {
        if (node.getValue() instanceof FlightLight) {
            return "Done " + ((FlightLight) node.getValue()).getInboundCode();
        } else if (node.getValue() instanceof FlightScheduleLight) {
            return "Done " + ((FlightScheduleLight) node.getValue()).getInboundCode();
        } else {
            return "";
        }
    }
    
}
