/*
 * Describes one step of a production scaling type by an amount range and a weight, each bound to
 * an XML attribute through field access. Unlike the master-data DTOs around it, it extends ADTO
 * directly rather than AMasterDataComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** DTO for a production scaling type step. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ProductionScalingTypeStep")
public class ProductionScalingTypeStepComplete extends ADTO {

	/**
	 * The two bounds are never checked against each other: fromAmount may exceed toAmount, and
	 * either may be null, because the setters store whatever they receive.
	 */
	@XmlAttribute
	private Double fromAmount;

	@XmlAttribute
	private Double toAmount;

	@XmlAttribute
	private Double weight;

	public Double getFromAmount() {
		return this.fromAmount;
	}

	public void setFromAmount(final Double fromAmount) {
		this.fromAmount = fromAmount;
	}

	public Double getToAmount() {
		return this.toAmount;
	}

	public void setToAmount(final Double toAmount) {
		this.toAmount = toAmount;
	}

	public Double getWeight() {
		return this.weight;
	}

	public void setWeight(final Double weight) {
		this.weight = weight;
	}
}
