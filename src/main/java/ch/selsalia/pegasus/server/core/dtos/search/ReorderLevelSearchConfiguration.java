/*
 * Search filter for reorder levels by name, number and period, mapped for JAXB with name and
 * number as attributes and the period as a child element. It answers the ADtoSearchConfiguration
 * contract with the REORDER_LEVEL identifier and NUMBER as the default sort column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReorderLevelSearchConfiguration extends ADtoSearchConfiguration<ReorderLevelLight, ReorderLevelSearchConfiguration.REORDER_LEVEL_COLUMN> {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private Integer number;

	/**
	 * Has no attribute annotation, so under field access JAXB writes this complex value as an
	 * element.
	 */
	private PeriodComplete period;

	public static enum REORDER_LEVEL_COLUMN {
		NUMBER, NAME, PERIOD;
	}

	@Override
	public REORDER_LEVEL_COLUMN getDefaultSortColumn() {
		return REORDER_LEVEL_COLUMN.NUMBER;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.REORDER_LEVEL;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		// Only name passes through limitString; number and period are stored as given.
		this.name = limitString(name);
	}
}
