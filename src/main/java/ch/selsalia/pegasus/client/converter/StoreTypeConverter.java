/*
 * Translates a store type into its localized Words label, with NORMAL shown as the default label.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class StoreTypeConverter implements Converter<StoreTypeE, String> {

	@Override
	public String convert(StoreTypeE o, Node<StoreTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		switch (o) {
		case CIRCULATION:
			return Words.Circulation;

		case CONSUMPTION:
			return Words.Consumption;

		case NORMAL:
			return Words.Default;

		case WASTE_WITHOUT_CONSUMPTION:
			return Words.WasteWithoutConsumption;
		case WASTE_WITH_CONSUMPTION:
			return Words.WasteWithConsumption;
		case IRREGULARITY:
			return Words.Irregularity;
		// Constants without a case fall back to NULL_RETURN, the same result as a null input.
		default:
			return NULL_RETURN;
		}

	}

	@Override
	public Class<? extends StoreTypeE> getParameterClass() {
		return StoreTypeE.class;
	}

}
