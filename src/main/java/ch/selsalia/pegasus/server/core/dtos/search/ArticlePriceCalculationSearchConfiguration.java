/*
 * Holds the search criteria for article price calculations: number, name, period, department (a
 * client proxy node) and modification state. Results are typed as ArticlePriceCalculationLight and
 * ordered by default on the NUMBER column. Only the name setter applies limitString.
 * getSearchConfig turns the current criteria into localized label/value pairs, in a fixed order,
 * with every unset criterion shown as an empty string.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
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
public class ArticlePriceCalculationSearchConfiguration extends
		ADtoSearchConfiguration<ArticlePriceCalculationLight, ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN> {

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * Without XmlAttribute, period and state are written by JAXB as elements.
	 */
	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	private ArticlePriceModificationStateE state;

	/**
	 * Five sortable columns; getDefaultSortColumn picks NUMBER.
	 */
	public enum ARTICLE_PRICE_CALCULATION_COLUMN {
		NUMBER,
		NAME,
		DATE,
		DEPARTMENT,
		STATE
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.ARTICLE_PRICE_CALCULATION;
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
		// The name goes through the inherited limitString; the other setters store their argument
		// unchanged.
		this.name = limitString(name);
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public CostCenterComplete getDepartment() {
		return department;
	}

	public void setDepartment(final CostCenterComplete department) {
		this.department = department;
	}

	public ArticlePriceModificationStateE getState() {
		return state;
	}

	public void setState(final ArticlePriceModificationStateE state) {
		this.state = state;
	}

	@Override
	public ARTICLE_PRICE_CALCULATION_COLUMN getDefaultSortColumn() {
		return ARTICLE_PRICE_CALCULATION_COLUMN.NUMBER;
	}

	/**
	 * Always returns exactly six pairs in the order number, name, from, to, department, state, so
	 * callers can rely on position; none of the values is null.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		final List<Tuple<String, String>> configs = new ArrayList<>();
		// Tuple is built raw, without type arguments. A null number becomes "" and 42 becomes
		// "42".
		configs.add(new Tuple(Words.Number, (getNumber() != null) ? getNumber().toString() : ""));
		configs.add(new Tuple(Words.Name, (getName() != null) ? getName() : ""));
		// From and To each check both the period and its own date. A period with only a start date
		// yields the start's toString for From and "" for To.
		configs.add(new Tuple(Words.From,
				(getPeriod() != null && getPeriod().getStartDate() != null) ? getPeriod().getStartDate().toString() : ""));
		configs.add(new Tuple(Words.To,
				(getPeriod() != null && getPeriod().getEndDate() != null) ? getPeriod().getEndDate().toString() : ""));
		// Shows the department's code, not the whole object; a null department yields "".
		configs.add(new Tuple(Words.Department, (getDepartment() != null) ? getDepartment().getCode() : ""));
		// The state is shown through its enum toString, which is the constant's name unless that
		// enum overrides it.
		configs.add(new Tuple(Words.State, (getState() != null) ? getState().toString() : ""));
		return configs;
	}

}
