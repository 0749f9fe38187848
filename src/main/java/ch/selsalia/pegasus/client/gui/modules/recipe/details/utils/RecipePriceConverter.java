/*
 * Formats a price as text through PriceConverter3 and, when the first extra argument is a unit,
 * appends a slash and that unit's short name. A price shown per kilogram, for example, ends in
 * "/kg".
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class RecipePriceConverter implements Converter<PriceComplete, String> {

	@Override
	public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
		if (o == null) {
			// A null price gives NULL_RETURN without calling the price formatter.
			return NULL_RETURN;
		}
		PriceConverter3 c = ConverterRegistry.getConverter(PriceConverter3.class);
		String t = c.convert(o, null);
		// Arguments that are missing or not a UnitComplete leave the formatted price without a
		// unit suffix.
		if (param != null && param.length > 0 && param[0] instanceof UnitComplete) {
			UnitComplete q = (UnitComplete) param[0];
			t += "/" + q.getShortName();
		}
		return t;
	}

	@Override
	public Class<? extends PriceComplete> getParameterClass() {
		return PriceComplete.class;
	}

}
