/*
 * Supplies a fixed column title: whatever value, node or extra arguments are passed, convert
 * returns the localized Positions word, and no parameter class is declared.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class PositionsColumnTitleConverter implements Converter<Object, String> {

	@Override
	public String convert(Object value, Node<Object> currentNode, Object... o) {
		return Words.Positions;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
