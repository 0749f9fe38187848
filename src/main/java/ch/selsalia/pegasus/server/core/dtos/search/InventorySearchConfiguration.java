/*
 * Holds the criteria of an inventory search as a JAXB-bound object: number, name, store, period,
 * state and the rule used to match the period. Setters store values as given, except the name,
 * which first passes through the inherited limitString. getIdentifier and getDefaultSortColumn
 * tell the shared search machinery which kind of search this is and how to order results when no
 * column is chosen. getSearchConfig turns the current criteria into labelled text pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.comparison.PeriodPeriodComparison;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access means JAXB reads and writes the private fields directly. Unmarshalling therefore
 * bypasses the setters, so a name that arrives this way is not passed through limitString.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InventorySearchConfiguration
	extends ADtoSearchConfiguration<InventoryLight, InventorySearchConfiguration.INVENTORY_COLUMN> {

	/**
	 * These are the columns results can be sorted by. NO is the one getDefaultSortColumn returns.
	 */
	public static enum INVENTORY_COLUMN {
		NO,
		NAME,
		INVENTORY_DATE,
		STATE;
	}

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreLight store;

	private PeriodComplete period;

	private InventoryStateE state;

	/**
	 * Starts as OVERLAPPING, so a new configuration has a period rule even if the client never
	 * sets one. The setter accepts null and would replace it.
	 */
	private PeriodPeriodComparison periodComparison = PeriodPeriodComparison.OVERLAPPING;

	public SearchImplType getIdentifier() {
		return SearchImplType.INVENTORY;
	}

	public InventoryStateE getState() {
		return state;
	}

	public void setState(InventoryStateE state) {
		this.state = state;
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
		// The stored value is whatever limitString returns, so getName need not return the exact
		// argument.
		this.name = limitString(name);
	}

	public StoreLight getStore() {
		return store;
	}

	public void setStore(StoreLight store) {
		this.store = store;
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
	public INVENTORY_COLUMN getDefaultSortColumn() {
		return INVENTORY_COLUMN.NO;
	}

	/**
	 * Always builds six label/value pairs in a fixed order: Number, Name, Store, From, To, State.
	 * A null criterion, or a period whose start or end is null, gives an empty string rather than
	 * a skipped entry. For example, number 42 with nothing else set yields "42" for Number and ""
	 * for the other five. periodComparison is never listed.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple(Words.Number, getNumber() != null ? getNumber().toString() : ""));
		configs.add(new Tuple(Words.Name, getName() != null ? getName().toString() : ""));
		// The store is shown by its code rather than the whole object.
		configs.add(new Tuple(Words.Store, getStore() != null ? getStore().getCode() : ""));
		configs.add(new Tuple(Words.From, getPeriod() != null && getPeriod().getStartDate() != null ? getPeriod().getStartDate().toString() : ""));
		configs.add(new Tuple(Words.To, getPeriod() != null && getPeriod().getEndDate() != null ? getPeriod().getEndDate().toString() : ""));
		configs.add(new Tuple(Words.State, getState() != null ? getState().toString() : ""));
		return configs;
	}

}
