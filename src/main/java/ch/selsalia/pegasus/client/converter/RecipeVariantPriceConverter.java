/*
 * Renders a recipe variant's price per yield unit as one text line: the price text from the
 * registered PriceConverter2, a slash, then the yield unit's short name. An empty price text is
 * replaced by zero in the system currency read from the SystemSettingsComplete affix.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class RecipeVariantPriceConverter implements Converter<RecipeVariantLight, String> {

	@Override
	public String convert(RecipeVariantLight o, Node<RecipeVariantLight> currentNode, Object... param) {
		if (o == null) {
			return Converter.NULL_RETURN;
		}
		PriceConverter2 p = ConverterRegistry.getConverter(PriceConverter2.class);
		String t = p.convert(o.getPrice(), null);
		if (t.isEmpty()) {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			t = "0 " + settings.getCurrency().getCode();
		}
		t = t + "/";
		if (o.getYield().getUnit() != null) {
			t = t + o.getYield().getUnit().getShortName();
		} else {
			// With no yield unit, the whole text, price included, is replaced by a single dash.
			t = "-";
		}
		return t;
	}

	@Override
	public Class<? extends RecipeVariantLight> getParameterClass() {
		return RecipeVariantLight.class;
	}

}
