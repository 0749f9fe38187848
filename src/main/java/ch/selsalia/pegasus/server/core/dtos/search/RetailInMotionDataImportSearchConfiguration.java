/*
 * Holds the criteria for searching RetailInMotion data imports: a delivery date, a list of
 * transaction data and a performed flag, added to what ADataImportSearchConfiguration provides.
 * JAXB binds the fields directly. performed becomes an attribute and the other two become
 * elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Date;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RetailInMotionDataImportSearchConfiguration
		extends ADataImportSearchConfiguration<RetailInMotionDataImportLight> {

	/**
	 * This is java.util.Date, unlike the java.sql.Date of the requisition search, and JAXB maps it
	 * without an adapter.
	 */
	private Date deliveryDate;

	/**
	 * setTransactions stores the caller's list itself and getTransactions returns that same list,
	 * so changes made through either reference affect this configuration.
	 */
	private List<RetailInMotionTransactionDataComplete> transactions;
	
	@XmlAttribute
	private Boolean performed;

	/**
	 * Returns the fixed tag RETAIL_IN_MOTION_IMPORT regardless of field values.
	 */
	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.RETAIL_IN_MOTION_IMPORT;
	}

	/**
	 * @return the deliveryDate
	 */
	public Date getDeliveryDate() {
		return this.deliveryDate;
	}

	/**
	 * @param deliveryDate
	 *            the deliveryDate to set
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setTransactions(List<RetailInMotionTransactionDataComplete> transactions) {
		this.transactions = transactions;
	}

	public List<RetailInMotionTransactionDataComplete> getTransactions() {
		return this.transactions;
	}

	public Boolean getPerformed() {
		return performed;
	}

	public void setPerformed(Boolean performed) {
		this.performed = performed;
	}

}
