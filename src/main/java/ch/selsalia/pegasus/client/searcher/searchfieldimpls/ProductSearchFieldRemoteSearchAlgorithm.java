/*
 * Builds the product search configuration for a search field from the typed text and an optional
 * extra fields array. Positions 0 and 1 give the period start and end, position 2 the customer and
 * position 3 the catalog type. Each can be raw or wrapped in a Node, in which case the Node's
 * value is used. A customer that shows other customers' products either widens the search with
 * those customers or, when its list is empty, is dropped. The text becomes a number when it parses
 * as an int and a name otherwise, and the result count comes from the registered remote product
 * search algorithm.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.sql.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<ProductSearchAlgorithm, ProductComplete> {

	public ProductSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(ProductSearchAlgorithm.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	public ASearchConfiguration<ProductComplete, ? extends Enum<?>> getInternalSearchParameters(Object... objects) {
		String t = (String) objects[0];
		ProductSearchConfiguration c = new ProductSearchConfiguration();
		if (objects.length >= 2 && objects[1] instanceof Object[]) {
			Object[] additionalFields = ((Object[]) objects[1]);
			// The period is set only when both positions are non-null; a Node counts as non-null
			// even if its value is null.
			if (additionalFields.length >= 2 && additionalFields[0] != null && additionalFields[1] != null) {
				Date sDate = null;
				Date eDate = null;
				if (additionalFields[0] instanceof Node) {
					sDate = ((Node<Date>) additionalFields[0]).getValue();
				} else {
					sDate = (Date) additionalFields[0];
				}
				if (additionalFields[1] instanceof Node) {
					eDate = ((Node<Date>) additionalFields[1]).getValue();
				} else {
					eDate = (Date) additionalFields[1];
				}
				c.setPeriod(new PeriodComplete(sDate, eDate));
			}
			if (additionalFields.length >= 3) {
				if (additionalFields[2] instanceof Node) {
					Node<CustomerLight> cust = (Node<CustomerLight>) additionalFields[2];
					if (cust.getValue() != null && cust.getValue() instanceof CustomerLight) {
						c.setCustomer(cust.getValue());
						
						// With an empty list the customer is cleared, so the configuration is not
						// limited to any customer.
						if (c.getCustomer().getShowOtherCustomersProducts()) {
							if (c.getCustomer().getShowOtherCustomersList().isEmpty()) {
								c.setCustomer(null);
							} else {
								List<CustomerLight> showOtherCustomersList = c.getCustomer().getShowOtherCustomersList();
								// Customers are gathered into a HashSet, so one found both in the
								// list and through the XmlCache ids is added once. Null list
								// entries are skipped, and ids with no CustomerLight in the cache
								// are ignored.
								Set<CustomerLight> toAdd = new HashSet<CustomerLight>();
								for (CustomerLight customerLight : showOtherCustomersList) {
									if (customerLight != null) {
										toAdd.add(customerLight);
									}
								}
								for (Long aLong : c.getCustomer().getShowOtherCustomersListToSave()) {
									Object o = XmlCache.getXmlCache().get(aLong);
									if (o != null && o instanceof CustomerLight) {
										toAdd.add((CustomerLight) o);
									} 
								}
								c.getShowOtherCustomerProducts().addAll(toAdd);
							}
						}
						
					}
				} else if (additionalFields[2] instanceof CustomerLight) {
					// The raw CustomerLight path adds the list as it stands, without the null
					// filtering or the XmlCache lookup used for a Node.
					CustomerLight cust = (CustomerLight) additionalFields[2];
					c.setCustomer(cust);
					if (c.getCustomer() != null && c.getCustomer().getShowOtherCustomersProducts()) {
						if (cust.getShowOtherCustomersList().isEmpty()) {
							c.setCustomer(null);
						} else {
							c.getShowOtherCustomerProducts().addAll(cust.getShowOtherCustomersList());
						}
					}
				}
			}
			if (additionalFields.length >= 4 && additionalFields[3] != null) {
				ProductCatalogTypeE type = null;
				if (additionalFields[3] instanceof Node) {
					type = ((Node<ProductCatalogTypeE>) additionalFields[3]).getValue();
				} else {
					type = (ProductCatalogTypeE) additionalFields[3];
				}
				c.setCatalogType(type);
			}
		}
		// "305" searches number 305 with no name; "305b" searches by name.
		try {
			int i = Integer.valueOf(t);
			c.setName(null);
			c.setNumber(i);
		} catch (NumberFormatException e) {
			// not a number, search by name instead
			c.setName(t);
			c.setNumber(null);
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}
}
