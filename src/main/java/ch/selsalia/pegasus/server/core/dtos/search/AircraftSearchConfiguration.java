/*
 * Search configuration for aircraft, with AircraftLight results, that filters by description or
 * matriculation text, customer and number. JAXB binds the fields directly: the text and the number
 * become XML attributes, and customer becomes a child element. getSearchConfig turns the current
 * filters into a list of label and value string pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AircraftSearchConfiguration extends ADtoSearchConfiguration<AircraftLight, AircraftSearchConfiguration.AIRCRAFT_COLUMN> {

	/**
	 * Six sortable columns; DESCRIPTION is the default returned by getDefaultSortColumn.
	 */
	public enum AIRCRAFT_COLUMN {
		DESCRIPTION, MATRICULATION, TYPE_CODE, TYPE_DESCRIPTION, CUSTOMER, NUMBER
	};

	/**
	 * One text filter that holds either a description or a matriculation; the setter passes it
	 * through limitString.
	 */
	@XmlAttribute
	private String descriptionOrMatriculation;

	/**
	 * Has no XmlAttribute, so under FIELD access JAXB writes it as an element; it is tagged with
	 * ClientLogicNodeMode PROXYNODE.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@XmlAttribute
	private Integer number;

	public SearchImplType getIdentifier() {
		return SearchImplType.AIRCRAFT;
	}

	/**
	 * @return the description or matriculation
	 */
	public String getDescriptionOrMatriculation() {
		return this.descriptionOrMatriculation;
	}

	/**
	 * @param descriptionOrMatriculation the description or matriculation to set
	 */
	public void setDescriptionOrMatriculation(final String descriptionOrMatriculation) {
		// Stores the result of limitString rather than the raw argument.
		this.descriptionOrMatriculation = limitString(descriptionOrMatriculation);
	}

	/**
	 * @return the customer
	 */
	public CustomerLight getCustomer() {
		return this.customer;
	}

	/**
	 * @param customer the customer to set
	 */
	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration#
	 * getDefaultSortColumn()
	 */
	@Override
	public AIRCRAFT_COLUMN getDefaultSortColumn() {
		return AIRCRAFT_COLUMN.DESCRIPTION;
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return this.number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(final Integer number) {
		this.number = number;
	}

	/**
	 * Builds a fresh list of three pairs, always in the order customer, number, text. A null
	 * customer or number yields an empty string, but a null text filter is passed on as null.
	 * Example: customer null, number 42, text "ABC1" gives (Customer, ""), (Number, "42"),
	 * (MatriculationOrDescription, "ABC1").
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		// Only the customer's code is shown, not the whole object.
		configs.add(new Tuple<>(Words.Customer, getCustomer() != null ? getCustomer().getCode() : ""));
		configs.add(new Tuple<>(Words.Number, getNumber() != null ? getNumber().toString() : ""));
		configs.add(new Tuple<>(Words.MatriculationOrDescription, getDescriptionOrMatriculation()));

		return configs;
	}

}
