/*
 * Turns a list interpretation mode into its localized label: EXCLUDE reads as the
 * don't-replace-for word and INCLUDE as the only-replace-for word.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.ListInterpretationModeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ListInterpretationModeEConverter implements Converter<ListInterpretationModeE, String> {

	@Override
	public String convert(final ListInterpretationModeE o, final Node<ListInterpretationModeE> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
			case EXCLUDE:
				return Words.DontReplaceFor;
			case INCLUDE:
				return Words.OnlyReplaceFor;
			// Null has already returned above; any constant beyond these two also yields
			// NULL_RETURN.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ListInterpretationModeE> getParameterClass() {
		return ListInterpretationModeE.class;
	}

}
