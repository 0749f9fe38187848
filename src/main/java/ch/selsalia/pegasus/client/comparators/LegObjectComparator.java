package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;

import java.util.Comparator;

/**
 * Orders legs by their number; the number must not be null.
 */
public class LegObjectComparator implements Comparator<ALegComplete> {

	@Override
	public int compare(ALegComplete o1, ALegComplete o2) {
		return o1.getNumber().compareTo(o2.getNumber());
	}

}
