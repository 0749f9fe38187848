/*
 * Orders customers by their number, using the number's own compareTo, so customer lists sort
 * ascending by number.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;

import java.util.Comparator;

public class CustomerSorter implements Comparator<CustomerComplete> {

    public CustomerSorter() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(CustomerComplete o1, CustomerComplete o2) {
        return o1.getNumber().compareTo(o2.getNumber());
    }
}
