/*
 * Access rule that, for an invoiced flight, grants an attribute only if the provider makes
 * canEditInvoicedFlight writable; the flag itself always passes. With no flight or an uninvoiced
 * flight, every attribute passes.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProviderRule;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;

public class FlightProviderRule implements RDProviderRule {
    
    private FlightComplete flight;
    
    private String flag = "canEditInvoicedFlight";
    
    public FlightProviderRule(FlightComplete value) {
        flight = value;
    }

    @Override
    public boolean canAccess(String att, RDProvider provider) {
        if (att.equals(this.flag)) {
            return true;
        }
        if ((this.flight != null) && this.flight.isInvoiced()) {
            return provider.isWritable(this.flag);
        }
        return true;
    }

}
