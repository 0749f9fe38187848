/*
 * Holds the filter values for a search over recipe stock checkout groups and maps them for JAXB as
 * an XML root element, with description, number and name as attributes and the period, user and
 * department as child elements. Setters store the filters, and getIdentifier and
 * getDefaultSortColumn answer the ADtoSearchConfiguration contract with fixed values.
 * getSearchConfig reads the same fields back through the getters and turns them into label and
 * value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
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
public class RecipeStockCheckoutGroupSearchConfiguration extends
		ADtoSearchConfiguration<RecipeStockCheckoutGroupLight, RecipeStockCheckoutGroupSearchConfiguration.RECIPE_STOCK_CHECK_OUT_GROUP_COLUMN> {

	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private PeriodComplete checkoutDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	/**
	 * Columns a result list can be sorted by; getDefaultSortColumn returns NUMBER.
	 */
	public static enum RECIPE_STOCK_CHECK_OUT_GROUP_COLUMN {
		NUMBER, NAME, DATE, DEPARTMENT;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.RECIPE_STOCK_CHECK_OUT_GROUP;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		// The stored value is what limitString returns for the input, so reading it back may not
		// give the exact string passed in; number, the period, user and department have no such
		// step.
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


	public PeriodComplete getCheckoutDate() {
		return checkoutDate;
	}

	public void setCheckoutDate(final PeriodComplete checkoutDate) {
		this.checkoutDate = checkoutDate;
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
	public RECIPE_STOCK_CHECK_OUT_GROUP_COLUMN getDefaultSortColumn() {
		return RECIPE_STOCK_CHECK_OUT_GROUP_COLUMN.NUMBER;
	}

	/**
	 * Builds five pairs in a fixed order (Number, Name, Department, From, To) and puts an empty
	 * string where a filter is unset, so the list always has five entries; description and user
	 * never appear. For example, number 7 with no name, no department and a checkout period that
	 * has only a start date gives the values "7", "", "", the start date's text and "".
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<String, String>(Words.Number, getNumber() != null ? getNumber().toString() : ""));
		configs.add(new Tuple<String, String>(Words.Name, getName() != null ? getName().toString() : ""));
		configs.add(new Tuple<String, String>(Words.Department,
				getDepartment() != null ? getDepartment().getCode() : ""));
		// From and To each check both the period and their own end, so a period open on one side
		// still yields the side that is set.
		configs.add(
				new Tuple<String, String>(Words.From,
						getCheckoutDate() != null && getCheckoutDate().getStartDate() != null ? getCheckoutDate()
						.getStartDate().toString() : ""));
		configs.add(new Tuple<String, String>(Words.To,
				getCheckoutDate() != null && getCheckoutDate().getEndDate() != null ? getCheckoutDate().getEndDate()
						.toString() : ""));
		return configs;
	}

}
