/*
 * Orders alternative stowage position placements by the Z coordinate of their locations,
 * ascending.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AlternativeStowagePositionTypePlacementComplete;

import java.util.Comparator;

public class AlternativeStowagePosTypeComparator implements Comparator<AlternativeStowagePositionTypePlacementComplete> {

	@Override
	public int compare(AlternativeStowagePositionTypePlacementComplete o1, AlternativeStowagePositionTypePlacementComplete o2) {
		// When either placement has no location, the pair counts as equal, so such entries keep
		// their relative order under a stable sort.
		if (o1.getLocation() != null && o2.getLocation() != null) {
			return o1.getLocation().getZ().compareTo(o2.getLocation().getZ());
		}
		return 0;
	}

}
