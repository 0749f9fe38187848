/*
 * Holds the options for a stock export report: which stores, customer, supplier, bonded state,
 * period and due date to cover, which columns to include and how to sort. Every instance starts as
 * report type STOCK_EXPORT with XLSX output and an empty store list. Each option is a plain getter
 * and setter pair with no checks between them. JAXB reads and writes the fields directly, most
 * Boolean flags as XML attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StockReportConfiguration extends AReportConfiguration {

	private BondedStateE bonded;

	/**
	 * The flag fields are Boolean wrappers with explicit defaults. When an attribute is missing
	 * from the XML, JAXB leaves the value set by the initializer, so an unmarshalled instance
	 * keeps these defaults.
	 */
	@XmlAttribute
	private Boolean includeCustomerData = false;

	@XmlAttribute
	private Boolean printAllStores = false;

	/**
	 * Initialised to an empty ArrayList in the constructor, so getIncludedStores returns a
	 * non-null list unless setIncludedStores is called with null. The setter keeps the given list
	 * object itself.
	 */
	private List<StoreReference> includedStores;

	@XmlAttribute
	private Boolean positionBased = false;

	@XmlAttribute
	private Boolean emptySheet = false;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierReference supplier;

	@XmlAttribute
	private Boolean sortByCustomerNumber = false;

	@XmlAttribute
	private Boolean sortByArticleNumber = false;

	@XmlAttribute
	private Boolean sortByArticleName = false;

	/**
	 * Unlike the flags above it, includeAmount defaults to true, as do includeCustomerArticle,
	 * includeArticleConversion and includeCustomerArticleNumber below.
	 */
	@XmlAttribute
	private Boolean includeAmount = true;

	@XmlAttribute
	private Boolean includeZeroStockItems = false;

	@XmlAttribute
	private Boolean includeCustomerArticle = true;

	@XmlAttribute
	private Boolean includeArticleConversion = true;

	@XmlAttribute
	private Boolean includeArticleSupplierNumber = false;

	@XmlAttribute
	private Boolean includeCustomerArticleNumber = true;

	private PeriodComplete period;

	/**
	 * java.sql.Date has no no-argument constructor, so JAXB cannot bind it by itself;
	 * SqlDateAdapter converts it for XML.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date dueDateStore;

	/**
	 * Unlike the other flags, includePositions has no default. getIncludePositions returns null
	 * until it is set, and unboxing that result into a boolean throws NullPointerException.
	 */
	@XmlAttribute
	private Boolean includePositions;

	/**
	 * Fixes the report type to STOCK_EXPORT and the format to XLSX, and passes a null stylesheet.
	 * JAXB also uses this constructor when unmarshalling, so an unmarshalled instance starts from
	 * the same values.
	 */
	public StockReportConfiguration() {
		super(ReportTypeE.STOCK_EXPORT, ReportingOutputFormatE.XLSX, null);
		this.includedStores = new ArrayList<>();
	}

	public Boolean getSortByCustomerNumber() {
		return this.sortByCustomerNumber;
	}

	public void setSortByCustomerNumber(final Boolean sortByCustomerNumber) {
		this.sortByCustomerNumber = sortByCustomerNumber;
	}

	public Boolean getSortByArticleNumber() {
		return this.sortByArticleNumber;
	}

	public void setSortByArticleNumber(final Boolean sortByArticleNumber) {
		this.sortByArticleNumber = sortByArticleNumber;
	}

	public Boolean getSortByArticleName() {
		return this.sortByArticleName;
	}

	public void setSortByArticleName(final Boolean sortByArticleName) {
		this.sortByArticleName = sortByArticleName;
	}

	public Boolean getPositionBased() {
		return this.positionBased;
	}

	public void setPositionBased(final Boolean positionBased) {
		this.positionBased = positionBased;
	}

	public Boolean getEmptySheet() {
		return this.emptySheet;
	}

	public void setEmptySheet(final Boolean emptySheet) {
		this.emptySheet = emptySheet;
	}

	public CustomerReference getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerReference customer) {
		this.customer = customer;
	}

	public Boolean getIncludeCustomerData() {
		return this.includeCustomerData;
	}

	public void setIncludeCustomerData(final Boolean includeCustomerData) {
		this.includeCustomerData = includeCustomerData;
	}

	public BondedStateE getBonded() {
		return this.bonded;
	}

	public void setBonded(final BondedStateE bonded) {
		this.bonded = bonded;
	}

	public Boolean getPrintAllStores() {
		return this.printAllStores;
	}

	public void setPrintAllStores(final Boolean printAllStores) {
		this.printAllStores = printAllStores;
	}

	/**
	 * Returns the live list, so adding to the result changes this configuration's included stores.
	 */
	public List<StoreReference> getIncludedStores() {
		return this.includedStores;
	}

	public void setIncludedStores(final List<StoreReference> includedStores) {
		this.includedStores = includedStores;
	}

	public SupplierReference getSupplier() {
		return this.supplier;
	}

	public void setSupplier(final SupplierReference supplier) {
		this.supplier = supplier;
	}

	public Boolean getIncludeZeroStockItems() {
		return this.includeZeroStockItems;
	}

	public void setIncludeZeroStockItems(final Boolean includeZeroStockItems) {
		this.includeZeroStockItems = includeZeroStockItems;
	}

	public Boolean getIncludeCustomerArticle() {
		return this.includeCustomerArticle;
	}

	public void setIncludeCustomerArticle(final Boolean includeCustomerArticle) {
		this.includeCustomerArticle = includeCustomerArticle;
	}

	public Boolean getIncludeAmount() {
		return this.includeAmount;
	}

	public void setIncludeAmount(final Boolean includeAmount) {
		this.includeAmount = includeAmount;
	}

	public Boolean getIncludeArticleConversion() {
		return this.includeArticleConversion;
	}

	public void setIncludeArticleConversion(final Boolean includeArticleConversion) {
		this.includeArticleConversion = includeArticleConversion;
	}

	public Boolean getIncludeArticleSupplierNumber() {
		return this.includeArticleSupplierNumber;
	}

	public void setIncludeArticleSupplierNumber(final Boolean includeArticleSupplierNumber) {
		this.includeArticleSupplierNumber = includeArticleSupplierNumber;
	}

	public Boolean getIncludeCustomerArticleNumber() {
		return this.includeCustomerArticleNumber;
	}

	public void setIncludeCustomerArticleNumber(final Boolean includeCustomerArticleNumber) {
		this.includeCustomerArticleNumber = includeCustomerArticleNumber;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public Date getDueDateStore() {
		return this.dueDateStore;
	}

	public void setDueDateStore(final Date dueDateStore) {
		this.dueDateStore = dueDateStore;
	}

	public void setIncludePositions(final Boolean includePositions) {
		this.includePositions = includePositions;
	}

	public Boolean getIncludePositions() {
		return this.includePositions;
	}

}
