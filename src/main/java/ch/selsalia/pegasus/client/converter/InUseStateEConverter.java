/*
 * Maps each InUseStateE filter value to a localized word from Words. Null or any constant without
 * a case gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InUseStateEConverter implements Converter<InUseStateE, String> {

	public InUseStateEConverter() {
	}

	@Override
	public Class<? extends InUseStateE> getParameterClass() {
		return InUseStateE.class;
	}

	@Override
	public String convert(InUseStateE o, Node<InUseStateE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// ONLY_USED and NOT_USED reuse the same words as the Boolean in-use converter.
		switch (o) {
			case ALL: {
				return Words.All;
			}
			case NOT_USED: {
				return Words.NotInUse;
			}
			case ONLY_USED: {
				return Words.InUse;
			}
			default:
				return NULL_RETURN;
		}
	}

}
