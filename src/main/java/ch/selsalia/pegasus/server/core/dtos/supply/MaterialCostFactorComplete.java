/*
 * A cost factor entry is tied to a purchase price factor and holds a value, a number and a
 * comment. JAXB binds the fields directly: value, number and comment become attributes, and the
 * purchase price factor is written as a nested element.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * A material cost factor value belonging to a purchase price factor.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.MaterialCostFactor")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MaterialCostFactorComplete extends ADTO {

	/**
	 * Typed as the complete PurchasePriceFactorComplete DTO rather than a reference, and marked
	 * with the PROXYNODE mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private PurchasePriceFactorComplete purchasePriceFactor;

	/**
	 * This is a Double, so it may be null and must be checked before unboxing; the setter stores
	 * any value, including negative numbers or NaN.
	 */
	@XmlAttribute
	private Double value;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String comment;

	public MaterialCostFactorComplete() {
	}

	public MaterialCostFactorComplete(Long id) {
		super(id);
	}

	public PurchasePriceFactorComplete getPurchasePriceFactor() {
		return this.purchasePriceFactor;
	}

	public void setPurchasePriceFactor(PurchasePriceFactorComplete purchasePriceFactor) {
		this.purchasePriceFactor = purchasePriceFactor;
	}

	public Double getValue() {
		return this.value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
