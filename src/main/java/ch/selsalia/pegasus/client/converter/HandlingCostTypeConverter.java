/*
 * Maps a HandlingCostTypeE to its localized Words label: product, article, flight or pax. Null and
 * any constant without a case yield NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class HandlingCostTypeConverter implements Converter<HandlingCostTypeE, String> {

	@Override
	public String convert(HandlingCostTypeE o, Node<HandlingCostTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Each case returns directly, so there is no fall-through between labels.
		switch (o) {
		case PRODUCT:
			return Words.Product;
		case ARTICLE:
			return Words.Article;
		case FLIGHT:
			return Words.Flight;
		case PAX:
			return Words.Pax;
		default:
			return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends HandlingCostTypeE> getParameterClass() {
		return HandlingCostTypeE.class;
	}
}
