/*
 * Filter values for the seal tracker search over SealComplete, identified as
 * SearchImplType.SEAL_TRACKER and sorted by SEAL_NUMBER by default. The seal number is a String
 * XML attribute that passes through limitString when set. The customer is a CustomerLight child
 * element marked as a proxy node. getSearchConfig reads both filters back as label/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SealSearchConfiguration
	extends ADtoSearchConfiguration<SealComplete, SealSearchConfiguration.SEAL_COLUMN> {

	public enum SEAL_COLUMN {
		SEAL_NUMBER,
		SEAL_COLOR,
		SEAL_TYPE
	}

	@XmlAttribute
	private String sealNumber;
	/**
	 * Carries the ClientLogicNodeMode PROXYNODE annotation; the code shown only stores and returns
	 * the reference.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	/**
	 * @return the identifier
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.SEAL_TRACKER;
	}

	/**
	 * @return the customer
	 */
	public CustomerLight getCustomer() {
		return customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	@Override
	public SEAL_COLUMN getDefaultSortColumn() {
		return SEAL_COLUMN.SEAL_NUMBER;
	}

	/**
	 * Returns two pairs in a fixed order: the customer's code under Customer, then the seal number
	 * under Number. A null customer or a null number gives "". A customer whose getCode returns
	 * "C1" and seal number "S-7" produce (Customer, "C1"), (Number, "S-7").
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<>(Words.Customer, getCustomer() != null ? getCustomer().getCode() : ""));
		configs.add(new Tuple<>(Words.Number, getSealNumber() != null ? getSealNumber().toString() : ""));
		return configs;

	}

	/**
	 * @return the sealNumber
	 */
	public String getSealNumber() {
		return sealNumber;
	}

	/**
	 * @param sealNumber
	 *            the sealNumber to set
	 */
	public void setSealNumber(String sealNumber) {
		// The seal number is stored through the inherited limitString, as the String filters in
		// the other configurations are.
		this.sealNumber = limitString(sealNumber);
	}

}
