/*
 * Search configuration for account distributions, returning AccountDistributionLight results and
 * sortable by name or customer. JAXB maps its fields directly, with name as an XML attribute and
 * customer as a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AccountDistributionSearchConfiguration extends ADtoSearchConfiguration<AccountDistributionLight, AccountDistributionSearchConfiguration.ACCOUNT_DISTRIBUTION_COLUMN> {

	/**
	 * Written as an XML attribute; the setter routes every value through limitString before
	 * storing it.
	 */
	@XmlAttribute
	private String name;

	private CustomerLight customer;

	/**
	 * The columns a result list can be sorted by; NAME is the one getDefaultSortColumn returns.
	 */
	public enum ACCOUNT_DISTRIBUTION_COLUMN {

		NAME, CUSTOMER

	}

	@Override
	public ACCOUNT_DISTRIBUTION_COLUMN getDefaultSortColumn() {
		return ACCOUNT_DISTRIBUTION_COLUMN.NAME;
	}

	/**
	 * Returns the ACCOUNT_DISTRIBUTION constant of SearchImplType for this configuration type.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.ACCOUNT_DISTRIBUTION;
	}

	/**
	 * @return the customer
	 */
	public CustomerLight getCustomer() {
		return this.customer;
	}

	/**
	 * @param customer the customer to set
	 */
	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(final String name) {
		// The stored value is whatever limitString returns for the argument, not necessarily the
		// raw input.
		this.name = limitString(name);
	}

}
