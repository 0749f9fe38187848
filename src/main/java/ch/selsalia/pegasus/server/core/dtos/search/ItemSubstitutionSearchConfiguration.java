/*
 * Holds the criteria for searching item substitutions: number, name, a date period and a
 * department given as an internal cost center. The name setter passes its value through
 * limitString, getIdentifier reports SUBSTITUTION and getDefaultSortColumn sorts by NUMBER. Unlike
 * the other period-based searches here, it has no period-comparison setting.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ItemSubstitutionSearchConfiguration
	extends ADtoSearchConfiguration<ItemSubstitutionLight, ItemSubstitutionSearchConfiguration.ITEM_SUBSTITUTION_COLUMN> {

	/**
	 * Sort columns for substitution results. NUMBER, last in the list, is the default.
	 */
	public static enum ITEM_SUBSTITUTION_COLUMN {
		DEPARTMENT,
		DATE,
		USER,
		NAME,
		NUMBER;
	}

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * The period is named datePeriod here, and the metamodel uses the same name.
	 */
	private PeriodComplete datePeriod;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	public SearchImplType getIdentifier() {
		return SearchImplType.SUBSTITUTION;
	}

	@Override
	public ITEM_SUBSTITUTION_COLUMN getDefaultSortColumn() {
		return ITEM_SUBSTITUTION_COLUMN.NUMBER;
	}

	public PeriodComplete getDatePeriod() {
		return datePeriod;
	}

	public void setDatePeriod(PeriodComplete datePeriod) {
		this.datePeriod = datePeriod;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Stores limitString's result rather than the raw name.
		this.name = limitString(name);
	}

	public InternalCostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
}
