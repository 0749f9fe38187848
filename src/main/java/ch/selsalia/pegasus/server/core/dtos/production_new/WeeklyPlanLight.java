/*
 * Adds a plan's header data to WeeklyPlanReference: period, customer, department (a
 * CostCenterComplete), restaurant, name, state and calendar week. WeeklyPlanComplete builds on it
 * with the plan's lists, and WeeklyPlanLight_ names these same fields next to the base entries.
 * The setters store values as given, with no validation and no copying.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.production_new.WeeklyPlan"
)
public class WeeklyPlanLight extends WeeklyPlanReference {

	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RestaurantComplete restaurant;

	/**
	 * name and calendarWeek are XML attributes and are dropped from the output when null.
	 */
	@XmlAttribute
	private String name;

	private WeeklyPlanStateE planState;

	/**
	 * calendarWeek is held as a free-form String; nothing here checks its format or keeps it in
	 * step with period.
	 */
	@XmlAttribute
	private String calendarWeek;

	public void setCalendarWeek(final String calendarWeek) {
		this.calendarWeek = calendarWeek;
	}

	public String getCalendarWeek() {
		return this.calendarWeek;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public RestaurantComplete getRestaurant() {
		return this.restaurant;
	}

	public void setRestaurant(final RestaurantComplete restaurant) {
		this.restaurant = restaurant;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(final CostCenterComplete department) {
		this.department = department;
	}

	public WeeklyPlanStateE getPlanState() {
		return this.planState;
	}

	public void setPlanState(final WeeklyPlanStateE planState) {
		this.planState = planState;
	}

}
