/*
 * Search filter DTO for product stock check-in groups, with ProductStockCheckinGroupLight as the
 * result type and four sortable columns, defaulting to NUMBER. JAXB works on the fields directly,
 * writing description, number and name as XML attributes and the other fields as elements. The
 * setters for the string filters pass through the inherited limitString. getSearchConfig turns the
 * current filter into rows of label and value for display.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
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
public class ProductStockCheckinGroupSearchConfiguration
		extends ADtoSearchConfiguration<ProductStockCheckinGroupLight, ProductStockCheckinGroupSearchConfiguration.PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN> {

	public enum PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN {
		NUMBER, NAME, DATE, DEPARTMENT;
	}

	/**
	 * These three simple values become attributes of the root element rather than child elements
	 * in the XML form.
	 */
	@XmlAttribute
	private String description;
	@XmlAttribute
	private Integer number;
	@XmlAttribute
	private String name;
	/**
	 * The check-in date range, whose start and end bounds are read separately in getSearchConfig.
	 */
	private PeriodComplete checkinDate;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT_STOCK_CHECK_IN_GROUP;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		// Stores what the inherited limitString returns, not the raw argument. setName does the
		// same, while setNumber stores its value unchanged.
		this.description = limitString(description);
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
		this.name = limitString(name);
	}

	public PeriodComplete getCheckinDate() {
		return checkinDate;
	}

	public void setCheckinDate(PeriodComplete checkinDate) {
		this.checkinDate = checkinDate;
	}

	public UserLight getUser() {
		return user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	@Override
	public PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN getDefaultSortColumn() {
		return PRODUCT_STOCK_CHECK_IN_GROUP_COLUMN.NUMBER;
	}

	/**
	 * Builds exactly five label/value rows in a fixed order: number, name, department code, period
	 * start and period end. A null filter, or a period with a null bound, gives an empty string,
	 * so the row count never changes. Example: number 7, name null, no department and a period
	 * with only a start date give the values 7, empty, empty, the start date's toString, and
	 * empty.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<>(Words.Number, this.getNumber() != null ? this.getNumber().toString() : ""));
		configs.add(new Tuple<>(Words.Name, this.getName() != null ? this.getName().toString() : ""));
		// The department is shown by its code, not by the whole object.
		configs.add(new Tuple<>(Words.Department, this.getDepartment() != null ? this.getDepartment().getCode() : ""));
		// Both the period and its start must be non-null. Checking the period first avoids a
		// NullPointerException when no range was set.
		configs.add(new Tuple<>(Words.From,
				this.getCheckinDate() != null && this.getCheckinDate().getStartDate() != null
				? this.getCheckinDate().getStartDate().toString()
						: ""));
		configs.add(new Tuple<>(Words.To,
				this.getCheckinDate() != null && this.getCheckinDate().getEndDate() != null
				? this.getCheckinDate().getEndDate().toString()
						: ""));
		return configs;
	}
}
