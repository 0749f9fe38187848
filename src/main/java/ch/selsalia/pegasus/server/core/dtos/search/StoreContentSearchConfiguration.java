/*
 * Holds the filter criteria for searching store position content, with
 * StorePositionContentComplete rows sortable by STORE_POSITION_CONTENT_COLUMN. Fields are
 * independent and are changed only through their setters. The three free-text criteria pass
 * through limitString on the way in, and everything else is stored as given. Store, inventory, the
 * three category references and customer are marked PROXYNODE, while names, numbers and flags
 * travel as XML attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access, values unmarshalled from XML go straight into the fields and skip the
 * limitString calls in the setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StoreContentSearchConfiguration extends
		ADtoSearchConfiguration<StorePositionContentComplete, StoreContentSearchConfiguration.STORE_POSITION_CONTENT_COLUMN> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreReference store;

	@XmlAttribute
	private String articleName;

	@XmlAttribute
	private String storePositionName;

	/**
	 * Integer here, while customerArticleNumber is a String; the setter names its parameter
	 * number.
	 */
	@XmlAttribute
	private Integer articleNumber;

	@XmlAttribute
	private String customerArticleNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryReference inventory;

	/**
	 * A nullable Boolean here, unlike the BondedStateE enum in the stock transaction search, so
	 * null, false and true are three separate cases.
	 */
	@XmlAttribute
	private Boolean bonded;

	@XmlAttribute
	private Boolean inUse;

	/**
	 * mainCategory, mainGroup and subGroup share ArticleCategoryReference, so only the field they
	 * sit in decides which grouping a reference filters on.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryReference mainCategory;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryReference mainGroup;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryReference subGroup;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;

	/**
	 * The only field with an initializer, so a fresh or unmarshalled configuration without this
	 * attribute starts at true.
	 */
	@XmlAttribute
	private Boolean hideCountedArticles = true;

	/**
	 * No initializer, so it is null until set. The field and accessor spelling must stay as it is
	 * to keep the XML attribute name unchanged.
	 */
	@XmlAttribute
	private Boolean canCreateTransation;

	/**
	 * LAST_INVENTORY is a sort key with no matching filter field in this class.
	 */
	public enum STORE_POSITION_CONTENT_COLUMN {
		STORE_POSITION,
		ARTICLE_NAME,
		ARTICLE_NUMBER,
		LAST_INVENTORY,
		CUSTOMER_ARTICLE_NUMBER;
	}

	public Boolean getBonded() {
		return this.bonded;
	}

	public void setBonded(final Boolean bonded) {
		this.bonded = bonded;
	}

	/**
	 * Fixed at STORE_POSITION whatever criteria are set.
	 */
	@Override
	public STORE_POSITION_CONTENT_COLUMN getDefaultSortColumn() {
		return STORE_POSITION_CONTENT_COLUMN.STORE_POSITION;
	}

	public Boolean getCanCreateTransation() {
		return this.canCreateTransation;
	}

	public void setCanCreateTransation(final Boolean canCreateTransation) {
		this.canCreateTransation = canCreateTransation;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.STORE_CONTENT;
	}

	public ArticleCategoryReference getMainCategory() {
		return this.mainCategory;
	}

	public void setMainCategory(final ArticleCategoryReference mainCategory) {
		this.mainCategory = mainCategory;
	}

	public void setArticleNumber(final Integer number) {
		this.articleNumber = number;
	}

	public Integer getArticleNumber() {
		return this.articleNumber;
	}

	public ArticleCategoryReference getMainGroup() {
		return this.mainGroup;
	}

	public void setMainGroup(final ArticleCategoryReference mainGroup) {
		this.mainGroup = mainGroup;
	}

	public ArticleCategoryReference getSubGroup() {
		return this.subGroup;
	}

	public void setSubGroup(final ArticleCategoryReference subGroup) {
		this.subGroup = subGroup;
	}

	public CustomerReference getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerReference customer) {
		this.customer = customer;
	}

	public StoreReference getStore() {
		return this.store;
	}

	public void setStore(final StoreReference store) {
		this.store = store;
	}

	public String getArticleName() {
		return this.articleName;
	}

	/**
	 * Like the other two text setters, stores the result of limitString instead of the raw
	 * argument.
	 */
	public void setArticleName(final String articleName) {
		this.articleName = limitString(articleName);
	}

	public String getStorePositionName() {
		return this.storePositionName;
	}

	public void setStorePositionName(final String storePositionName) {
		this.storePositionName = limitString(storePositionName);
	}

	public String getCustomerArticleNumber() {
		return this.customerArticleNumber;
	}

	public void setCustomerArticleNumber(final String customerArticleNumber) {
		this.customerArticleNumber = limitString(customerArticleNumber);
	}

	public InventoryReference getInventory() {
		return this.inventory;
	}

	public void setInventory(final InventoryReference inventory) {
		this.inventory = inventory;
	}

	public Boolean getHideCountedArticles() {
		return this.hideCountedArticles;
	}

	/**
	 * Accepts null, which replaces the default true with null.
	 */
	public void setHideCountedArticles(final Boolean hideCountedArticles) {
		this.hideCountedArticles = hideCountedArticles;
	}

	public Boolean getInUse() {
		return this.inUse;
	}

	public void setInUse(final Boolean inUse) {
		this.inUse = inUse;
	}

}
