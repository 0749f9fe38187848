/*
 * Loads a full customer from its light form at a timestamp, and adds getComplete, which does the
 * same without a timestamp.
 */
package ch.selsalia.pegasus.server.core.dtos.utils.accessor;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

public interface CustomerCompleteAccessor extends DataAccessor<CustomerComplete, CustomerLight> {

	CustomerComplete getComplete(CustomerLight customer) throws Exception;

}
