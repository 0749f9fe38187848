package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.recipe.InterpolationStepComplete;

import java.util.Comparator;

/**
 * Orders interpolation steps by ascending sequence number; steps without a number come last.
 */
public class InterpolationStepComparator implements Comparator<InterpolationStepComplete> {

	@Override
	public int compare(final InterpolationStepComplete o1, final InterpolationStepComplete o2) {
		if (o1.getSequenceNumber() == null) {
			return o2.getSequenceNumber() == null ? 0 : 1;
		}
		if (o2.getSequenceNumber() == null) {
			return -1;
		}
		return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
	}

}
