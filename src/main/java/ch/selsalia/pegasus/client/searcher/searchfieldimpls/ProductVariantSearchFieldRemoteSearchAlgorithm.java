/*
 * Builds the product variant search configuration for a search field and always sorts by start
 * date, descending. When a product has been set, the extra fields and the typed text are ignored.
 * Only the product restricts the result then, plus a validity date from its period start for a
 * non-tender search. Otherwise positions 0 and 1 of the extra fields supply either a variant
 * period or a single validity date, position 2 supplies a customer, and the text becomes a number
 * or a name. The tender flag and the product are read on each call, so their setters must run
 * before the search.
 */
package ch.selsalia.pegasus.client.searcher.searchfieldimpls;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductVariantSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.AProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductVariantSearchFieldRemoteSearchAlgorithm
		extends SearchFieldSearchAlgorithm<ProductVariantSearchAlgorithm, ProductVariantLight> {

	/**
	 * Tender flag copied into every configuration. When no product is set, null is treated like
	 * false; when a product is set, null means no validity date is added.
	 */
	private Boolean		    searchTender	= false;

	/**
	 * When non-null, fixes the search to this product and skips all parsing of the search input.
	 */
	private ProductComplete	product;

	public ProductVariantSearchFieldRemoteSearchAlgorithm() {
		super(SearchAlgorithmRegistry.getSearchAlgorithm(ProductVariantSearchAlgorithm.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	public ASearchConfiguration<ProductVariantLight, ? extends Enum<?>> getInternalSearchParameters(
			Object... objects) {
		String t = (String) objects[0];
		ProductVariantSearchConfiguration c = new ProductVariantSearchConfiguration();
		c.setTenderVariant(searchTender);
		c.setProduct(product);

		c.setSortDirection(SortDirection.DESCENDING);
		c.setSortColumn(AProductSearchConfiguration.PRODUCT_COLUMN.START_DATE);

		if (this.product == null) {
			if (objects.length >= 2) {
				// Dates are read only for non-tender searches; the customer below is read either
				// way.
				if (searchTender == null || Boolean.FALSE.equals(searchTender)) {
					if (objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 2) {
						// Two non-null dates: a variant period is set only if both resolve to a
						// Date, and a Node with a non-Date value leaves that end null. The
						// validity date and the period are cleared in either case.
						if (((Object[]) objects[1])[0] != null && ((Object[]) objects[1])[1] != null) {
							Date sDate = null;
							Date eDate = null;
							if (((Object[]) objects[1])[0] instanceof Date) {
								sDate = (Date) ((Object[]) objects[1])[0];
							} else if (((Object[]) objects[1])[0] instanceof Node) {
								Node<Date> n = (Node<Date>) ((Object[]) objects[1])[0];
								if (n.getValue() instanceof Date) {
									sDate = n.getValue();
								}
							}
							if (((Object[]) objects[1])[1] instanceof Date) {
								eDate = (Date) ((Object[]) objects[1])[1];
							} else if (((Object[]) objects[1])[1] instanceof Node) {
								Node<Date> n = (Node<Date>) ((Object[]) objects[1])[1];
								if (n.getValue() instanceof Date) {
									eDate = n.getValue();
								}
							}
							if (sDate != null && eDate != null) {
								c.setVariantPeriod(new PeriodComplete(sDate, eDate));
							}
							c.setValidityDate(null);
							c.setPeriod(null);
						} else if (((Object[]) objects[1])[0] != null) {
							Date sDate = null;
							if (((Object[]) objects[1])[0] instanceof Date) {
								sDate = (Date) ((Object[]) objects[1])[0];
							} else if (((Object[]) objects[1])[0] instanceof Node) {
								Node<Date> n = (Node<Date>) ((Object[]) objects[1])[0];
								if (n.getValue() instanceof Date) {
									sDate = n.getValue();
								}
							}
							if (sDate != null) {
								c.setValidityDate(new Timestamp(sDate.getTime() + 1));
							}
							c.setPeriod(null);
							c.setVariantPeriod(null);
						} else if (((Object[]) objects[1])[0] == null) {
							c.setValidityDate(null);
						}
					} else if (objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 1) {
						if (((Object[]) objects[1])[0] != null) {
							Date sDate = null;
							if (((Object[]) objects[1])[0] instanceof Date) {
								sDate = (Date) ((Object[]) objects[1])[0];
							} else if (((Object[]) objects[1])[0] instanceof Node) {
								Node<Date> n = (Node<Date>) ((Object[]) objects[1])[0];
								if (n.getValue() instanceof Date) {
									sDate = n.getValue();
								}
							}
							if (sDate != null) {
								c.setValidityDate(new Timestamp(sDate.getTime() + 1));
							}
							c.setPeriod(null);
							c.setVariantPeriod(null);
						} else if (((Object[]) objects[1])[0] == null) {
							c.setValidityDate(null);
						}
					}
				}
				if (objects[1] instanceof Object[] && ((Object[]) objects[1]).length >= 3) {
					if (((Object[]) objects[1])[2] instanceof CustomerLight) {
						CustomerLight cust = (CustomerLight) ((Object[]) objects[1])[2];
						c.setCustomer(cust);
						// A customer that shows other customers' products is cleared again, so the
						// configuration carries no customer.
						if (cust != null && cust.getShowOtherCustomersProducts()) {
							c.setCustomer(null);
						}
					} else if (((Object[]) objects[1])[2] instanceof Node) {
						Node<CustomerLight> cust = (Node<CustomerLight>) ((Object[]) objects[1])[2];
						if (cust.getValue() != null) {
							c.setCustomer(cust.getValue());
							
							if (c.getCustomer().getShowOtherCustomersProducts()) {
								c.setCustomer(null);
							}
						}
					}
				}
			}
			// "12" searches number 12 with no name; anything that does not parse as an int
			// searches by name.
			try {
				int i = Integer.valueOf(t);
				c.setName(null);
				c.setNumber(i);
			} catch (NumberFormatException e) {
				c.setName(t);
				c.setNumber(null);
			}
		} else {
			// Uses the product's period start without the one-millisecond offset added for a typed
			// date. The product must have a period with a start date.
			if (Boolean.FALSE.equals(searchTender)) {
				c.setValidityDate(new Timestamp(product.getPeriod().getStartDate().getTime()));
			}
		}
		c.setNumResults(searchAlgorithm.getNumberOfShownResults());
		return c;
	}

	public Boolean getSearchTender() {
		return searchTender;
	}

	public void setSearchTender(Boolean searchTender) {
		this.searchTender = searchTender;
	}

	public ProductReference getProduct() {
		return product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

}
