/*
 * Turns a list of flights into one supply-service request for item substitution entries. Only
 * flights that carry an id are sent, and the server is not called at all when none do. The
 * timestamp is not used, and no state is kept between calls.
 */
package ch.selsalia.pegasus.client.util.variantaccessor;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.ItemSubstitutionAccessor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ArticleSubstitutionAccessorImpl implements ItemSubstitutionAccessor {

	@Override
	public List<ItemSubstitutionEntryComplete> loadData(List<FlightLight> reference, Timestamp ts) throws ClientServerCallException {
		List<FlightReference> refs = new ArrayList<FlightReference>();
		for (FlightLight f : reference){
			// Flights without an id are dropped, and each FlightLight is added as the
			// FlightReference itself rather than as a newly built reference.
			if(f.getId() != null) {
				refs.add(f);
			}
		}
		// Returns a fresh empty list without a server call when the input is empty or no flight
		// has an id.
		if(refs.isEmpty()) {
			return new ArrayList<ItemSubstitutionEntryComplete>();
		}
		return ServiceManagerRegistry.getService(SupplyServiceManager.class).getItemSubstitutions(new ListWrapper<FlightReference>(refs)).getList();
	}

	
}
