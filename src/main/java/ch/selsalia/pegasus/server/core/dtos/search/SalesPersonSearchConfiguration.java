/*
 * Filter values for a sales-person search over SalesPersonComplete, bound to XML by field with
 * number and name as attributes. The class sorts by NAME by default and reports
 * SearchImplType.SALES_MAN. getSearchConfig turns the current filters into label/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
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
public class SalesPersonSearchConfiguration
	extends ADtoSearchConfiguration<SalesPersonComplete, SalesPersonSearchConfiguration.SALES_PERSON_COLUMN> {

	@XmlAttribute
	private Integer number;
	@XmlAttribute
	private String name;

	/**
	 * Sort columns; getDefaultSortColumn returns NAME even though NUMBER is declared first.
	 */
	public enum SALES_PERSON_COLUMN {
		NUMBER,
		NAME
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.SALES_MAN;
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		// The name is stored through the inherited limitString; the number is stored as given.
		this.name = limitString(name);
	}

	@Override
	public SALES_PERSON_COLUMN getDefaultSortColumn() {
		return SALES_PERSON_COLUMN.NAME;
	}

	/**
	 * Builds a new list of two pairs, number first and then name, each labelled with a Words
	 * string, with an empty string for a null filter. For number 42 and no name the result is
	 * (Number, "42"), (Name, "").
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<>(Words.Number, getNumber() != null ? getNumber().toString() : ""));
		configs.add(new Tuple<>(Words.Name, getName() != null ? getName().toString() : ""));
		return configs;

	}

}
