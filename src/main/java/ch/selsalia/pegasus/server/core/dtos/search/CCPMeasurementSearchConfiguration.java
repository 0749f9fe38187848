/*
 * Holds the filter values for a CCP measurement search: customer, department, flight date,
 * validity, name and measurement state. It also supplies the search identifier and the single sort
 * column. Values are stored as given, except the name, which passes through the inherited
 * limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * CCP measurement search filter: name, department, customer, flight date, validity and state.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CCPMeasurementSearchConfiguration
		extends ADtoSearchConfiguration<CCPMeasurementLight, CCPMeasurementSearchConfiguration.CCP_MEASUREMENT_COLUMN> {

	/**
	 * customer and department carry the PROXYNODE client logic node mode annotation, unlike the
	 * other filter fields.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	/**
	 * flightDate is a java.sql.Date converted for XML by SqlDateAdapter rather than by the default
	 * date binding.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date flightDate;

	/**
	 * Boxed Boolean, so this filter can be true, false or null.
	 */
	@XmlAttribute
	private Boolean validity;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	private CCPMeasurementStateE measurementState;

	/**
	 * DATE is the only sort column, and so it is also the default.
	 */
	public static enum CCP_MEASUREMENT_COLUMN {
		DATE
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.CCP_MEASUREMENT;
	}

	@Override
	public CCP_MEASUREMENT_COLUMN getDefaultSortColumn() {
		return CCP_MEASUREMENT_COLUMN.DATE;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public Date getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(Date flightDate) {
		this.flightDate = flightDate;
	}

	public Boolean getValidity() {
		return validity;
	}

	public void setValidity(Boolean validity) {
		this.validity = validity;
	}

	public String getName() {
		return name;
	}

	/**
	 * The name is passed through limitString before storing; the other setters store their
	 * argument unchanged.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

	public InternalCostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	public CCPMeasurementStateE getMeasurementState() {
		return measurementState;
	}

	public void setMeasurementState(CCPMeasurementStateE measurementState) {
		this.measurementState = measurementState;
	}

}
