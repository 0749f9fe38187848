/*
 * Sorts cabin classes with nulls first, then classes whose crew flag is not true, then crew
 * classes, each group ordered by sequence number.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.util.Comparator;

public class CabinClassNumberSorter implements Comparator<CabinClassComplete> {

	@Override
	public int compare(CabinClassComplete o1, CabinClassComplete o2) {
		if (o1 == null) {
			return o2 == null ? 0 : -1;
		}
		if (o2 == null) {
			return 1;
		}
		// The flags are compared by reference, and equal flags go straight to the sequence
		// numbers.
		if (o1.getCrewClass() == o2.getCrewClass()) {
			return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
		}
		// A crew class sorts after any class whose flag is not true.
		if (Boolean.TRUE.equals(o1.getCrewClass())) {
			return 1;
		}
		if (Boolean.TRUE.equals(o2.getCrewClass())) {
			return -1;
		}
		if (o1.getSequenceNumber() == null) {
			return o2.getSequenceNumber() == null ? 0 : -1;
		}
		if (o2.getSequenceNumber() == null) {
			return 1;
		}
		return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
	}

}
