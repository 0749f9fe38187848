/*
 * Marks whether a halal spot-check review entry shows a deviation. It gives "no" when the entry's
 * position has a halal check status of TRUE, and "yes" otherwise.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete;

public class HalalDeviationConverter implements Converter<HalalSpotCheckReviewEntryComplete, String> {

	/**
	 * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node, java.lang.Object[])
	 */
	@Override
	public String convert(HalalSpotCheckReviewEntryComplete o, Node<HalalSpotCheckReviewEntryComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Boolean.TRUE.equals avoids unboxing. A null or FALSE status therefore yields "yes"
		// rather than failing.
		if (Boolean.TRUE.equals(o.getPosition().getHalalCheckStatus())) {
			return "no";
		}
		return "yes";
	}

	/**
	 * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
	 */
	@Override
	public Class<? extends HalalSpotCheckReviewEntryComplete> getParameterClass() {
		return HalalSpotCheckReviewEntryComplete.class;
	}

}
