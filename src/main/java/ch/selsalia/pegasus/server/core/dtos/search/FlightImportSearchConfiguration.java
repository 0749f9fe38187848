/*
 * Carries the filter settings of a search over flight imports, whose results are FlightImportLight
 * items, and JAXB binds it to XML through its fields directly. Callers set state, import period,
 * flight period and customer through the setters. getSearchConfig then reads some of those same
 * fields back as label and value pairs describing the active filters. getDefaultSortColumn names
 * IMPORTDATE as the default ordering.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightImportSearchConfiguration
		extends ADtoSearchConfiguration<FlightImportLight, FlightImportSearchConfiguration.FLIGHT_IMPORT_COLUMN> {

	/**
	 * Columns a flight import result can be sorted by; the base type is parameterized with this
	 * enum, and column stores one of its values.
	 */
	public enum FLIGHT_IMPORT_COLUMN {
		STATE, IMPORTDATE, FLIGHTPERIOD, CUSTOMER, USER
	}

	private FlightImportStateE state;

	private PeriodComplete importPeriod;

	private PeriodComplete flightPeriod;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;

	private FLIGHT_IMPORT_COLUMN column;

	/**
	 * Returns the fixed FLIGHT_IMPORT tag, identical for every instance, identifying this
	 * configuration type.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.FLIGHT_IMPORT;
	}

	@Override
	public FLIGHT_IMPORT_COLUMN getDefaultSortColumn() {
		// the import date is the default sort column for flight imports
		return FLIGHT_IMPORT_COLUMN.IMPORTDATE;
	}

	public FlightImportStateE getState() {
		return state;
	}

	public void setState(FlightImportStateE state) {
		this.state = state;
	}

	public PeriodComplete getImportPeriod() {
		return importPeriod;
	}

	public void setImportPeriod(PeriodComplete importPeriod) {
		this.importPeriod = importPeriod;
	}

	public PeriodComplete getFlightPeriod() {
		return flightPeriod;
	}

	public void setFlightPeriod(PeriodComplete flightPeriod) {
		this.flightPeriod = flightPeriod;
	}

	public CustomerReference getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerReference customer) {
		this.customer = customer;
	}

	public FLIGHT_IMPORT_COLUMN getColumn() {
		return column;
	}

	public void setColumn(FLIGHT_IMPORT_COLUMN column) {
		this.column = column;
	}

	/**
	 * Builds four label and value pairs in fixed order: state, import start date, import end date,
	 * then customer. Start and end both carry the Date label, and flightPeriod and column are not
	 * reported. A null state, import period or customer becomes an empty string, so the list
	 * always has four entries; with only an import period set, for example, the values are "",
	 * start, end, "".
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<Tuple<String, String>>();
		configs.add(new Tuple<String, String>(Words.State, this.getState() != null ? this.getState().toString() : ""));
		configs.add(new Tuple<String, String>(Words.Date,
				this.getImportPeriod() != null ? this.getImportPeriod().getStartDate().toString() : ""));
		configs.add(new Tuple<String, String>(Words.Date,
				this.getImportPeriod() != null ? this.getImportPeriod().getEndDate().toString() : ""));
		configs.add(new Tuple<String, String>(Words.Customer,
				this.getCustomer() != null ? this.getCustomer().toString() : ""));
		return configs;
	}
}
