/*
 * Builds the product catalog search configuration for a search field from the typed text and an
 * optional extra fields array, where position 2 holds the customer. The three type flags below
 * return false here, so no catalog type is set unless a subclass overrides one of them. When more
 * than one returns true, the first in the order SPML, à la carte, standard wins. The result count
 * comes from the registered remote catalog search algorithm.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductCatalogSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.ProductCatalogSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Date;

public class ProductCatalogSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<ProductCatalogSearchAlgorithm, ProductCatalogLight> {

	public ProductCatalogSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(ProductCatalogSearchAlgorithm.class));
	}

	public boolean isALaCarteOnly() {
		return false;
	}

	public boolean isSPMLOnly() {
		return false;
	}

	public boolean isStandardOnly() {
		return false;
	}

	@Override
	public ASearchConfiguration<ProductCatalogLight, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String t = (String) objects[0];
		ProductCatalogSearchConfiguration c = new ProductCatalogSearchConfiguration();
		if (objects.length >= 2) {
			if (objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 2) {
				if (((Object[]) objects[1])[0] != null && ((Object[]) objects[1])[1] != null) {
					Date sDate = (Date) ((Object[]) objects[1])[0];
					Date date = (Date) ((Object[]) objects[1])[1];
				}
			}
			// The customer at position 2 is read only when the array has at least three entries,
			// and only as a raw CustomerLight; a Node there throws ClassCastException.
			if (objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 3) {
				CustomerLight cust = (CustomerLight) ((Object[]) objects[1])[2];
				c.setCustomer(cust);
			}
		}
		if (isSPMLOnly()) {
			c.setType(ProductCatalogTypeE.SPML);
		} else if (isALaCarteOnly()) {
			c.setType(ProductCatalogTypeE.ALACARTE);
		} else if (isStandardOnly()) {
			c.setType(ProductCatalogTypeE.STANDARD);
		}
		// Unlike the number, the name is always set: "42" sets number 42 and name "42", while
		// "Salad" sets only the name.
		try {
			int i = Integer.valueOf(t);
			c.setNumber(i);
		} catch (NumberFormatException e) {
			// ignore
		}
		c.setName(t);
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}
}
