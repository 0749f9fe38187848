package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Formats a price for a column total, prefixed with the component-price word.
 */
public class ColumnTotalConverter implements Converter<PriceComplete, String> {
	
	private final String prefix = Words.ComponentPrice;

	@Override
	public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
		// A null input gives a zero price rather than NULL_RETURN.
		PriceComplete p = o;
		PriceComplete pp = null;
		if (p != null) {
			// The price is copied so that dividing it by the yield never changes the caller's
			// object.
			pp = new PriceComplete(p);
		} else {
			pp = new PriceComplete();
		}
		
		if (pp.getPrice() == null) {
			pp.setPrice(0D);
		}
		BreadCrumbPriceConverter c = ConverterRegistry.getConverter(BreadCrumbPriceConverter.class);
		// When a compound component is passed, the price is shown per unit of the recipe yield.
		// For example, 12.0 over a yield of 4 kg shows 3.0/kg. A yield that is missing or has a
		// quantity of 0 shows the plain total instead.
		if (param != null && param.length >= 1 && param[0] instanceof CompoundComponentComplete) {
			RecipeVariantLight recipeVariant = ((CompoundComponentComplete) param[0]).getUnderlyingRecipe().getCurrentVariant();
			QuantityComplete yield = recipeVariant.getYield();
			Double quantity = yield != null ? yield.getQuantity() : null;
			// pp is always non-null at this point.
			if (pp != null && quantity != null && quantity != 0) {
				pp.setPrice(pp.getPrice() / quantity);
				return prefix + " " + c.convert(pp, null, new Object[] {}) + "/" + yield.getUnit().getShortName();
			}
		}
		
		
		return prefix + " " + c.convert(pp, null, new Object[] {});
	}

	/**
	 * @see Converter#getParameterClass().
	 * 
	 * @return {@link PriceComplete}.
	 */
	@Override
	public Class<? extends PriceComplete> getParameterClass() {
		return PriceComplete.class;
	}
}
