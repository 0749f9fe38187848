/*
 * Holds the search criteria for article charge batches, whose results are typed as
 * ArticleChargeBatchComplete and sorted by the nested ARTICLE_CHARGE_BATCH_COLUMN enum inherited
 * through ADtoSearchConfiguration. Plain criteria (text, numbers, flags) are marshalled by JAXB as
 * XML attributes. Object references such as store, position, inventory, customer and the three
 * category levels are marked as client proxy nodes instead. Free-text setters pass their argument
 * through the inherited limitString before storing it. The other setters store the value
 * unchanged. getIdentifier and getDefaultSortColumn tell the generic search machinery which search
 * this is and how to order results when no column is chosen.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With XmlAccessType.FIELD, JAXB reads and writes the fields directly, so unmarshalling bypasses
 * the setters and the limitString step they apply.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleChargeBatchSearchConfiguration extends
		ADtoSearchConfiguration<ArticleChargeBatchComplete, ArticleChargeBatchSearchConfiguration.ARTICLE_CHARGE_BATCH_COLUMN> {

	/**
	 * Reference-typed criteria carry no XmlAttribute, so under FIELD access JAXB maps them as
	 * child elements; the PROXYNODE mode marks each one as a proxy node for client logic.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreLight currentStore;

	/**
	 * Only reaches this field through setArticleChargeNumber after limitString, unless set by JAXB
	 * directly.
	 */
	@XmlAttribute
	private String articleChargeNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	@XmlAttribute
	private String storePositionName;

	@XmlAttribute
	private String articleName;

	/**
	 * A numeric criterion, so unlike the text criteria its setter stores the value without
	 * limitString.
	 */
	@XmlAttribute
	private Integer articleNumber;

	@XmlAttribute
	private String customerArticleNumber;

	@XmlAttribute
	private String supplierArticleNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryReference inventory;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryReference mainCategory;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryReference mainGroup;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryReference subGroup;

	/**
	 * The Boolean flags stay null until set, which gives them three states (null, true, false)
	 * rather than two.
	 */
	@XmlAttribute
	private Boolean bonded;

	@XmlAttribute
	private Boolean inUse;

	/**
	 * The only criterion here with a non-null default: a new configuration starts with this flag
	 * true.
	 */
	@XmlAttribute
	private Boolean hideCountedArticles = true;

	@XmlAttribute
	private Boolean onlyArticleWithTransactionsAllowed;

	/**
	 * Fixed per class; the generic search layer can use this constant to tell this configuration
	 * apart from other search types.
	 */
	public SearchImplType getIdentifier() {
		return SearchImplType.ARTICLE_CHARGE_BATCH;
	}

	public void setOnlyArticleWithTransactionsAllowed(Boolean onlyArticleWithTransactionsAllowed) {
		this.onlyArticleWithTransactionsAllowed = onlyArticleWithTransactionsAllowed;
	}

	public Boolean getOnlyArticleWithTransactionsAllowed() {
		return this.onlyArticleWithTransactionsAllowed;
	}

	/**
	 * Lists the columns results can be sorted by; EXPIRE_DATE is the one returned as the default.
	 */
	public enum ARTICLE_CHARGE_BATCH_COLUMN {
		NUMBER, NAME, EXPIRE_DATE, STORE_POSITION, ARTICLE_NO, CUSTOMER_ARTICLE_NO, ARTICLE_NAME;
	}

	public String getSupplierArticleNumber() {
		return supplierArticleNumber;
	}

	public void setSupplierArticleNumber(String supplierArticleNumber) {
		// Text criteria such as this one are run through the inherited limitString; the numeric
		// and reference setters are not.
		this.supplierArticleNumber = limitString(supplierArticleNumber);
	}

	public String getCustomerArticleNumber() {
		return customerArticleNumber;
	}

	public void setCustomerArticleNumber(String customerArticleNumber) {
		this.customerArticleNumber = limitString(customerArticleNumber);
	}

	public Integer getArticleNumber() {
		return articleNumber;
	}

	public void setArticleNumber(Integer articleNumber) {
		this.articleNumber = articleNumber;
	}

	public CustomerReference getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerReference customer) {
		this.customer = customer;
	}

	public ArticleCategoryReference getMainCategory() {
		return mainCategory;
	}

	public void setMainCategory(ArticleCategoryReference mainCategory) {
		this.mainCategory = mainCategory;
	}

	public ArticleCategoryReference getMainGroup() {
		return mainGroup;
	}

	public void setMainGroup(ArticleCategoryReference mainGroup) {
		this.mainGroup = mainGroup;
	}

	public ArticleCategoryReference getSubGroup() {
		return subGroup;
	}

	public void setSubGroup(ArticleCategoryReference subGroup) {
		this.subGroup = subGroup;
	}

	public StoreLight getCurrentStore() {
		return currentStore;
	}

	public void setCurrentStore(StoreLight currentStore) {
		this.currentStore = currentStore;
	}

	public String getArticleChargeNumber() {
		return articleChargeNumber;
	}

	public void setArticleChargeNumber(String articleChargeNumber) {
		this.articleChargeNumber = limitString(articleChargeNumber);
	}

	public void setStorePosition(StorePositionLight storePosition) {
		this.storePosition = storePosition;
	}

	public StorePositionLight getStorePosition() {
		return storePosition;
	}

	public void setArticleName(final String articleName) {
		this.articleName = limitString(articleName);
	}

	public String getArticleName() {
		return this.articleName;
	}

	public String getStorePositionName() {
		return storePositionName;
	}

	public void setStorePositionName(final String storePositionName) {
		this.storePositionName = limitString(storePositionName);
	}

	@Override
	public ARTICLE_CHARGE_BATCH_COLUMN getDefaultSortColumn() {
		// When no sort column is chosen, results fall back to the expiry date column.
		return ARTICLE_CHARGE_BATCH_COLUMN.EXPIRE_DATE;
	}

	public InventoryReference getInventory() {
		return inventory;
	}

	public void setInventory(InventoryReference inventory) {
		this.inventory = inventory;
	}

	/**
	 * The parameter is named isBonded but is stored unchanged in the bonded field, including null.
	 */
	public void setBonded(final Boolean isBonded) {
		this.bonded = isBonded;
	}

	public Boolean getBonded() {
		return this.bonded;
	}

	public Boolean getHideCountedArticles() {
		return this.hideCountedArticles;
	}

	public void setHideCountedArticles(final Boolean hideCountedArticles) {
		// Passing null here replaces the true default and leaves the flag unset.
		this.hideCountedArticles = hideCountedArticles;
	}

	public Boolean getInUse() {
		return this.inUse;
	}

	public void setInUse(final Boolean inUse) {
		this.inUse = inUse;
	}

}
