package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.CustomerOwnedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.util.IncludeArticleFromStartInventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Transfer object for an inventory transition, marshalled through JAXB by field access, so XML
 * names follow the field names rather than the getters. The DTO annotation links it to the
 * InventoryTransition entity; renaming a field changes both the XML shape and that mapping.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryTransition")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class InventoryTransitionComplete extends InventoryTransitionLight {

	/**
	 * Marked IgnoreField, so the DTO mapping skips this list even though it is serialized to XML;
	 * the metamodel still lists it as startInventories, so that name must stay in step.
	 */
	@IgnoreField
	private List<InventoryTransitionEntryComplete> startInventories;

	/**
	 * Ignored by the DTO mapping like startInventories; the constructor sets it to an empty list,
	 * never null.
	 */
	@IgnoreField
	private List<InventoryTransitionEntryComplete> endInventories;

	/**
	 * Unlike the two inventory lists this one is not ignored, so it is carried through the DTO
	 * mapping as well as XML.
	 */
	private List<InventoryTransitionFileComplete> transitionReports;

	private TimestampPeriodComplete boundary;

	/**
	 * Every Boolean flag below is a boxed type that starts at false and is written as an XML
	 * attribute. Because the setters accept null, callers that unbox a getter result can still hit
	 * a NullPointerException.
	 */
	@XmlAttribute
	private Boolean includeCustomerData = false;

	@XmlAttribute
	private Boolean includeCustomsDocs = false;

	@XmlAttribute
	private Boolean includeIrregularity = false;

	@XmlAttribute
	private Boolean expandWithAllArticles = false;

	@XmlAttribute
	private Boolean storeBased = false;

	@XmlAttribute
	private Boolean includePrices = false;

	@XmlAttribute
	private Boolean includeComment = false;

	@XmlAttribute
	private Boolean includeAllComments = false;

	@XmlAttribute
	private Boolean showUninventorizedItemsInSum = false;

	@XmlAttribute
	private Boolean includeTransactionSheets = false;

	@XmlAttribute
	private Boolean includeMatDispo = false;

	/**
	 * Has its own getter and setter, separate from includeMatDispo; setting one never changes the
	 * other.
	 */
	@XmlAttribute
	private Boolean includeMatDispoData = false;
	
	@XmlAttribute
	private Boolean includeRejectedData = false;

	@XmlAttribute
	private Boolean includeGrammageAmount = false;

	@XmlAttribute
	private Boolean showIrregularityAsStore = false;

	@XmlAttribute
	private Boolean useInternalConsumptionDateForMovements = false;

	@XmlAttribute
	private Boolean includePurchaseWaste = false;

	@XmlAttribute
	private Boolean includeSupplierInfo = false;

	@XmlAttribute
	private Boolean includeFlights = false;

	@XmlAttribute
	private Boolean includeInventoryTransactions = false;

	@XmlAttribute
	private Boolean includeTradeGoodsAsCheckout = false;

	/**
	 * Marshalled through SqlTimestampAdapter because JAXB does not handle java.sql.Timestamp on
	 * its own; the same goes for internalConsumptionEnd.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp internalConsumptionStart;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp internalConsumptionEnd;

	/**
	 * Three independent category levels with no default; each may be null, and nothing here checks
	 * that group or subGroup belong to category.
	 */
	private ArticleCategoryComplete category;
	private ArticleCategoryComplete group;
	private ArticleCategoryComplete subGroup;
	
	/**
	 * Declared apart from the other flags but follows the same rule: an XML attribute starting at
	 * false.
	 */
	@XmlAttribute
	private Boolean includeChargeInOverview = false;

	/**
	 * Goes through the setters, so the three list fields start as empty, mutable ArrayLists. A
	 * document lacking these elements therefore yields empty lists, not null, unless a setter
	 * later stores null.
	 */
	public InventoryTransitionComplete() {
		this.setStartInventories(new ArrayList<InventoryTransitionEntryComplete>());
		this.setEndInventories(new ArrayList<InventoryTransitionEntryComplete>());
		this.setTransitionReports(new ArrayList<InventoryTransitionFileComplete>());
	}

	/**
	 * @return the includeComment
	 */
	public Boolean getIncludeComment() {
		return this.includeComment;
	}

	/**
	 * @param includeComment the includeComment to set
	 */
	public void setIncludeComment(Boolean includeComment) {
		this.includeComment = includeComment;
	}

	/**
	 * @return the startInventories
	 */
	public List<InventoryTransitionEntryComplete> getStartInventories() {
		// Returns the live list, not a copy; changes made by the caller show up in this object.
		return this.startInventories;
	}

	/**
	 * @param startInventories the startInventories to set
	 */
	public void setStartInventories(List<InventoryTransitionEntryComplete> startInventories) {
		// Stores the reference as given, null included, replacing the empty list from the
		// constructor.
		this.startInventories = startInventories;
	}

	/**
	 * @return the endInventories
	 */
	public List<InventoryTransitionEntryComplete> getEndInventories() {
		return this.endInventories;
	}

	/**
	 * @param endInventories the endInventories to set
	 */
	public void setEndInventories(List<InventoryTransitionEntryComplete> endInventories) {
		this.endInventories = endInventories;
	}

	/**
	 * @return the transitionReports
	 */
	public List<InventoryTransitionFileComplete> getTransitionReports() {
		return this.transitionReports;
	}

	/**
	 * @param transitionReports the transitionReports to set
	 */
	public void setTransitionReports(List<InventoryTransitionFileComplete> transitionReports) {
		this.transitionReports = transitionReports;
	}

	/**
	 * @return the boundary
	 */
	public TimestampPeriodComplete getBoundary() {
		return this.boundary;
	}

	/**
	 * @param boundary the boundary to set
	 */
	public void setBoundary(TimestampPeriodComplete boundary) {
		this.boundary = boundary;
	}

	/**
	 * @return the includeCustomerData
	 */
	public Boolean getIncludeCustomerData() {
		return this.includeCustomerData;
	}

	/**
	 * @param includeCustomerData the includeCustomerData to set
	 */
	public void setIncludeCustomerData(Boolean includeCustomerData) {
		this.includeCustomerData = includeCustomerData;
	}

	/**
	 * @return the includeCustomsDocs
	 */
	public Boolean getIncludeCustomsDocs() {
		return this.includeCustomsDocs;
	}

	/**
	 * @param includeCustomsDocs the includeCustomsDocs to set
	 */
	public void setIncludeCustomsDocs(Boolean includeCustomsDocs) {
		this.includeCustomsDocs = includeCustomsDocs;
	}

	/**
	 * @return the includeIrregularity
	 */
	public Boolean getIncludeIrregularity() {
		return this.includeIrregularity;
	}

	/**
	 * @param includeIrregularity the includeIrregularity to set
	 */
	public void setIncludeIrregularity(Boolean includeIrregularity) {
		this.includeIrregularity = includeIrregularity;
	}

	/**
	 * @return the expandWithAllArticles
	 */
	public Boolean getExpandWithAllArticles() {
		return this.expandWithAllArticles;
	}

	/**
	 * @param expandWithAllArticles the expandWithAllArticles to set
	 */
	public void setExpandWithAllArticles(Boolean expandWithAllArticles) {
		this.expandWithAllArticles = expandWithAllArticles;
	}

	/**
	 * @return the storeBased
	 */
	public Boolean getStoreBased() {
		return this.storeBased;
	}

	/**
	 * @param storeBased the storeBased to set
	 */
	public void setStoreBased(Boolean storeBased) {
		this.storeBased = storeBased;
	}

	/**
	 * @return the category
	 */
	public ArticleCategoryComplete getCategory() {
		return this.category;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(ArticleCategoryComplete category) {
		this.category = category;
	}

	/**
	 * @return the group
	 */
	public ArticleCategoryComplete getGroup() {
		return this.group;
	}

	/**
	 * @param group the group to set
	 */
	public void setGroup(ArticleCategoryComplete group) {
		this.group = group;
	}

	/**
	 * @return the subGroup
	 */
	public ArticleCategoryComplete getSubGroup() {
		return this.subGroup;
	}

	/**
	 * @param subGroup the subGroup to set
	 */
	public void setSubGroup(ArticleCategoryComplete subGroup) {
		this.subGroup = subGroup;
	}

	/**
	 * @return the includePrices
	 */
	public Boolean getIncludePrices() {
		return this.includePrices;
	}

	/**
	 * @param includePrices the includePrices to set
	 */
	public void setIncludePrices(Boolean includePrices) {
		this.includePrices = includePrices;
	}

	/**
	 * These six state enums carry no default and stay null until set; code reading them has to
	 * allow for null.
	 */
	private BondedStateE bonded;

	private DeletedStateE deleted;

	private NominatedStateE nominated;

	private CustomerOwnedStateE customerOwned;

	private IncludeArticleFromStartInventoryStateE includeArticleFromStartInventory;

	/**
	 * The field name says includeUnused but its type is InUseStateE; the accessor pair keeps that
	 * name, so the XML element is includeUnused.
	 */
	private InUseStateE includeUnused;

	/**
	 * @return the bonded
	 */
	public BondedStateE getBonded() {
		return this.bonded;
	}

	/**
	 * @param bonded the bonded to set
	 */
	public void setBonded(BondedStateE bonded) {
		this.bonded = bonded;
	}

	/**
	 * @return the deleted
	 */
	public DeletedStateE getDeleted() {
		return this.deleted;
	}

	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(DeletedStateE deleted) {
		this.deleted = deleted;
	}

	/**
	 * @return the nominated
	 */
	public NominatedStateE getNominated() {
		return this.nominated;
	}

	/**
	 * @param nominated the nominated to set
	 */
	public void setNominated(NominatedStateE nominated) {
		this.nominated = nominated;
	}

	/**
	 * @return the customerOwned
	 */
	public CustomerOwnedStateE getCustomerOwned() {
		return this.customerOwned;
	}

	/**
	 * @param customerOwned the customerOwned to set
	 */
	public void setCustomerOwned(CustomerOwnedStateE customerOwned) {
		this.customerOwned = customerOwned;
	}

	/**
	 * @return the includeArticleFromStartInventory
	 */
	public IncludeArticleFromStartInventoryStateE getIncludeArticleFromStartInventory() {
		return this.includeArticleFromStartInventory;
	}

	/**
	 * @param includeArticleFromStartInventory the includeArticleFromStartInventory to set
	 */
	public void setIncludeArticleFromStartInventory(IncludeArticleFromStartInventoryStateE includeArticleFromStartInventory) {
		this.includeArticleFromStartInventory = includeArticleFromStartInventory;
	}

	/**
	 * @return the includeUnused
	 */
	public InUseStateE getIncludeUnused() {
		return this.includeUnused;
	}

	/**
	 * @param includeUnused the includeUnused to set
	 */
	public void setIncludeUnused(InUseStateE includeUnused) {
		this.includeUnused = includeUnused;
	}

	/**
	 * @return the showUninventorizedItemsInSum
	 */
	public Boolean getShowUninventorizedItemsInSum() {
		return this.showUninventorizedItemsInSum;
	}

	/**
	 * @param showUninvenorizedItemsInSum the showUninventorizedItemsInSum to set
	 */
	public void setShowUninventorizedItemsInSum(Boolean showUninvenorizedItemsInSum) {
		// The parameter spelling differs from the field name; only the field name reaches the XML
		// and the metamodel.
		this.showUninventorizedItemsInSum = showUninvenorizedItemsInSum;
	}

	/**
	 * @return the includeTransactionSheets
	 */
	public Boolean getIncludeTransactionSheets() {
		return this.includeTransactionSheets;
	}

	/**
	 * @param includeTransactionSheets the includeTransactionSheets to set
	 */
	public void setIncludeTransactionSheets(Boolean includeTransactionSheets) {
		this.includeTransactionSheets = includeTransactionSheets;
	}

	/**
	 * @return the includeMatDispo
	 */
	public Boolean getIncludeMatDispo() {
		return this.includeMatDispo;
	}

	/**
	 * @param includeMatDispo the includeMatDispo to set
	 */
	public void setIncludeMatDispo(Boolean includeMatDispo) {
		this.includeMatDispo = includeMatDispo;
	}
	
	/**
	 * @return the includeMatDispoData
	 */
	public Boolean getIncludeMatDispoData() {
		return this.includeMatDispoData;
	}

	/**
	 * @param includeMatDispo the includeMatDispoData to set
	 */
	public void setIncludeMatDispoData(Boolean includeMatDispo) {
		// Writes includeMatDispoData, not includeMatDispo, whatever the parameter is called.
		this.includeMatDispoData = includeMatDispo;
	}
	
	/**
	 * @return the includeRejectedData
	 */
	public Boolean getIncludeRejectedData() {
		return this.includeRejectedData;
	}
	
	/**
	 * @param includeUnqaulifiedData the includeRejectedData to set
	 */
	public void setIncludeRejectedData(Boolean includeUnqaulifiedData) {
		// Writes includeRejectedData; the parameter name plays no part in serialization.
		this.includeRejectedData = includeUnqaulifiedData;
	}

	/**
	 * @return the includeGrammageAmount
	 */
	public Boolean getIncludeGrammageAmount() {
		return this.includeGrammageAmount;
	}

	/**
	 * @param incldueGrammageAmount the includeGrammageAmount to set
	 */
	public void setIncludeGrammageAmount(Boolean incldueGrammageAmount) {
		this.includeGrammageAmount = incldueGrammageAmount;
	}

	/**
	 * @return the useInternalConsumptionDateForMovements
	 */
	public Boolean getUseInternalConsumptionDateForMovements() {
		return this.useInternalConsumptionDateForMovements;
	}

	/**
	 * @param useInternalConsumptionDateForMovements the useInternalConsumptionDateForMovements to set
	 */
	public void setUseInternalConsumptionDateForMovements(Boolean useInternalConsumptionDateForMovements) {
		this.useInternalConsumptionDateForMovements = useInternalConsumptionDateForMovements;
	}

	/**
	 * @return the internalConsumptionStart
	 */
	public Timestamp getInternalConsumptionStart() {
		return this.internalConsumptionStart;
	}

	/**
	 * @param internalConsumptionStart the internalConsumptionStart to set
	 */
	public void setInternalConsumptionStart(Timestamp internalConsumptionStart) {
		this.internalConsumptionStart = internalConsumptionStart;
	}

	/**
	 * @return the internalConsumptionEnd
	 */
	public Timestamp getInternalConsumptionEnd() {
		return this.internalConsumptionEnd;
	}

	/**
	 * @param internalConsumptionEnd the internalConsumptionEnd to set
	 */
	public void setInternalConsumptionEnd(Timestamp internalConsumptionEnd) {
		this.internalConsumptionEnd = internalConsumptionEnd;
	}

	/**
	 * @return the showIrregularityAsStore
	 */
	public Boolean getShowIrregularityAsStore() {
		return this.showIrregularityAsStore;
	}

	/**
	 * @param showIrregularityAsStore the showIrregularityAsStore to set
	 */
	public void setShowIrregularityAsStore(Boolean showIrregularityAsStore) {
		this.showIrregularityAsStore = showIrregularityAsStore;
	}

	/**
	 * @return the includePurchaseWaste
	 */
	public Boolean getIncludePurchaseWaste() {
		return this.includePurchaseWaste;
	}

	/**
	 * @param includePurchaseWaste the includePurchaseWaste to set
	 */
	public void setIncludePurchaseWaste(Boolean includePurchaseWaste) {
		this.includePurchaseWaste = includePurchaseWaste;
	}

	/**
	 * @return the includeAllComments
	 */
	public Boolean getIncludeAllComments() {
		return this.includeAllComments;
	}

	/**
	 * @param includeAllComments the includeAllComments to set
	 */
	public void setIncludeAllComments(Boolean includeAllComments) {
		this.includeAllComments = includeAllComments;
	}

	/**
	 * @return the includeSupplierInfo
	 */
	public Boolean getIncludeSupplierInfo() {
		return this.includeSupplierInfo;
	}

	/**
	 * @param includeSupplierInfo the includeSupplierInfo to set
	 */
	public void setIncludeSupplierInfo(Boolean includeSupplierInfo) {
		this.includeSupplierInfo = includeSupplierInfo;
	}

	/**
	 * @return the includeFlights
	 */
	public Boolean getIncludeFlights() {
		return this.includeFlights;
	}

	/**
	 * @param includeFlights the includeFlights to set
	 */
	public void setIncludeFlights(Boolean includeFlights) {
		this.includeFlights = includeFlights;
	}

	/**
	 * @return the includeInventoryTransactions
	 */
	public Boolean getIncludeInventoryTransactions() {
		return this.includeInventoryTransactions;
	}

	/**
	 * @param includeInventoryTransactions the includeInventoryTransactions to set
	 */
	public void setIncludeInventoryTransactions(Boolean includeInventoryTransactions) {
		this.includeInventoryTransactions = includeInventoryTransactions;
	}

	/**
	 * @return the includeTradeGoodsAsCheckout
	 */
	public Boolean getIncludeTradeGoodsAsCheckout() {
		return this.includeTradeGoodsAsCheckout;
	}

	/**
	 * @param includeTradeGoodsAsCheckout the includeTradeGoodsAsCheckout to set
	 */
	public void setIncludeTradeGoodsAsCheckout(Boolean includeTradeGoodsAsCheckout) {
		this.includeTradeGoodsAsCheckout = includeTradeGoodsAsCheckout;
	}

	/**
	 * @return the includeChargeInOverview
	 */
	public Boolean getIncludeChargeInOverview() {
		// The only getter here that reads the field without this.; the result is identical.
		return includeChargeInOverview;
	}

	/**
	 * @param includeChargeInOverview the includeChargeInOverview to set
	 */
	public void setIncludeChargeInOverview(Boolean includeChargeInOverview) {
		this.includeChargeInOverview = includeChargeInOverview;
	}

}
