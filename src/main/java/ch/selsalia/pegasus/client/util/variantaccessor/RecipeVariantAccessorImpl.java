/*
 * Finds the recipe variant valid at a timestamp and returns its complete data from the recipe
 * service. Per-instance caches hold the light variant list of each recipe and the complete variant
 * of each reference. loadData picks a variant by date and hands off to getComplete, which loads a
 * given reference once and reuses it afterwards. Every variant kind is eligible for selection.
 */
package ch.selsalia.pegasus.client.util.variantaccessor;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeVariantAccessorImpl implements RecipeVariantAccessor {

	/**
	 * Keyed by the recipe object; the cached list is reused as long as an equal recipe is looked
	 * up.
	 */
	private Map<RecipeComplete, List<RecipeVariantLight>> variants = new HashMap<RecipeComplete, List<RecipeVariantLight>>();

	private Map<RecipeVariantReference, RecipeVariantComplete> completes = new HashMap<RecipeVariantReference, RecipeVariantComplete>();

	@Override
	public RecipeVariantComplete loadData(RecipeComplete reference, Timestamp ts) throws ClientServerCallException {
		List<RecipeVariantLight> v = this.variants.get(reference);
		if (v == null) {
			v = ServiceManagerRegistry.getService(RecipeServiceManager.class).getRecipeVariants(new ListWrapper<RecipeVariantReference>(reference
					.getVariants())).getList();
			this.variants.put(reference, v);
		}
		RecipeVariantLight selected = null;
		for (RecipeVariantLight cv : v) {
			// Inclusive test on ts+1, so start ≤ ts+1 ≤ end. For example, with end 5000, ts 4999
			// matches and ts 5000 does not. Of several matches, the last one in the list wins.
			if (ts.getTime() + 1 >= cv.getValidityPeriod().getStartDate().getTime() && ts.getTime() + 1 <= cv.getValidityPeriod().getEndDate().getTime()) {
				selected = cv;
			}
		}
		// Reports an empty or non-covering variant list as IllegalArgumentException with the
		// recipe number, its current variant name and the formatted timestamp.
		if (selected == null) {
			throw new IllegalArgumentException("No valid Recipe Variant found for Recipe " + reference.getNumber() + " "
					+ reference.getCurrentVariant().getName() + " at "
					+ ConverterRegistry.getConverter(DateConverter.class).convert(ts, null));
		}
		RecipeVariantComplete ccv = this.completes.get(selected);
		if (ccv != null) {
			return ccv;
		}
		// The result lands in completes twice, once under the new reference inside getComplete and
		// again under the light variant on the next line.
		ccv = getComplete(new RecipeVariantReference(selected.getId()));
		this.completes.put(selected, ccv);
		return ccv;
	}

	@Override
	public RecipeVariantComplete getComplete(RecipeVariantReference ref) throws ClientServerCallException {
		RecipeVariantComplete c = this.completes.get(ref);
		if (c != null) {
			return c;
		}
		c = ServiceManagerRegistry.getService(RecipeServiceManager.class).getRecipeVariant(ref).getValue();
		this.completes.put(ref, c);
		return c;
	}

}
