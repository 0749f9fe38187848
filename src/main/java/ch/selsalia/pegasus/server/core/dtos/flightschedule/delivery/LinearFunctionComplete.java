/*
 * Describes a linear quantity rule: a factor times a list of passenger sets, plus an integer
 * constant, with isAdd choosing the sign of the term. The DTO annotation maps it to the
 * LinearFunction entity. JAXB binds fields directly, writing constant, factor and isAdd as XML
 * attributes and the passenger sets as elements. toString renders the rule as readable text.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.LinearFunction")
public class LinearFunctionComplete extends ADTO {

	@XmlAttribute
	private Integer constant;

	@XmlAttribute
	private Double factor;

	/**
	 * Unlike the other fields, it carries IgnoreField, yet it is still an XML attribute and
	 * defaults to true.
	 */
	@IgnoreField
	@XmlAttribute
	private Boolean isAdd = true;

	/**
	 * The DTOField target pairs this field with the name passengerSets rather than its own name,
	 * and the list starts empty.
	 */
	@DTOField(target = "passengerSets")
	private List<APassengerSetComplete> paxKeySets = new ArrayList<>();

	/**
	 * A null isAdd counts as false. For example, with isAdd true, factor 2.0, one set and constant
	 * 5, the result is "2.0 * [set] + 5". With isAdd false, the same values give "-2.0 * [set] +
	 * 5". Null values print as "null", and each set's toString needs its paxClass.
	 */
	@Override
	public String toString() {
		return (this.isAdd != null && this.isAdd ? "" : "-") + "" + this.factor + " * " + this.paxKeySets.toString()
				+ " + " + this.constant;
	}

	public Integer getConstant() {
		return this.constant;
	}

	public Double getFactor() {
		return this.factor;
	}

	public List<APassengerSetComplete> getPaxKeySets() {
		return this.paxKeySets;
	}

	public Boolean getIsAdd() {
		return this.isAdd;
	}

	public void setIsAdd(Boolean isAdd) {
		this.isAdd = isAdd;
	}

	public void setConstant(Integer constant) {
		this.constant = constant;
	}

	public void setFactor(Double factor) {
		this.factor = factor;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getPaxKeySets.
	 */
	public void setPaxKeySets(List<APassengerSetComplete> paxKeySets) {
		this.paxKeySets = paxKeySets;
	}
}
