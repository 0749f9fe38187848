/*
 * Master-data transfer object holding the settings of one credit card type: its name and id,
 * credit and debit flags, floor, id and authorisation limits kept separately for credit and debit
 * use, length and service code settings, start date settings and a linked contact. It is mapped to
 * its entity through the @DTO target and marshalled by JAXB from its fields, every property but
 * contact as an XML attribute. All accessors store and return values unchanged, with no
 * validation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.CreditCardType")
public class CreditCardTypeComplete extends AMasterDataComplete {

	/**
	 * Every property is a boxed type, so each one can be null until set and callers that unbox
	 * must check for null first.
	 */
	@XmlAttribute
	private String cardTypeName;

	@XmlAttribute
	private String cardId;

	/**
	 * Credit and debit flags are separate Booleans; both, neither or null can be stored, since
	 * nothing here keeps them exclusive.
	 */
	@XmlAttribute
	private Boolean isCreditCardFlag;

	@XmlAttribute
	private Boolean isDebitCardFlag;

	/**
	 * Limits are Doubles with no unit or range enforced here; minimum and maximum are not checked
	 * against each other.
	 */
	@XmlAttribute
	private Double creditCardMaximumFloorLimit;

	@XmlAttribute
	private Double creditCardMinimumFloorLimit;

	@XmlAttribute
	private Double creditCardIdLimit;

	@XmlAttribute
	private Double debitCardMaximumFloorLimit;

	@XmlAttribute
	private Double debitCardMinimumFloorLimit;

	@XmlAttribute
	private Double debitCardIdLimit;

	@XmlAttribute
	private String merchantNumber;

	/**
	 * Length and service code settings are kept as free-form Strings rather than numbers, so their
	 * format is not checked by this class.
	 */
	@XmlAttribute
	private String panLength;

	@XmlAttribute
	private String swipedPanLength;

	@XmlAttribute
	private String serviceCodes;

	@XmlAttribute
	private String excludedServiceCodes;

	@XmlAttribute
	private Integer startDateFlag;

	@XmlAttribute
	private String startDatePositions;

	@XmlAttribute
	private Double creditCardAuthorisationLimit;

	@XmlAttribute
	private Double debitCardAuthorisationLimit;

	@XmlAttribute
	private Integer ansiDataLength;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ContactComplete contact;

	@XmlAttribute
	private Integer submitterId;

	/**
	 * The XML attribute name comes from the field name, so renaming any field here, this one
	 * included, changes the XML and has to be matched by the name string in
	 * CreditCardTypeComplete_.
	 */
	@XmlAttribute
	private Integer merchandId;

	public String getCardTypeName() {
		return cardTypeName;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	/**
	 * Returns null when unset, so a direct test such as if (getIsCreditCardFlag()) would throw
	 * NullPointerException.
	 */
	public Boolean getIsCreditCardFlag() {
		return isCreditCardFlag;
	}

	public void setIsCreditCardFlag(Boolean isCreditCardFlag) {
		this.isCreditCardFlag = isCreditCardFlag;
	}

	public Boolean getIsDebitCardFlag() {
		return isDebitCardFlag;
	}

	public void setIsDebitCardFlag(Boolean isDebitCardFlag) {
		this.isDebitCardFlag = isDebitCardFlag;
	}

	/**
	 * Returns the credit maximum as stored; no getter here derives one limit from another.
	 */
	public Double getCreditCardMaximumFloorLimit() {
		return creditCardMaximumFloorLimit;
	}

	public void setCreditCardMaximumFloorLimit(Double creditCardMaximumFloorLimit) {
		this.creditCardMaximumFloorLimit = creditCardMaximumFloorLimit;
	}

	public Double getCreditCardMinimumFloorLimit() {
		return creditCardMinimumFloorLimit;
	}

	public void setCreditCardMinimumFloorLimit(Double creditCardMinimumFloorLimit) {
		this.creditCardMinimumFloorLimit = creditCardMinimumFloorLimit;
	}

	public Double getCreditCardIdLimit() {
		return creditCardIdLimit;
	}

	public void setCreditCardIdLimit(Double creditCardIdLimit) {
		this.creditCardIdLimit = creditCardIdLimit;
	}

	public Double getDebitCardMaximumFloorLimit() {
		return debitCardMaximumFloorLimit;
	}

	public void setDebitCardMaximumFloorLimit(Double debitCardMaximumFloorLimit) {
		this.debitCardMaximumFloorLimit = debitCardMaximumFloorLimit;
	}

	public Double getDebitCardMinimumFloorLimit() {
		return debitCardMinimumFloorLimit;
	}

	public void setDebitCardMinimumFloorLimit(Double debitCardMinimumFloorLimit) {
		this.debitCardMinimumFloorLimit = debitCardMinimumFloorLimit;
	}

	public Double getDebitCardIdLimit() {
		return debitCardIdLimit;
	}

	public void setDebitCardIdLimit(Double debitCardIdLimit) {
		this.debitCardIdLimit = debitCardIdLimit;
	}

	public String getMerchantNumber() {
		return merchantNumber;
	}

	public void setMerchantNumber(String merchantNumber) {
		this.merchantNumber = merchantNumber;
	}

	public String getPanLength() {
		return panLength;
	}

	public void setPanLength(String panLength) {
		this.panLength = panLength;
	}

	public String getSwipedPanLength() {
		return swipedPanLength;
	}

	public void setSwipedPanLength(String swipedPanLength) {
		this.swipedPanLength = swipedPanLength;
	}

	public String getServiceCodes() {
		return serviceCodes;
	}

	public void setServiceCodes(String serviceCodes) {
		this.serviceCodes = serviceCodes;
	}

	public String getExcludedServiceCodes() {
		return excludedServiceCodes;
	}

	public void setExcludedServiceCodes(String excludedServiceCodes) {
		this.excludedServiceCodes = excludedServiceCodes;
	}

	public Integer getStartDateFlag() {
		return startDateFlag;
	}

	public void setStartDateFlag(Integer startDateFlag) {
		this.startDateFlag = startDateFlag;
	}

	public String getStartDatePositions() {
		return startDatePositions;
	}

	public void setStartDatePositions(String startDatePositions) {
		this.startDatePositions = startDatePositions;
	}

	public Double getCreditCardAuthorisationLimit() {
		return creditCardAuthorisationLimit;
	}

	public void setCreditCardAuthorisationLimit(Double creditCardAuthorisationLimit) {
		this.creditCardAuthorisationLimit = creditCardAuthorisationLimit;
	}

	public Double getDebitCardAuthorisationLimit() {
		return debitCardAuthorisationLimit;
	}

	public void setDebitCardAuthorisationLimit(Double debitCardAuthorisationLimit) {
		this.debitCardAuthorisationLimit = debitCardAuthorisationLimit;
	}

	public Integer getAnsiDataLength() {
		return ansiDataLength;
	}

	public void setAnsiDataLength(Integer ansiDataLength) {
		this.ansiDataLength = ansiDataLength;
	}

	/**
	 * Returns the stored contact reference itself, so changes made through it affect this DTO.
	 */
	public ContactComplete getContact() {
		return contact;
	}

	public void setContact(ContactComplete contact) {
		this.contact = contact;
	}

	public Integer getSubmitterId() {
		return submitterId;
	}

	public void setSubmitterId(Integer submitterId) {
		this.submitterId = submitterId;
	}

	public Integer getMerchandId() {
		return merchandId;
	}

	public void setMerchandId(Integer merchandId) {
		this.merchandId = merchandId;
	}

}
