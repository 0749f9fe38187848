/*
 * Carries one amount of a transaction: which attribute it is, its currency code, an exponent and a
 * value. The class is bound to XML by field.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The entity is named as a string, so renaming that entity does not fail compilation here.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXTransactionEntry")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)

public class MRXTransactionEntryComplete extends ADTO {

	private MRXTransactionAttributeTypeE type;
	@XmlAttribute
	private String currencyCode;
	@XmlAttribute
	private Integer exponent;
	/**
	 * A boxed Double, so a missing value stays null rather than 0.
	 */
	@XmlAttribute
	private Double value;

	public MRXTransactionAttributeTypeE getType() {
		return this.type;
	}

	public void setType(MRXTransactionAttributeTypeE type) {
		this.type = type;
	}

	public String getCurrencyCode() {
		return this.currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Integer getExponent() {
		return this.exponent;
	}

	public void setExponent(Integer exponent) {
		this.exponent = exponent;
	}

	public Double getValue() {
		return this.value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

}
