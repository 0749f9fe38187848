/*
 * Search criteria for GuddThreeWayMatchLight results. Number, importValidity and title are XML
 * attributes, and the PeriodComplete period, which has no attribute annotation, is written as a
 * child element under JAXB field access. The default sort is NUMBER, the first of the five
 * columns.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class GuddThreeWayMatchSearchConfiguration extends
		ADtoSearchConfiguration<GuddThreeWayMatchLight, GuddThreeWayMatchSearchConfiguration.GUDD_THREE_WAY_MATCH_COLUMN> {

	public enum GUDD_THREE_WAY_MATCH_COLUMN {
		NUMBER, DATE, STATE, TITLE, USER
	}

	/**
	 * Integer is boxed, so the number can stay null.
	 */
	@XmlAttribute
	private Integer number;

	private PeriodComplete period;

	@XmlAttribute
	private Boolean importValidity;

	@XmlAttribute
	private String title;

	public SearchImplType getIdentifier() {
		return SearchImplType.GUDD_THREE_WAY_MATCH;
	}

	@Override
	public GUDD_THREE_WAY_MATCH_COLUMN getDefaultSortColumn() {
		return GUDD_THREE_WAY_MATCH_COLUMN.NUMBER;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(final String title) {
		// Stores the title unchanged, with no limitString call.
		this.title = title;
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

	public Boolean getImportValidity() {
		return this.importValidity;
	}

	public void setImportValidity(final Boolean importValidity) {
		this.importValidity = importValidity;
	}

}
