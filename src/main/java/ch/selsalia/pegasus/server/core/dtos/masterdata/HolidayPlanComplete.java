/*
 * Holds a holiday plan for XML transfer. Name, description and seven per-weekday delivery flags
 * are attributes; a validity period and a plan type are nested elements; a list of rules completes
 * it. Every member is a plain getter and setter pair with no checks, so nothing here keeps the
 * flags, validity and rules consistent with one another.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.HolidayPlan")
public class HolidayPlanComplete extends AMasterDataComplete {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String description;

	private PeriodComplete validity;

	/**
	 * Only this field carries the PROXYNODE client logic mode; validity and rules use the default
	 * handling.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HolidayPlanTypeComplete type;

	/**
	 * Each weekday flag is a nullable Boolean with no default, so an unset day reads as null
	 * rather than false, unlike the defaulted flag in HostComplete.
	 */
	@XmlAttribute
	private Boolean deliverOnMonday;
	@XmlAttribute
	private Boolean deliverOnTuesday;
	@XmlAttribute
	private Boolean deliverOnWednesday;
	@XmlAttribute
	private Boolean deliverOnThursday;
	@XmlAttribute
	private Boolean deliverOnFriday;
	@XmlAttribute
	private Boolean deliverOnSaturday;
	@XmlAttribute
	private Boolean deliverOnSunday;

	/**
	 * Starts as an empty ArrayList, so getRules never returns null on a new object, but setRules
	 * can still replace it with null.
	 */
	private List<HolidayPlanRuleComplete> rules = new ArrayList<>();

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public Boolean getDeliverOnMonday() {
		return this.deliverOnMonday;
	}

	public void setDeliverOnMonday(final Boolean deliverOnMonday) {
		this.deliverOnMonday = deliverOnMonday;
	}

	public Boolean getDeliverOnTuesday() {
		return this.deliverOnTuesday;
	}

	public void setDeliverOnTuesday(final Boolean deliverOnTuesday) {
		this.deliverOnTuesday = deliverOnTuesday;
	}

	public Boolean getDeliverOnWednesday() {
		return this.deliverOnWednesday;
	}

	public void setDeliverOnWednesday(final Boolean deliverOnWednesday) {
		this.deliverOnWednesday = deliverOnWednesday;
	}

	public Boolean getDeliverOnThursday() {
		return this.deliverOnThursday;
	}

	public void setDeliverOnThursday(final Boolean deliverOnThursday) {
		this.deliverOnThursday = deliverOnThursday;
	}

	public Boolean getDeliverOnFriday() {
		return this.deliverOnFriday;
	}

	public void setDeliverOnFriday(final Boolean deliverOnFriday) {
		this.deliverOnFriday = deliverOnFriday;
	}

	public Boolean getDeliverOnSaturday() {
		return this.deliverOnSaturday;
	}

	public void setDeliverOnSaturday(final Boolean deliverOnSaturday) {
		this.deliverOnSaturday = deliverOnSaturday;
	}

	public Boolean getDeliverOnSunday() {
		return this.deliverOnSunday;
	}

	public void setDeliverOnSunday(final Boolean deliverOnSunday) {
		this.deliverOnSunday = deliverOnSunday;
	}

	/**
	 * Returns the live list, not a copy; adding to it changes this plan's rules directly.
	 */
	public List<HolidayPlanRuleComplete> getRules() {
		return this.rules;
	}

	/**
	 * Stores the given list reference as is, so any later change the caller makes to that list
	 * shows up here.
	 */
	public void setRules(final List<HolidayPlanRuleComplete> rules) {
		this.rules = rules;
	}

	public PeriodComplete getValidity() {
		return this.validity;
	}

	public void setValidity(final PeriodComplete validity) {
		this.validity = validity;
	}

	public HolidayPlanTypeComplete getType() {
		return this.type;
	}

	public void setType(final HolidayPlanTypeComplete type) {
		this.type = type;
	}
}
