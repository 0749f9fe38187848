/*
 * Search filters for OPRP measurements: a customer, a flight date and a validity flag, serialized
 * by JAXB straight from the fields. DATE is the only sort column, so it is also the default. The
 * customer carries the PROXYNODE client logic mode, the flight date goes through an XML adapter,
 * and validity is written as an attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.OPRPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import java.sql.Date;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Configuration for OPRP Measurement.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OPRPMeasurementSearchConfiguration
		extends ADtoSearchConfiguration<OPRPMeasurementLight, OPRPMeasurementSearchConfiguration.OPRP_MEASUREMENT_COLUMN> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;
	
	/**
	 * A java.sql.Date, not a java.util.Date, so it is marshalled through SqlDateAdapter instead of
	 * JAXB's default binding.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date flightDate;
	
	/**
	 * Boxed, so it can be null as well as true or false.
	 */
	@XmlAttribute
	private Boolean validity;

	public enum OPRP_MEASUREMENT_COLUMN {
		DATE;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.OPRP_MEASUREMENT;
	}

	@Override
	public OPRP_MEASUREMENT_COLUMN getDefaultSortColumn() {
		return OPRP_MEASUREMENT_COLUMN.DATE;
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

}
