/*
 * Holds the filter values for searching CCP0102ConfigComplete records: period, name, department,
 * customer, flight category and an active flag. JAXB binds the private fields directly, writing
 * name and active as XML attributes and the object-valued filters as child elements.
 * getDefaultSortColumn answers PERIOD, and getIdentifier tags the configuration as CCP0102_CONFIG.
 * The getters and setters only read and write the fields, so the object has no state beyond them.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CCP0102ConfigSearchConfiguration extends
		ADtoSearchConfiguration<CCP0102ConfigComplete, CCP0102ConfigSearchConfiguration.CCP0102_CONFIG_COLUMN> {

	private PeriodComplete period;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightCategoryComplete flightCategory;

	/**
	 * Boolean rather than boolean, so null is a third value besides true and false; JAXB leaves a
	 * null attribute out of the XML entirely.
	 */
	@XmlAttribute
	private Boolean active;

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public InternalCostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the argument exactly as given; unlike the name setters of the other configurations
	 * here, it does not call limitString.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public FlightCategoryComplete getFlightCategory() {
		return flightCategory;
	}

	public void setFlightCategory(FlightCategoryComplete flightCategory) {
		this.flightCategory = flightCategory;
	}

	/**
	 * PERIOD and NAME are the only sort columns this configuration offers, and PERIOD is the one
	 * returned as default.
	 */
	public enum CCP0102_CONFIG_COLUMN {
		PERIOD, NAME;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.CCP0102_CONFIG;
	}

	@Override
	public CCP0102_CONFIG_COLUMN getDefaultSortColumn() {
		return CCP0102_CONFIG_COLUMN.PERIOD;
	}

}
