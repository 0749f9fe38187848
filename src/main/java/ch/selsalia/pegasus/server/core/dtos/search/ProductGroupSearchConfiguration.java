/*
 * Holds the filter values for a product group search by number, name and customer, and reports its
 * search identifier and the default sort column NAME. Values are stored as given, apart from the
 * name, which passes through limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.product.ProductGroupLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Product group search filter: number, name and customer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductGroupSearchConfiguration extends ADtoSearchConfiguration<ProductGroupLight, ProductGroupSearchConfiguration.PRODUCT_GROUP_COLUMN> {

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private CustomerLight customer;

	/**
	 * Sortable columns. NUMBER is listed first, but NAME is the default.
	 */
	public enum PRODUCT_GROUP_COLUMN {
		NUMBER, NAME, CUSTOMER;
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT_GROUP;
	}

	@Override
	public PRODUCT_GROUP_COLUMN getDefaultSortColumn() {
		return PRODUCT_GROUP_COLUMN.NAME;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * limitString from the base class is applied before storing.
	 */
	public void setName(final String name) {
		this.name = limitString(name);
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

}
