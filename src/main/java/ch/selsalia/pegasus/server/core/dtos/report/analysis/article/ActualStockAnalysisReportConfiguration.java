/*
 * Settings for the ActualStock report, bound to XML through its fields: ten boolean flags, a stock
 * due date, an optional store and a nullable attribute for customer-owned zero stock. Each field
 * has a plain getter and setter. getConfiguration lists every field as a labelled entry, reading
 * the store through its code.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

/**
 * As a root element this class can be marshalled on its own; with FIELD access every non-static,
 * non-transient field maps to XML named after the field, so renaming a field changes the XML form.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ActualStockAnalysisReportConfiguration extends ABasicArticleReportConfiguration {

	/**
	 * Primitive flags default to false, so an XML document that omits one of these elements yields
	 * false rather than an unset state.
	 */
	private boolean includeCustomerData;

	private boolean includeCosts;

	private boolean hideZeroStock;

	private boolean splitByCharge;

	private boolean includeLastInventoryAndTransaction;

	private boolean includeTransactionSheet;

	private boolean includeIrrgularities;

	private boolean deactivateRequisitionPreparation;

	private boolean deactivateRequisitionAcceptation;

	private boolean onlyMainStores;

	/**
	 * Converted to and from its XML text by SqlDateAdapter; getConfiguration shows it under the
	 * label Stock at.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date dueDateStore;

	/**
	 * Optional; when null, getConfiguration puts an empty string in place of the store code.
	 */
	private StoreLight store;

	/**
	 * Stored as an XML attribute rather than an element, and kept as a Boolean so that a missing
	 * attribute stays null, which differs from an explicit false; that null is passed on unchanged
	 * to the configuration list.
	 */
	@XmlAttribute
	private Boolean insertZeroStockForCustomerOwned;

	/**
	 * Fixes the report type to ActualStock; nothing else is set here.
	 */
	public ActualStockAnalysisReportConfiguration() {
		super(BasicArticleAnalysisReportType.ActualStock);
	}

	/**
	 * @return the includeCustomerData
	 */
	public boolean getIncludeCustomerData() {
		return this.includeCustomerData;
	}

	/**
	 * @param includeCustomerData the includeCustomerData to set
	 */
	public void setIncludeCustomerData(boolean includeCustomerData) {
		this.includeCustomerData = includeCustomerData;
	}

	/**
	 * @return the hideZeroStock
	 */
	public boolean getHideZeroStock() {
		return this.hideZeroStock;
	}

	/**
	 * @param hideZeroStock the hideZeroStock to set
	 */
	public void setHideZeroStock(boolean hideZeroStock) {
		this.hideZeroStock = hideZeroStock;
	}

	/**
	 * @return the includeCosts
	 */
	public boolean getIncludeCosts() {
		return this.includeCosts;
	}

	/**
	 * @param includeCosts the includeCosts to set
	 */
	public void setIncludeCosts(boolean includeCosts) {
		this.includeCosts = includeCosts;
	}

	public void setDueDateStore(Date dueDateStore) {
		this.dueDateStore = dueDateStore;
	}

	public Date getDueDateStore() {
		return this.dueDateStore;
	}

	/**
	 * @return the includeTransactionSheet
	 */
	public boolean getIncludeTransactionSheet() {
		return this.includeTransactionSheet;
	}

	/**
	 * @param includeTransactionSheet the includeTransactionSheet to set
	 */
	public void setIncludeTransactionSheet(boolean includeTransactionSheet) {
		this.includeTransactionSheet = includeTransactionSheet;
	}

	/**
	 * @return the splitByCharge
	 */
	public boolean getSplitByCharge() {
		return this.splitByCharge;
	}

	/**
	 * @param splitByCharge the splitByCharge to set
	 */
	public void setSplitByCharge(boolean splitByCharge) {
		this.splitByCharge = splitByCharge;
	}

	/**
	 * @return the includeLastInventoryAndTransaction
	 */
	public boolean getIncludeLastInventoryAndTransaction() {
		return this.includeLastInventoryAndTransaction;
	}

	/**
	 * @param includeLastInventoryAndTransaction the includeLastInventoryAndTransaction to set
	 */
	public void setIncludeLastInventoryAndTransaction(boolean includeLastInventoryAndTransaction) {
		this.includeLastInventoryAndTransaction = includeLastInventoryAndTransaction;
	}

	/**
	 * The accessor names keep the field's spelling includeIrrgularities, while the list label
	 * reads Include Irregularity.
	 */
	public boolean getIncludeIrrgularities() {
		return this.includeIrrgularities;
	}

	public void setIncludeIrrgularities(boolean includeIrrgularities) {
		this.includeIrrgularities = includeIrrgularities;
	}

	/**
	 * @return the deactivateRequisitionPreparation
	 */
	public boolean getDeactivateRequisitionPreparation() {
		return this.deactivateRequisitionPreparation;
	}

	/**
	 * @param deactivateRequisitionPreparation the deactivateRequisitionPreparation to set
	 */
	public void setDeactivateRequisitionPreparation(boolean deactivateRequisitionPreparation) {
		this.deactivateRequisitionPreparation = deactivateRequisitionPreparation;
	}

	/**
	 * @return the deactivateRequisitionAcceptation
	 */
	public boolean getDeactivateRequisitionAcceptation() {
		return this.deactivateRequisitionAcceptation;
	}

	/**
	 * @param deactivateRequisitionAcceptation the deactivateRequisitionAcceptation to set
	 */
	public void setDeactivateRequisitionAcceptation(boolean deactivateRequisitionAcceptation) {
		this.deactivateRequisitionAcceptation = deactivateRequisitionAcceptation;
	}

	public boolean getOnlyMainStores() {
		return this.onlyMainStores;
	}

	public void setOnlyMainStores(boolean onlyMainStores) {
		this.onlyMainStores = onlyMainStores;
	}

	/**
	 * @param store the store to set
	 */
	public void setStore(StoreLight store) {
		this.store = store;
	}

	/**
	 * @return the store
	 */
	public StoreLight getStore() {
		return this.store;
	}

	/**
	 * Accepts null, in which case JAXB leaves the attribute out when marshalling.
	 */
	public void setInsertZeroStockForCustomerOwned(Boolean insertZeroStockForCustomerOwned) {
		this.insertZeroStockForCustomerOwned = insertZeroStockForCustomerOwned;
	}

	/**
	* @return the insertZeroStockForCustomerOwned
	*/
	public Boolean getInsertZeroStockForCustomerOwned() {
		return this.insertZeroStockForCustomerOwned;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {
		// Appends one entry per field in a fixed order, using display labels that differ from the
		// field names, such as Stock at for dueDateStore; dueDateStore and
		// insertZeroStockForCustomerOwned may be null and are added as null values.
		list.add(new Tuple<String, Object>("include Customer Data", this.includeCustomerData));
		list.add(new Tuple<String, Object>("include Costs", this.includeCosts));
		list.add(new Tuple<String, Object>("Hide zero Stock", this.hideZeroStock));
		list.add(new Tuple<String, Object>("Stock at", this.dueDateStore));
		list.add(new Tuple<String, Object>("Split by Charge", this.splitByCharge));
		list.add(new Tuple<String, Object>("Include Last Inventory and Transaction", this.includeLastInventoryAndTransaction));
		list.add(new Tuple<String, Object>("Include Transaction Sheet", this.includeTransactionSheet));
		list.add(new Tuple<String, Object>("Include Irregularity", this.includeIrrgularities));
		list.add(new Tuple<String, Object>("Deactivate Requisition Preparation", this.deactivateRequisitionPreparation));
		list.add(new Tuple<String, Object>("Deactivate Requisition Acceptance", this.deactivateRequisitionAcceptation));
		list.add(new Tuple<String, Object>("Only Main Stores", this.onlyMainStores));
		list.add(new Tuple<String, Object>("Insert Zero Stock for Customer owned Article", this.insertZeroStockForCustomerOwned));
		// The store is reduced to its code, so a store with code ABC appears as the pair
		// Store/ABC, and no store appears as Store with an empty string.
		list.add(new Tuple<String, Object>("Store", this.store != null ? this.store.getCode() : ""));
	}

}
