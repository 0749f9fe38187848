/*
 * Holds the criteria for searching inventory transitions: number, name, the owning inventory, a
 * period and the rule for matching the period. It follows the inventory search pattern: JAXB binds
 * the fields directly, the name passes through limitString in its setter, and getIdentifier and
 * getDefaultSortColumn identify the search kind and its default order. Unlike the inventory
 * search, it has no state filter and builds no text summary.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.search.comparison.PeriodPeriodComparison;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InventoryTransitionSearchConfiguration
	extends ADtoSearchConfiguration<InventoryTransitionLight, InventoryTransitionSearchConfiguration.INVENTORY_TRANSITION_COLUMN> {

	/**
	 * Sort columns for transition results. NO is the default.
	 */
	public static enum INVENTORY_TRANSITION_COLUMN {
		NO,
		NAME,
		DATE;
	}

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryLight inventory;

	private PeriodComplete period;

	/**
	 * Defaults to OVERLAPPING, as in the inventory search. A null passed to the setter replaces
	 * it.
	 */
	private PeriodPeriodComparison periodComparison = PeriodPeriodComparison.OVERLAPPING;

	public SearchImplType getIdentifier() {
		return SearchImplType.INVENTORY_TRANSITION;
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

	public void setName(String name) {
		// Stores the result of limitString, not the raw argument.
		this.name = limitString(name);
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public PeriodPeriodComparison getPeriodComparison() {
		return periodComparison;
	}

	public void setPeriodComparison(PeriodPeriodComparison periodComparison) {
		this.periodComparison = periodComparison;
	}

	@Override
	public INVENTORY_TRANSITION_COLUMN getDefaultSortColumn() {
		return INVENTORY_TRANSITION_COLUMN.NO;
	}

	public InventoryLight getInventory() {
		return inventory;
	}

	public void setInventory(InventoryLight inventory) {
		this.inventory = inventory;
	}


}
