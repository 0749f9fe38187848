/*
 * Search filter for countries by code and description, returning CountryComplete results sorted by
 * code by default. Both filters are XML attributes and pass through limitString when set.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CountrySearchConfiguration
		extends ADtoSearchConfiguration<CountryComplete, CountrySearchConfiguration.COUNTRY_COLUMN> {

	/**
	 * CODE and DESCRIPTION line up with the two filter fields; CODE is the default sort.
	 */
	public enum COUNTRY_COLUMN {
		CODE,
		DESCRIPTION
	}

	@XmlAttribute
	private String code;
	@XmlAttribute
	private String description;

	public SearchImplType getIdentifier() {
		return SearchImplType.COUNTRY;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = limitString(code);
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Like setCode, this stores limitString's result, so the getter may not return the exact
	 * string given.
	 */
	public void setDescription(String description) {
		this.description = limitString(description);
	}

	@Override
	public COUNTRY_COLUMN getDefaultSortColumn() {
		return COUNTRY_COLUMN.CODE;
	}

}
