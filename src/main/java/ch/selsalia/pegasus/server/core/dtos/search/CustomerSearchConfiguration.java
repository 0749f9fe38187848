/*
 * Carries the filters for a customer search and is exchanged as XML through JAXB field access,
 * with number, name and code as attributes and the country as a nested element. The generic base
 * is typed with CustomerLight results and CUSTOMER_COLUMN sort keys. getIdentifier tags the search
 * kind, and getDefaultSortColumn gives NAME when no column is chosen. Text setters pass input
 * through the inherited limitString before storing it, and getSearchConfig turns the number and
 * name into label/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomerSearchConfiguration
		extends ADtoSearchConfiguration<CustomerLight, CustomerSearchConfiguration.CUSTOMER_COLUMN> {

	public static enum CUSTOMER_COLUMN {
		NUMBER,
		NAME,
		COUNTRY,
		CODE
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.CUSTOMER;
	}

	/**
	 * Boxed, so it can be null; getSearchConfig turns a null number into an empty string rather
	 * than failing.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String code;

	private CountryComplete country;

	/**
	 * @return the country
	 */
	public CountryComplete getCountry() {
		return country;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(CountryComplete country) {
		this.country = country;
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
	public void setNumber(Integer number) {
		this.number = number;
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
	public void setName(String name) {
		// With field access, JAXB writes this field directly when reading XML, so limitString only
		// applies to values set through this method.
		this.name = limitString(name);
	}

	@Override
	public CUSTOMER_COLUMN getDefaultSortColumn() {
		return CUSTOMER_COLUMN.NAME;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = limitString(code);
	}

	/**
	 * Builds a new list on every call with the number first and the name second, writing null as
	 * an empty string; for example, number 42 and no name give (Words.Number, "42") and
	 * (Words.Name, ""). Country and code are not part of the result.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<Tuple<String, String>>();
		configs.add(new Tuple<>(Words.Number, this.getNumber() != null ? this.getNumber().toString() : ""));
		configs.add(new Tuple<>(Words.Name, this.getName() != null ? this.getName().toString() : ""));
		return configs;
	}

}
