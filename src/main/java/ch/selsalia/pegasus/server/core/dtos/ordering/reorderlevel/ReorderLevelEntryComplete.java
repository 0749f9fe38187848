/*
 * DTO for one article line of a reorder level: which article it concerns and that article's daily
 * usage, both as a store quantity and as a plain quantity in the store unit. ReorderLevelComplete
 * holds a list of these. No constructor sets anything, so every field stays null until its setter
 * is called.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The {@link ReorderLevelEntryComplete} represents a single Article Entry in the 
 * reorder level. 
 * 
 * @see {@link ReorderLevelComplete}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.reorderlevel.ReorderLevelEntry")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ReorderLevelEntryComplete extends ADTO {

	/**
	 * The Article in the reorder level
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;
	
	/**
	 * The Articles daily usage
	 */
	private StoreQuantityComplete dailyUsage;
	
	/**
	 * The Articles daily usage in the store unit
	 */
	@IgnoreField
	private QuantityComplete dailyUsageInStoreUnit;

	public BasicArticleLight getArticle() {
		return article;
	}

	/**
	 * Stores the reference as given; no copy or null check is made.
	 */
	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public StoreQuantityComplete getDailyUsage() {
		return dailyUsage;
	}

	public void setDailyUsage(StoreQuantityComplete dailyUsage) {
		this.dailyUsage = dailyUsage;
	}

	public QuantityComplete getDailyUsageInStoreUnit() {
		return dailyUsageInStoreUnit;
	}

	public void setDailyUsageInStoreUnit(QuantityComplete dailyUsageInStoreUnit) {
		this.dailyUsageInStoreUnit = dailyUsageInStoreUnit;
	}
	
}
