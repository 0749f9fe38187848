/*
 * Carries the filters for a CCP configuration search: a period, a name and references to a
 * department, a customer and a flight category. JAXB reads and writes the fields directly. Only
 * name is an XML attribute, and the other fields become child elements. Results sort by PERIOD
 * unless another column from the enum is chosen. getIdentifier tags the configuration with its
 * SearchImplType.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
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
public class CCPConfigSearchConfiguration extends ADtoSearchConfiguration<CCPConfigComplete, CCPConfigSearchConfiguration.CCP_CONFIG_COLUMN> {

	private PeriodComplete period;

	@XmlAttribute
	private String name;

	/**
	 * The three referenced objects carry the PROXYNODE client logic mode, which period and name do
	 * not.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightCategoryComplete flightCategory;
	
	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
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

	public void setName(String name) {
		// Stored unchanged, with no limitString call as in some sibling configurations.
		this.name = name;
	}

	public FlightCategoryComplete getFlightCategory() {
		return flightCategory;
	}
	
	public void setFlightCategory(FlightCategoryComplete flightCategory) {
		this.flightCategory = flightCategory;
	}

	/**
	 * Only these two columns can be sorted on. The second generic parameter of the superclass ties
	 * this enum to the configuration.
	 */
	public enum CCP_CONFIG_COLUMN {
		PERIOD, NAME
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.CCP_CONFIG;
	}

	@Override
	public CCP_CONFIG_COLUMN getDefaultSortColumn() {
		return CCP_CONFIG_COLUMN.PERIOD;
	}

}
