/*
 * Holds a tax rate's master data on top of AMasterDataComplete. Sequence number, name,
 * description, code, the rate and two flags are XML attributes. A link to another TaxRateComplete
 * is a nested element, and JAXB binds all fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data: a tax rate with its rate, VAT and airport fee flags.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.TaxRate")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TaxRateComplete extends AMasterDataComplete {

	@XmlAttribute
	private Integer sequenceNumber;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String code;

	/**
	 * A boxed Double with no default, so null stands for an unset rate. This class does not fix
	 * the unit of the value.
	 */
	@XmlAttribute
	private Double rate;

	/**
	 * Boxed, so the accessors return null, not false, when the flag was never set.
	 */
	@XmlAttribute
	private Boolean isVATTaxRate;

	/**
	 * Refers to another instance of this same class and is written as a nested element. It is null
	 * until set.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TaxRateComplete defaultTaxVAT;

	/**
	 * Boxed like the VAT flag, so it can be null as well as true or false.
	 */
	@XmlAttribute
	private Boolean isAirportFee;

	public TaxRateComplete() {
	}

	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Double getRate() {
		return this.rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public Boolean getIsVATTaxRate() {
		return this.isVATTaxRate;
	}

	public void setIsVATTaxRate(Boolean isVATTaxRate) {
		this.isVATTaxRate = isVATTaxRate;
	}

	public TaxRateComplete getDefaultTaxVAT() {
		return this.defaultTaxVAT;
	}

	public void setDefaultTaxVAT(TaxRateComplete defaultTaxVAT) {
		this.defaultTaxVAT = defaultTaxVAT;
	}

	public Boolean getIsAirportFee() {
		return this.isAirportFee;
	}

	public void setIsAirportFee(Boolean isAirportFee) {
		this.isAirportFee = isAirportFee;
	}
}
