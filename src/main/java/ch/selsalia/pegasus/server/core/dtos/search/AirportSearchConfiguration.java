/*
 * Search configuration for airports, with AirportComplete results, that filters by code, name and
 * country and sorts by CODE unless told otherwise. Code and name are bound as XML attributes and
 * stored through limitString, while country is a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AirportSearchConfiguration extends ADtoSearchConfiguration<AirportComplete, AirportSearchConfiguration.AIRPORT_COLUMN> {

	/**
	 * The three sortable columns, each matching one filter field.
	 */
	public enum AIRPORT_COLUMN {
		CODE, NAME, COUNTRY
	};

	/**
	 * Both String filters are XML attributes, and their setters store the output of limitString.
	 */
	@XmlAttribute
	private String code;

	@XmlAttribute
	private String name;

	/**
	 * An element rather than an attribute, tagged with ClientLogicNodeMode PROXYNODE like the
	 * customer field in the aircraft configuration.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CountryComplete country;

	public SearchImplType getIdentifier() {
		return SearchImplType.AIRPORT;
	}

	@Override
	public AIRPORT_COLUMN getDefaultSortColumn() {
		// Default sort uses the airport code.
		return AIRPORT_COLUMN.CODE;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(final String code) {
		this.code = limitString(code);
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(final String name) {
		this.name = limitString(name);
	}

	/**
	 * @return the country
	 */
	public CountryComplete getCountry() {
		return this.country;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(final CountryComplete country) {
		this.country = country;
	}

}
