/*
 * Credit card form of a SOB payment. It adds the card number, card type, expiry, a received flag
 * and a transmission record. Fields are bound directly to XML: scalars as attributes, the date
 * through SqlDateAdapter, and the card type and transmission as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.CreditCardPayment")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CreditCardPaymentComplete extends SobPaymentComplete {

	/**
	 * Stored as a Long, so leading zeros of a card number are not kept and digits beyond the range
	 * of a long cannot be held.
	 */
	@XmlAttribute
	private Long creditCardNumber;

	/**
	 * Marked PROXYNODE for client logic nodes, like the type in CreditCardTransmissionComplete.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CreditCardTypeComplete creditCardType;

	/**
	 * java.sql.Date, not java.util.Date, converted for XML by SqlDateAdapter.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date creditCardExpiry;

	/**
	 * New instances start as FALSE rather than null. Unmarshalling or setPaymentReceived(null) can
	 * still set it to null, so readers should not unbox it blindly.
	 */
	@XmlAttribute
	private Boolean paymentReceived = Boolean.FALSE;

	/**
	 * Nested DTO with no XML annotation, so field access writes it as a child element.
	 */
	private CreditCardTransmissionComplete transmission;

	public CreditCardTypeComplete getCreditCardType() {
		return this.creditCardType;
	}

	public void setCreditCardType(CreditCardTypeComplete creditCardType) {
		this.creditCardType = creditCardType;
	}

	public Date getCreditCardExpiry() {
		return this.creditCardExpiry;
	}

	public void setCreditCardExpiry(Date creditCardExpiry) {
		this.creditCardExpiry = creditCardExpiry;
	}

	public Boolean getPaymentReceived() {
		return this.paymentReceived;
	}

	public void setPaymentReceived(Boolean paymentReceived) {
		this.paymentReceived = paymentReceived;
	}

	public CreditCardTransmissionComplete getTransmission() {
		return this.transmission;
	}

	public void setTransmission(CreditCardTransmissionComplete transmission) {
		this.transmission = transmission;
	}

	public Long getCreditCardNumber() {
		return this.creditCardNumber;
	}

	public void setCreditCardNumber(Long creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

}
