/*
 * Holds the filter values for searching CCP0102MeasurementLight records. These are a customer, a
 * flight date, a lower time bound, a search period, a department, a name, a measurement state and
 * three Boolean flags. JAXB binds the private fields directly: the four String and Boolean fields
 * become XML attributes, and the rest become child elements. The two java.sql values pass through
 * adapters. DATE is the only sort column and the one getDefaultSortColumn returns, and
 * getIdentifier tags the configuration as CCP0102_MEASUREMENT.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CCP0102MeasurementSearchConfiguration extends
		ADtoSearchConfiguration<CCP0102MeasurementLight, CCP0102MeasurementSearchConfiguration.CCP_MEASUREMENT_COLUMN> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	/**
	 * java.sql.Date has no no-argument constructor, so JAXB is pointed at SqlDateAdapter to write
	 * and read this value instead of binding it as a bean.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date flightDate;

	/**
	 * The Timestamp follows the same arrangement through SqlTimestampAdapter; both adapters apply
	 * to marshalling and unmarshalling alike.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp afterDate;

	private PeriodComplete searchPeriod;

	/**
	 * This flag and the ones below are Boolean wrappers, so each can be null, true or false; JAXB
	 * omits a null attribute from the XML.
	 */
	@XmlAttribute
	private Boolean validity;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	private CCP0102MeasurementStateE measurementState;

	@XmlAttribute
	private Boolean invertState;

	@XmlAttribute
	private Boolean hasNoSpotCheck;

	/**
	 * DATE is the single constant, so getDefaultSortColumn has only one value it can return.
	 */
	public static enum CCP_MEASUREMENT_COLUMN {
		DATE
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.CCP0102_MEASUREMENT;
	}

	@Override
	public CCP_MEASUREMENT_COLUMN getDefaultSortColumn() {
		return CCP_MEASUREMENT_COLUMN.DATE;
	}

	public PeriodComplete getSearchPeriod() {
		return searchPeriod;
	}

	public void setSearchPeriod(PeriodComplete searchPeriod) {
		this.searchPeriod = searchPeriod;
	}

	public Timestamp getAfterDate() {
		return afterDate;
	}

	public void setAfterDate(Timestamp afterDate) {
		this.afterDate = afterDate;
	}

	public Boolean getInvertState() {
		return invertState;
	}

	public void setInvertState(Boolean invertState) {
		this.invertState = invertState;
	}

	public CCP0102MeasurementStateE getMeasurementState() {
		return measurementState;
	}

	public void setMeasurementState(CCP0102MeasurementStateE measurementState) {
		this.measurementState = measurementState;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the name as given, with no limitString call.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public InternalCostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	public Boolean getValidity() {
		return validity;
	}

	public void setValidity(Boolean validity) {
		this.validity = validity;
	}

	public Date getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(Date flightDate) {
		this.flightDate = flightDate;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	/**
	 * @return the hasNoSpotCheck
	 */
	public Boolean getHasNoSpotCheck() {
		return hasNoSpotCheck;
	}

	/**
	 * @param hasNoSpotCheck the hasNoSpotCheck to set
	 */
	public void setHasNoSpotCheck(Boolean hasNoSpotCheck) {
		this.hasNoSpotCheck = hasNoSpotCheck;
	}

}
