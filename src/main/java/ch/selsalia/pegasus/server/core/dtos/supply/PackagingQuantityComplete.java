/*
 * Holds one packaging quantity, an amount of a unit, plus a sequence number that fixes its place
 * among the quantities of one packaging base. It binds to XML with the amount and sequence number
 * as attributes and the unit as a nested element. It exposes the unit to calculator code through
 * IPackagingQuantity.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.PackagingQuantity")
public class PackagingQuantityComplete extends ADTO implements Comparable<PackagingQuantityComplete>, IPackagingQuantity {

	/**
	 * Declared with a minimum of 0. As an Integer, it is still null until set.
	 */
	@DTOField(minValue = 0d)
	@XmlAttribute
	private Integer amount;

	/**
	 * Declared non-nullable and handled as a proxy node.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete unit;

	@XmlAttribute
	private Integer sequenceNumber;

	@Override
	public int compareTo(PackagingQuantityComplete o) {
		// Orders by sequence number only, so quantities numbered 3, 1, 2 sort as 1, 2, 3 whatever
		// their amount or unit. A null sequence number on either side throws NullPointerException.
		return this.sequenceNumber.compareTo(o.sequenceNumber);
	}

	/**
	 * @return the amount
	 */
	public Integer getAmount() {
		return amount;
	}

	/**
	 * @return the unit
	 */
	@Override
	public UnitComplete getUnit() {
		return unit;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(UnitComplete unit) {
		this.unit = unit;
	}

	/**
	 * @return the sequenceNumber
	 */
	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * @param sequenceNumber the sequenceNumber to set
	 */
	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

}
