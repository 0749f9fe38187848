/*
 * Represents a portion of an article charge taken in production: the basic article, the article
 * charge, the store position and the quantity taken. Unlike the Part2 and Part3 variants, it keeps
 * no booked flag. JAXB reads and writes the private fields directly, and the accessors only store
 * or return references.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Maps to the ArticleChargePart entity through this string, which must be kept in step with the
 * entity's fully qualified name.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.consumption.ArticleChargePart")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleChargePartComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeLight charge;

	/**
	 * quantity is the only field here without a node-mode annotation.
	 */
	private QuantityComplete quantity;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	/**
	 * @return the storePosition
	 */
	public StorePositionLight getStorePosition() {
		return this.storePosition;
	}

	/**
	 * @param storePosition the storePosition to set
	 */
	public void setStorePosition(StorePositionLight storePosition) {
		this.storePosition = storePosition;
	}

	/**
	 * @return the charge
	 */
	public ArticleChargeLight getCharge() {
		return this.charge;
	}

	/**
	 * @param charge the charge to set
	 */
	public void setCharge(ArticleChargeLight charge) {
		this.charge = charge;
	}

	/**
	 * @return the quantity
	 */
	public QuantityComplete getQuantity() {
		return this.quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(QuantityComplete quantity) {
		this.quantity = quantity;
	}

	/**
	 * @param article the article to set
	 */
	public void setArticle(BasicArticleLight article) {
		// Keeps the given reference, not a copy, so later changes to the article object are
		// visible through this DTO.
		this.article = article;
	}

	/**
	 * @return the article
	 */
	public BasicArticleLight getArticle() {
		return this.article;
	}

}
