/*
 * Orders product variants by the number of the product each belongs to, so variants of the same
 * product compare as equal.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;

import java.util.Comparator;

public class ProductNumberComparator implements Comparator<ProductVariantComplete> {

	@Override
	public int compare(ProductVariantComplete o1, ProductVariantComplete o2) {
		return o1.getProduct().getNumber().compareTo(o2.getProduct().getNumber());
	}

}
