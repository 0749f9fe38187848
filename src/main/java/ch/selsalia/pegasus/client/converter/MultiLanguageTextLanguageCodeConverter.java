/*
 * Shows a multilanguage text by the language code of its language entry rather than by the text
 * itself, returning NULL_RETURN for a null text.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;

public class MultiLanguageTextLanguageCodeConverter implements Converter<MultilanguageTextComplete, String> {

	@Override
	public String convert(final MultilanguageTextComplete o, final Node<MultilanguageTextComplete> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getLanguageCode().getLanguageCode();
	}

	@Override
	public Class<? extends MultilanguageTextComplete> getParameterClass() {
		return MultilanguageTextComplete.class;
	}

}
