/*
 * Caches complete customer records per light customer reference for the lifetime of the accessor.
 * A missing record is fetched from the supply service and kept, with no eviction.
 */
package ch.selsalia.pegasus.client.util.variantaccessor;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CustomerCompleteAccessor;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class CustomerCompleteAccessorImpl implements CustomerCompleteAccessor {

	private Map<CustomerLight, CustomerComplete> completes;

	public CustomerCompleteAccessorImpl() {
		completes = new HashMap<CustomerLight, CustomerComplete>();
	}

	@Override
	public CustomerComplete loadData(CustomerLight reference, Timestamp ts) throws ClientServerCallException {
		CustomerComplete v = completes.get(reference);
		if (v == null) {
			v = ServiceManagerRegistry
				.getService(SupplyServiceManager.class).getCustomer(new CustomerReference(reference.getId()))
					.getValue();
			completes.put(reference, v);
		}
		return v;
	}

	public CustomerComplete getComplete(CustomerLight ref) throws ClientServerCallException {
		CustomerComplete c = completes.get(ref);
		if (c != null) {
			return c;
		}
		// loadData already caches the result, so this put stores the same value again.
		c = loadData(ref, null);
		completes.put(ref, c);
		return c;
	}

}
