/*
 * Search filter DTO for product stock check-out groups, with ProductStockCheckoutGroupLight as the
 * result type and four sortable columns, of which NUMBER is the default. Through field access,
 * JAXB writes description, number and name as XML attributes and the other fields as elements. The
 * name and description setters store the result of the inherited limitString. getSearchConfig
 * renders the filter as label and value rows. Apart from the check-out period, it is built like
 * the check-in group configuration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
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
public class ProductStockCheckoutGroupSearchConfiguration
		extends ADtoSearchConfiguration<ProductStockCheckoutGroupLight, ProductStockCheckoutGroupSearchConfiguration.PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN> {

	public enum PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN {
		NUMBER, NAME, DATE, DEPARTMENT;
	}

	/**
	 * Marked as attributes, so these simple values appear on the root element instead of as child
	 * elements.
	 */
	@XmlAttribute
	private String description;
	@XmlAttribute
	private Integer number;
	@XmlAttribute
	private String name;
	/**
	 * The check-out date range, whose start and end are read one at a time in getSearchConfig.
	 */
	private PeriodComplete checkoutDate;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT_STOCK_CHECK_OUT_GROUP;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		// Stores what limitString returns rather than the argument itself. setName behaves the
		// same way, and setNumber does not.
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

	public PeriodComplete getCheckoutDate() {
		return checkoutDate;
	}

	public void setCheckoutDate(PeriodComplete checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	public UserLight getUser() {
		return this.user;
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
	public PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN getDefaultSortColumn() {
		return PRODUCT_STOCK_CHECK_OUT_GROUP_COLUMN.NUMBER;
	}

	/**
	 * Always returns five rows in this order: number, name, department code, check-out start and
	 * check-out end, with an empty string for any missing value. Example: number null, name "A", a
	 * department with code D1 and no period give the values empty, A, D1, empty, empty.
	 */
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> configs = new ArrayList<>();
		configs.add(new Tuple<>(Words.Number, this.getNumber() != null ? this.getNumber().toString() : ""));
		configs.add(new Tuple<>(Words.Name, this.getName() != null ? this.getName().toString() : ""));
		// The department appears by its code only.
		configs.add(new Tuple<>(Words.Department, this.getDepartment() != null ? this.getDepartment().getCode() : ""));
		// The null check on the period comes before getStartDate, so an unset range gives an empty
		// value instead of an exception.
		configs.add(new Tuple<>(Words.From,
				this.getCheckoutDate() != null && this.getCheckoutDate().getStartDate() != null
				? this.getCheckoutDate().getStartDate().toString()
						: ""));
		configs.add(new Tuple<>(Words.To,
				this.getCheckoutDate() != null && this.getCheckoutDate().getEndDate() != null
				? this.getCheckoutDate().getEndDate().toString()
						: ""));
		return configs;
	}
}
