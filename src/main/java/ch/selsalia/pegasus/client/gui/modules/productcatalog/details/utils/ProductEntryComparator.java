/*
 * Sorts catalog entries in ascending order of the number of the product each entry holds, using
 * that number's own compareTo.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils;

import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;

import java.util.Comparator;

public class ProductEntryComparator implements Comparator<CatalogEntryComplete> {

	@Override
	public int compare(CatalogEntryComplete o1, CatalogEntryComplete o2) {
		ProductComplete p1 = o1.getProduct();
		ProductComplete p2 = o2.getProduct();
		return p1.getNumber().compareTo(p2.getNumber());
	}

}
