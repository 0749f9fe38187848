/*
 * Orders customers by the natural order of their numbers, so customer lists sort ascending by
 * number.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.util.Comparator;

public class CustomerComparator implements Comparator<CustomerLight> {

	@Override
	public int compare(CustomerLight o1, CustomerLight o2) {
		return o1.getNumber().compareTo(o2.getNumber());
	}

}
