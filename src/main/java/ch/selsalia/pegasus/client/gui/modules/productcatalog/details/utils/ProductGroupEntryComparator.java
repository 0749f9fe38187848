package ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils;

import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;

import java.util.Comparator;

/**
 * Orders product catalog groups by their sequence number; every group must carry one.
 */
public class ProductGroupEntryComparator implements Comparator<ProductCatalogProductGroupComplete> {

	@Override
	public int compare(ProductCatalogProductGroupComplete o1, ProductCatalogProductGroupComplete o2) {
		return o1.getSequenceNumber().compareTo(o2.getSequenceNumber());
	}

}
