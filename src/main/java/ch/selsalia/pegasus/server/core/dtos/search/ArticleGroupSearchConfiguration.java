/*
 * Holds the filter values for an article group search and tells the base search configuration
 * which search it is and which column to sort by when none is chosen. Only the name setter alters
 * its input, by passing it through the inherited limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Article group search filter: name, number, period and whether the group is in use.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleGroupSearchConfiguration extends ADtoSearchConfiguration<ArticleGroupLight, ArticleGroupSearchConfiguration.ARTICLE_GROUP_COLUMN> {

	/**
	 * All filter fields are boxed or object types, so each one can stay null.
	 */
	@XmlAttribute
	private String name;

	@XmlAttribute
	private Integer number;

	private PeriodComplete period;

	@XmlAttribute
	private Boolean inUse;

	/**
	 * Columns a search result can be sorted by; NAME is the default.
	 */
	public enum ARTICLE_GROUP_COLUMN {
		NUMBER, NAME, PERIOD;
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.ARTICLE_GROUP;
	}

	@Override
	public ARTICLE_GROUP_COLUMN getDefaultSortColumn() {
		return ARTICLE_GROUP_COLUMN.NAME;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The input goes through limitString from the base class before it is stored, so the stored
	 * name may differ from the argument.
	 */
	public void setName(final String name) {
		this.name = limitString(name);
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public Boolean getInUse() {
		return this.inUse;
	}

	public void setInUse(final Boolean inUse) {
		this.inUse = inUse;
	}

}
