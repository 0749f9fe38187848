/*
 * Orders product variants by the natural order of their names, so the order follows the name
 * type's compareTo.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;

import java.util.Comparator;

public class ProductNameComparator implements Comparator<ProductVariantComplete> {

	@Override
	public int compare(ProductVariantComplete o1, ProductVariantComplete o2) {
		return o1.getName().compareTo(o2.getName());
	}

}
