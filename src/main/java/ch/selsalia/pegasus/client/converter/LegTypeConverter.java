/*
 * Maps a leg type to its localized word: INBOUND and OUTBOUND get their Words entries, while null
 * and any other constant give NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class LegTypeConverter implements Converter<LegTypeE, String> {

	@Override
	public String convert(final LegTypeE o, final Node<LegTypeE> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case INBOUND:
				return Words.Inbound;
			case OUTBOUND:
				return Words.Outbound;
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends LegTypeE> getParameterClass() {
		return LegTypeE.class;
	}

}
