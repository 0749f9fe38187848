/*
 * One step of a step price calculation, holding a price, an upper quantity limit and a sequence
 * number, and bound to XML through field access.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access, sequenceNumber becomes an XML attribute, while price and upperLimit, having
 * no annotation, are written as child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.StepPriceFunction")
public class StepPriceFunctionComplete extends ADTO {

	private PriceComplete price;

	private QuantityComplete upperLimit;

	/**
	 * A boxed Integer, so it is null until set; nothing in this class orders steps by it.
	 */
	@XmlAttribute
	private Integer sequenceNumber;

	public PriceComplete getPrice() {
		return price;
	}

	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	public QuantityComplete getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(QuantityComplete upperLimit) {
		this.upperLimit = upperLimit;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

}
