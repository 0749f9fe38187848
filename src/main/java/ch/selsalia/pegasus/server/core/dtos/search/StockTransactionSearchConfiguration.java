/*
 * Holds the filter criteria for a stock transaction search as a JAXB-bound bean. Each field is one
 * optional criterion, written by its setter and read back by its getter, with no logic linking one
 * field to another. Single object references are marked PROXYNODE and the store list PROXYLIST.
 * Flags, the count and the document id are XML attributes, and the other objects become child
 * elements. The class fills in ADtoSearchConfiguration with StockTransactionComplete as the result
 * type and TRANSACTION_COLUMN as the sort key. It names itself through getIdentifier and sorts by
 * article number unless the caller chooses another column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * FIELD access makes JAXB read and write the private fields directly, so unmarshalling never calls
 * the setters below. Any value limitString would apply in a setter is therefore skipped for values
 * that arrive from XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StockTransactionSearchConfiguration extends
		ADtoSearchConfiguration<StockTransactionComplete, StockTransactionSearchConfiguration.TRANSACTION_COLUMN> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeReference charge;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserReference user;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreReference store;

	/**
	 * The only collection criterion, and the only field marked PROXYLIST instead of PROXYNODE.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<StoreReference> stores;

	/**
	 * Starts as false, so a configuration unmarshalled without this attribute keeps false. A
	 * setter call with null still leaves it null, so readers cannot assume a non-null value.
	 */
	@XmlAttribute
	private Boolean invertStores = false;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryReference inventory;

	/**
	 * Unlike the other flags this one starts as true, so a caller has to turn it off explicitly.
	 */
	@XmlAttribute
	private Boolean filterDuplicateInventoryTransactions = true;

	/**
	 * Not marked XmlAttribute, so with FIELD access this enum, like the periods and the customs
	 * document type, is written as a child element.
	 */
	private StockTransactionTypeE type;

	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierReference supplier;

	/**
	 * Has no initializer, so it stays null until set; null, false and true are three distinct
	 * states.
	 */
	@XmlAttribute
	private Boolean updateAfterChange;

	private BondedStateE bonded;

	@Deprecated
	@XmlAttribute
	private Boolean checkinOnly;

	/**
	 * Holds a count, not a flag, despite its name. Null means no count was given.
	 */
	@XmlAttribute
	private Integer showOnlyLatest;

	private TimestampPeriodComplete timestampPeriod;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flight;

	/**
	 * Like invertStores it starts as false rather than null.
	 */
	@XmlAttribute
	private Boolean includeAllTransactions = false;

	@XmlAttribute
	private String customsDocumentId;

	private CustomsDocumentTypeComplete customsDocumentType;

	public Boolean getUpdateAfterChange() {
		return this.updateAfterChange;
	}

	public void setUpdateAfterChange(final Boolean updateAfterChange) {
		this.updateAfterChange = updateAfterChange;
	}

	/**
	 * Sort keys passed to ADtoSearchConfiguration as the second type argument. Any constant added
	 * here becomes a possible sort column without other changes in this class.
	 */
	public enum TRANSACTION_COLUMN {
		CHARGE,
		DATE,
		ARTICLE_NAME,
		ARTICLE_NUMBER,
		FLIGHT_DATE;
	}

	/**
	 * Returns a fixed tag that is the same for every instance. StoreContentSearchConfiguration
	 * returns STORE_CONTENT in the same way, so each configuration class has its own value.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.STOCK_TRANSACTION;
	}

	public void setCharge(final ArticleChargeReference charge) {
		this.charge = charge;
	}

	public ArticleChargeReference getCharge() {
		return this.charge;
	}

	public BasicArticleReference getArticle() {
		return this.article;
	}

	public void setArticle(final BasicArticleReference article) {
		this.article = article;
	}

	public UserReference getUser() {
		return this.user;
	}

	public void setUser(final UserReference user) {
		this.user = user;
	}

	public InventoryReference getInventory() {
		return this.inventory;
	}

	public void setInventory(final InventoryReference inventory) {
		this.inventory = inventory;
	}

	public Boolean getFilterDuplicateInventoryTransactions() {
		return this.filterDuplicateInventoryTransactions;
	}

	public void setFilterDuplicateInventoryTransactions(final Boolean filterDuplicateInventoryTransactions) {
		this.filterDuplicateInventoryTransactions = filterDuplicateInventoryTransactions;
	}

	public StoreReference getStore() {
		return this.store;
	}

	public void setStore(final StoreReference store) {
		this.store = store;
	}

	/**
	 * Used when no other column is chosen. It is a constant, so it does not depend on which
	 * criteria are set.
	 */
	@Override
	public TRANSACTION_COLUMN getDefaultSortColumn() {
		return TRANSACTION_COLUMN.ARTICLE_NUMBER;
	}

	public StockTransactionTypeE getType() {
		return this.type;
	}

	public void setType(final StockTransactionTypeE type) {
		this.type = type;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public SupplierReference Flight() {
		return this.supplier;
	}

	public SupplierReference getSupplier() {
		return this.supplier;
	}

	public void setSupplier(final SupplierReference supplier) {
		this.supplier = supplier;
	}

	public Integer getShowOnlyLatest() {
		return this.showOnlyLatest;
	}

	/**
	 * Stores the argument unchanged, with no range check, so zero, negative and null values reach
	 * the getter exactly as given.
	 */
	public void setShowOnlyLatest(final Integer showLatestAmount) {
		this.showOnlyLatest = showLatestAmount;
	}

	public BondedStateE getBonded() {
		return this.bonded;
	}

	public void setBonded(final BondedStateE bonded) {
		this.bonded = bonded;
	}

	@Deprecated
	public Boolean getCheckinOnly() {
		return this.checkinOnly;
	}

	@Deprecated
	public void setCheckinOnly(final Boolean checkinOnly) {
		this.checkinOnly = checkinOnly;
	}

	public TimestampPeriodComplete getTimestampPeriod() {
		return this.timestampPeriod;
	}

	public void setTimestampPeriod(final TimestampPeriodComplete timestampPeriod) {
		this.timestampPeriod = timestampPeriod;
	}

	public FlightReference getFlight() {
		return this.flight;
	}

	public void setFlight(final FlightReference flight) {
		this.flight = flight;
	}

	public List<StoreReference> getStores() {
		return this.stores;
	}

	/**
	 * Keeps the caller's list instance rather than a copy, so later changes made through either
	 * reference are visible to both.
	 */
	public void setStores(final List<StoreReference> stores) {
		this.stores = stores;
	}

	public Boolean getInvertStores() {
		return this.invertStores;
	}

	public void setInvertStores(final Boolean invertStores) {
		this.invertStores = invertStores;
	}

	public Boolean getIncludeAllTransactions() {
		return this.includeAllTransactions;
	}

	public void setIncludeAllTransactions(final Boolean includeAllTransactions) {
		this.includeAllTransactions = includeAllTransactions;
	}

	public String getCustomsDocumentId() {
		return this.customsDocumentId;
	}

	/**
	 * The only setter in this class that passes its argument through the inherited limitString
	 * before storing, so getCustomsDocumentId may return something other than the exact argument.
	 */
	public void setCustomsDocumentId(final String customsDocumentId) {
		this.customsDocumentId = limitString(customsDocumentId);
	}

	public CustomsDocumentTypeComplete getCustomsDocumentType() {
		return this.customsDocumentType;
	}

	public void setCustomsDocumentType(final CustomsDocumentTypeComplete customsDocumentType) {
		this.customsDocumentType = customsDocumentType;
	}

}
