/*
 * Search filter for commodities by number, name and period, returning CommodityLight results. It
 * sorts by its single ARTICLE column by default. Number and name are XML attributes, while period
 * is written as a child element.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CommodityLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CommoditySearchConfiguration
		extends ADtoSearchConfiguration<CommodityLight, CommoditySearchConfiguration.ARTICLE_AND_RECIPE_COLUMN> {

	/**
	 * Holds one constant, ARTICLE, so the default sort column is the only choice.
	 */
	public enum ARTICLE_AND_RECIPE_COLUMN {
		ARTICLE
	}

	/**
	 * Boxed so that null can mean no number filter; unlike name, it is stored unchanged.
	 */
	@XmlAttribute
	private Integer number;
	@XmlAttribute
	private String name;
	private PeriodComplete period;

	public SearchImplType getIdentifier() {
		return SearchImplType.COMMODITY;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores limitString's result, which is not necessarily the raw argument.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

	@Override
	public ARTICLE_AND_RECIPE_COLUMN getDefaultSortColumn() {
		return ARTICLE_AND_RECIPE_COLUMN.ARTICLE;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

}
