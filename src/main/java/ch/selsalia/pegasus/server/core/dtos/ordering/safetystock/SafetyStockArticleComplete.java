/*
 * DTO for one article in a safety stock. It holds the article, its maximum and average daily usage
 * both as store quantities and as quantities in the main store, an override usage amount, maximum
 * and average delivery days, and the dates of the maximum usage and the maximum delivery days.
 * SafetyStockComplete keeps a list of these. JAXB binds the fields directly: it writes the two
 * delivery-day counts as XML attributes, converts the two dates through SqlDateAdapter, and turns
 * the remaining fields into elements.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * The {@link SafetyStockArticleComplete} represents a single article in the {@link SafetyStockComplete}. 
 * It holds information about the articles daily usage as well as the articles delivery time in days and it's 
 * maximum usage date and maximum delivery days date.
 * 
 * @see {@link SafetyStockComplete}
 * 
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.safetystock.SafetyStockArticle")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class SafetyStockArticleComplete extends ADTO {

	/**
	 * The article in scope for safety stock
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;
	
	/**
	 * The max daily usage of the article
	 */
	@IgnoreField
	private StoreQuantityComplete maxDailyUsage;
	
	/**
	 * The average daily usage of the article
	 */
	@IgnoreField
	private StoreQuantityComplete averageDailyUsage;
	
	/**
	 * The max daily usage of the article in the main store
	 */
	@IgnoreField
	private QuantityComplete maxDailyUsageInMainStore;
	
	/**
	 * The average daily usage of the article in the 
	 * main store
	 */
	@IgnoreField
	private QuantityComplete averageDailyUsageInMainStore;
	
	/**
	 * The overridden usage amount for the article
	 */
	@IgnoreField
	private QuantityComplete overrideUsageAmount;
	
	/**
	 * The max delivery days of an article in the safety stock
	 */
	@XmlAttribute
	private Long maxDeliveryDays;
	
	/**
	 * The average delivery days of an article in the safety stock
	 */
	@XmlAttribute
	private Long averageDeliveryDays;
	
	/**
	 * The {@link Date} of the max daily usage of the article.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date maxUsageDate;
	
	/**
	 * The {@link Date} of the max delivery days of the article.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date maxDeliveryDaysDate;

	/**
	 * maxDeliveryDays and averageDeliveryDays are boxed Longs, so null means no value was set, and
	 * callers that unbox them must handle that case.
	 */
	public Long getMaxDeliveryDays() {
		return maxDeliveryDays;
	}

	/**
	 * Accepts null, in which case JAXB leaves the attribute out of the XML.
	 */
	public void setMaxDeliveryDays(Long maxDeliveryDays) {
		this.maxDeliveryDays = maxDeliveryDays;
	}

	public Long getAverageDeliveryDays() {
		return averageDeliveryDays;
	}

	public void setAverageDeliveryDays(Long averageDeliveryDays) {
		this.averageDeliveryDays = averageDeliveryDays;
	}

	/**
	 * @return the maxUsageDate
	 */
	public Date getMaxUsageDate() {
		// java.sql.Date is mutable, so the caller receives the same object this DTO holds, and
		// changing it changes the DTO.
		return maxUsageDate;
	}

	/**
	 * @param maxUsageDate the maxUsageDate to set
	 */
	public void setMaxUsageDate(Date maxUsageDate) {
		// Stores the given Date object itself without a copy, so later changes the caller makes to
		// it show up here.
		this.maxUsageDate = maxUsageDate;
	}

	/**
	 * @return the maxDeliveryDaysDate
	 */
	public Date getMaxDeliveryDaysDate() {
		return maxDeliveryDaysDate;
	}

	/**
	 * @param maxDeliveryDaysDate the maxDeliveryDaysDate to set
	 */
	public void setMaxDeliveryDaysDate(Date maxDeliveryDaysDate) {
		this.maxDeliveryDaysDate = maxDeliveryDaysDate;
	}

	/**
	 * The article field carries the same ClientLogicNodeMode PROXYNODE marking as the article of
	 * ReorderLevelEntryComplete.
	 */
	public BasicArticleLight getArticle() {
		return article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public StoreQuantityComplete getMaxDailyUsage() {
		return maxDailyUsage;
	}

	public void setMaxDailyUsage(StoreQuantityComplete maxDailyUsage) {
		this.maxDailyUsage = maxDailyUsage;
	}

	public StoreQuantityComplete getAverageDailyUsage() {
		return averageDailyUsage;
	}

	public void setAverageDailyUsage(StoreQuantityComplete averageDailyUsage) {
		this.averageDailyUsage = averageDailyUsage;
	}

	public QuantityComplete getMaxDailyUsageInMainStore() {
		return maxDailyUsageInMainStore;
	}

	public void setMaxDailyUsageInMainStore(QuantityComplete maxDailyUsageInMainStore) {
		this.maxDailyUsageInMainStore = maxDailyUsageInMainStore;
	}

	public QuantityComplete getAverageDailyUsageInMainStore() {
		return averageDailyUsageInMainStore;
	}

	public void setAverageDailyUsageInMainStore(QuantityComplete averageDailyUsageInMainStore) {
		this.averageDailyUsageInMainStore = averageDailyUsageInMainStore;
	}

	/**
	 * In this class overrideUsageAmount is independent of the computed usages, and setting it
	 * changes none of the other fields.
	 */
	public QuantityComplete getOverrideUsageAmount() {
		return overrideUsageAmount;
	}

	public void setOverrideUsageAmount(QuantityComplete overrideUsageAmount) {
		this.overrideUsageAmount = overrideUsageAmount;
	}
	
}
