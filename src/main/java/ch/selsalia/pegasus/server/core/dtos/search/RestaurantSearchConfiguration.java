/*
 * Holds the name and number filters for a restaurant search and reports the RESTAURANT identifier
 * and NAME as the default sort column. The name is passed through the inherited limitString before
 * it is stored.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Restaurant search filter: name and number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RestaurantSearchConfiguration extends ADtoSearchConfiguration<RestaurantComplete, RestaurantSearchConfiguration.RESTAURANT_COLUMN> {

	@XmlAttribute
	private String name;

	/**
	 * Boxed Integer, so the number filter can be left null.
	 */
	@XmlAttribute
	private Integer number;

	/**
	 * Sort columns; NAME is the one returned by getDefaultSortColumn.
	 */
	public enum RESTAURANT_COLUMN {
		NUMBER, NAME;
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.RESTAURANT;
	}

	@Override
	public RESTAURANT_COLUMN getDefaultSortColumn() {
		return RESTAURANT_COLUMN.NAME;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = limitString(name);
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

}
