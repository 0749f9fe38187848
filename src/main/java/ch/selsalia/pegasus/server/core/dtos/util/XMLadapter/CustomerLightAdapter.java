/*
 * Writes a list of light customers to XML as their ids and rebuilds the list from those ids on
 * reading. Marshalling stores each customer in the shared XmlCache under its id, and unmarshalling
 * looks the ids up there, so reading yields customers only for ids that were cached earlier.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLadapter;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerLightAdapter extends XmlAdapter<ListWrapper<Long>, List<CustomerLight>> {

	@Override
	public List<CustomerLight> unmarshal(ListWrapper<Long> v) throws Exception {
		List<CustomerLight> list = new ArrayList<>();
		for (Long id : v.getList()) {
			// Null ids are skipped, but an id with no cache entry still adds a null customer to
			// the list.
			if (id != null) {
				list.add(XmlCache.getXmlCache().get(id));
			}
		}
		return list;
	}

	@Override
	public ListWrapper<Long> marshal(List<CustomerLight> v) throws Exception {
		// A null list gives a null wrapper, and null customers are dropped, so [a, null, b]
		// marshals to the ids [a.id, b.id].
		if (v == null) {
			return null;
		}
		List<Long> ids = new ArrayList<>();
		for (CustomerLight customerLight : v) {
			if (customerLight != null) {
				XmlCache.getXmlCache().put(customerLight.getId(), customerLight);
				ids.add(customerLight.getId());
			}
		}

		return new ListWrapper<>(ids);
	}

}
