/*
 * Turns a nomination filter into its localized label: ALL as All, NOT_NOMINATED as NotNominated
 * and ONLY_NOMINATED as Nominated.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class NominatedStateEConverter implements Converter<NominatedStateE, String> {

	@Override
	public String convert(final NominatedStateE o, final Node<NominatedStateE> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case ALL:
				return Words.All;

			case NOT_NOMINATED:
				return Words.NotNominated;

			case ONLY_NOMINATED:
				return Words.Nominated;

			// Null has already returned before the switch; any further constant also produces
			// NULL_RETURN.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends NominatedStateE> getParameterClass() {
		return NominatedStateE.class;
	}

}
