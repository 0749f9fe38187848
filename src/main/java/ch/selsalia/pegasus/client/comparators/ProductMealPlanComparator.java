/*
 * Orders product variants by a meal plan position looked up per cabin class, falling back to
 * product number. The caller sets the index and the selected cabin class before sorting, and
 * compare then reads the index entry for that class and compares the wrappers of both variants'
 * products.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.comparators.wrappers.MealPlanSortWrapper;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;

import java.util.Comparator;
import java.util.Map;

public class ProductMealPlanComparator implements Comparator<ProductVariantComplete> {

	/**
	 * Maps each cabin class to the sort wrapper of each product in its meal plan.
	 */
	private Map<CabinClassComplete, Map<ProductComplete, MealPlanSortWrapper>> index;

	private CabinClassComplete selectedCC;

	public void setIndex(Map<CabinClassComplete, Map<ProductComplete, MealPlanSortWrapper>> index) {
		this.index = index;
	}

	public void setSelectedCC(CabinClassComplete selectedCC) {
		this.selectedCC = selectedCC;
	}

	@Override
	public int compare(ProductVariantComplete o1, ProductVariantComplete o2) {
		// If the selected class has no entry, or either product has no wrapper, the variants
		// compare by product number instead.
		Map<ProductComplete, MealPlanSortWrapper> r1 = this.index.get(this.selectedCC);
		if (r1 != null) {
			MealPlanSortWrapper index1 = r1.get(o1.getProduct());
			MealPlanSortWrapper index2 = r1.get(o2.getProduct());
			if (index1 != null && index2 != null) {
				return index1.compareTo(index2);
			}
		}
		return o1.getProduct().getNumber().compareTo(o2.getProduct().getNumber());
	}

}
