/*
 * Carries the filters for a search over recipe stock movement groups and maps them for JAXB as an
 * XML root element, with description, number and name as attributes and the movement period, user
 * and department as child elements. Its shape matches the checkout group search, but the period
 * field is movementDate and getIdentifier reports RECIPE_STOCK_MOVE_GROUP. getSearchConfig reads
 * the filters back through the getters and renders them as label and value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeStockMovementGroupSearchConfiguration extends
		ADtoSearchConfiguration<RecipeStockMovementGroupLight, RecipeStockMovementGroupSearchConfiguration.RECIPE_STOCK_MOVEMENT_GROUP_COLUMN> {

	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private PeriodComplete movementDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	/**
	 * Sortable columns for movement group results; NUMBER is the default that getDefaultSortColumn
	 * returns.
	 */
	public static enum RECIPE_STOCK_MOVEMENT_GROUP_COLUMN {
		NUMBER, NAME, DATE, DEPARTMENT;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.RECIPE_STOCK_MOVE_GROUP;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		// Passed through limitString before it is stored, like name, so the getter returns the
		// limited form; number and the object-valued filters are stored unchanged.
		this.description = limitString(description);
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = limitString(name);
	}

	public PeriodComplete getMovementDate() {
		return movementDate;
	}

	public void setMovementDate(final PeriodComplete movementDate) {
		this.movementDate = movementDate;
	}

	public UserLight getUser() {
		return user;
	}

	public void setUser(final UserLight user) {
		this.user = user;
	}

	public CostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(final CostCenterComplete department) {
		this.department = department;
	}

	@Override
	public RECIPE_STOCK_MOVEMENT_GROUP_COLUMN getDefaultSortColumn() {
		return RECIPE_STOCK_MOVEMENT_GROUP_COLUMN.NUMBER;
	}

	/**
	 * Always returns five pairs in the order Number, Name, Department, From, To, and an unset
	 * value becomes an empty string instead of being left out. Description and user are not
	 * included. For example, name "A" with department code "K1" and no other filters gives "",
	 * "A", "K1", "", "".
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<String, String>(Words.Number, getNumber() != null ? getNumber().toString() : ""));
		configs.add(new Tuple<String, String>(Words.Name, getName() != null ? getName().toString() : ""));
		configs.add(new Tuple<String, String>(Words.Department,
				getDepartment() != null ? getDepartment().getCode() : ""));
		// Start and end are checked separately after the null check on movementDate, so a period
		// with only an end date gives an empty From and a filled To.
		configs.add(
				new Tuple<String, String>(Words.From,
						getMovementDate() != null && getMovementDate().getStartDate() != null ? getMovementDate()
						.getStartDate().toString() : ""));
		configs.add(new Tuple<String, String>(Words.To,
				getMovementDate() != null && getMovementDate().getEndDate() != null ? getMovementDate()
						.getEndDate().toString() : ""));
		return configs;
	}

}
