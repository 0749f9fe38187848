/*
 * Describes a variant of fixed daily man hours: a validity period, a set of weekday flags plus a
 * special-day flag, a name, the hour count and the department it belongs to. JAXB writes the
 * scalar values as attributes and the period and department as nested elements, and the department
 * carries a client-logic proxy marking. No method checks the values against each other, so a
 * variant with every flag false or null is still accepted.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Fixed daily man hours of a department for given weekdays within a validity period.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.productivity.ProductivityDailyFixHoursVariant")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductivityDailyFixHoursVariantComplete extends ADTO {

	private PeriodComplete validity;

	/**
	 * Day flags are Boolean wrappers, so each can be true, false or null, and a getter returns
	 * null when its flag was never set.
	 */
	@XmlAttribute
	private Boolean monday;

	@XmlAttribute
	private Boolean thursday;

	@XmlAttribute
	private Boolean wednesday;

	@XmlAttribute
	private Boolean tuesday;

	@XmlAttribute
	private Boolean friday;

	@XmlAttribute
	private Boolean saturday;

	@XmlAttribute
	private Boolean sunday;

	@XmlAttribute
	private Boolean specialDay;

	@XmlAttribute
	private String name;

	/**
	 * Stored as given with no range check, so negative or null hours pass through.
	 */
	@XmlAttribute
	private Double manHours;

	/**
	 * Marked as a single proxy node for client logic; the marking does not change how this class
	 * stores the reference.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	public ProductivityDailyFixHoursVariantComplete() {
	}

	/**
	 * Passes the id to the base transfer class; every field declared here starts as null.
	 */
	public ProductivityDailyFixHoursVariantComplete(Long id) {
		super(id);
	}

	public PeriodComplete getValidity() {
		return this.validity;
	}

	public void setValidity(PeriodComplete validity) {
		this.validity = validity;
	}

	public Boolean getMonday() {
		return this.monday;
	}

	public void setMonday(Boolean monday) {
		this.monday = monday;
	}

	public Boolean getThursday() {
		return this.thursday;
	}

	public void setThursday(Boolean thursday) {
		this.thursday = thursday;
	}

	public Boolean getWednesday() {
		return this.wednesday;
	}

	public void setWednesday(Boolean wednesday) {
		this.wednesday = wednesday;
	}

	public Boolean getTuesday() {
		return this.tuesday;
	}

	public void setTuesday(Boolean tuesday) {
		this.tuesday = tuesday;
	}

	public Boolean getFriday() {
		return this.friday;
	}

	public void setFriday(Boolean friday) {
		this.friday = friday;
	}

	public Boolean getSaturday() {
		return this.saturday;
	}

	public void setSaturday(Boolean saturday) {
		this.saturday = saturday;
	}

	public Boolean getSunday() {
		return this.sunday;
	}

	public void setSunday(Boolean sunday) {
		this.sunday = sunday;
	}

	public Boolean getSpecialDay() {
		return this.specialDay;
	}

	public void setSpecialDay(Boolean specialDay) {
		this.specialDay = specialDay;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getManHours() {
		return this.manHours;
	}

	public void setManHours(Double manHours) {
		this.manHours = manHours;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}
}
