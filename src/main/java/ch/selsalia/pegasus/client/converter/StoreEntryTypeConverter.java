/*
 * Turns a store entry direction into a label, with ALL, IN and OUT taken from Words.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class StoreEntryTypeConverter implements Converter<StoreEntryTypeE, String> {

	@Override
	public String convert(StoreEntryTypeE o, Node<StoreEntryTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
		case ALL:
			return Words.Inout;
		case IN:
			return Words.In;
		case OUT:
			return Words.Out;
		case NONE:
			// NONE is shown with the fixed, untranslated text "None".
			return "None";
		}
		// Constants without a case yield NULL_RETURN.
		return NULL_RETURN;
	}

	@Override
	public Class<? extends StoreEntryTypeE> getParameterClass() {
		return StoreEntryTypeE.class;
	}

}
