/*
 * Renders a commodity used as an ingredient by passing it to the registered converter for its
 * concrete kind. A basic article gets an optional customer prefix before the BasicArticleConverter
 * text, and a recipe variant uses RecipeVariantConverter. Any other commodity, or null, gives
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CommodityLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class IngredientConverter implements Converter<CommodityLight, String> {

	public IngredientConverter() {
	}

	@Override
	public Class<? extends CommodityLight> getParameterClass() {
		return CommodityLight.class;
	}

	@Override
	public String convert(CommodityLight o, Node<CommodityLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		if ((Object) o instanceof BasicArticleLight) {
			String customerCode = ((BasicArticleLight) (Object) o).getCustomerName();
			String t = "";
			// With customer name X the text starts with (X) and a space. Without a customer name,
			// only the article text remains.
			if (customerCode != null) {
				t += ("(" + customerCode + ") ");
			}
			// Gets the shared converter instance from ConverterRegistry on each call and passes it
			// no node.
			t += (ConverterRegistry.getConverter(BasicArticleConverter.class).convert(((BasicArticleLight) (Object) o),
					null));
			return t;
		}
		if ((Object) o instanceof RecipeVariantLight) {
			return (ConverterRegistry.getConverter(RecipeVariantConverter.class)
					.convert(((RecipeVariantLight) (Object) o), null));
		}
		return NULL_RETURN;
	}

}
