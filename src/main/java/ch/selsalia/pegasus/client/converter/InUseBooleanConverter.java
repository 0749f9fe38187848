/*
 * Maps a Boolean to the localized in-use or not-in-use word from Words, and maps null to
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InUseBooleanConverter implements Converter<Boolean, String> {

	public InUseBooleanConverter() {
	}

	@Override
	public Class<? extends Boolean> getParameterClass() {
		return Boolean.class;
	}

	@Override
	public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		} else if (o == true) {
			return Words.InUse;
		} else {
			return Words.NotInUse;
		}
	}
}
