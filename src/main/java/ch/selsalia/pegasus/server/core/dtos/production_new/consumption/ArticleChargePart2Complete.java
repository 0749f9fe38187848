/*
 * Describes one article-charge share used in production consumption: which basic article, from
 * which article charge and store position, in what quantity, and whether it has been booked. JAXB
 * binds the fields directly, and the accessors read and write them unchanged. It has the same
 * shape as ArticleChargePart3Complete and differs from ArticleChargePartComplete only by the
 * booked flag.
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
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Points at the ArticleChargePart2 entity by a name string, which the compiler does not verify.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.consumption.ArticleChargePart2")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleChargePart2Complete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeLight charge;

	/**
	 * quantity is the one reference field without a node-mode annotation.
	 */
	private QuantityComplete quantity;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	/**
	 * booked is a boxed Boolean with three states: true, false, or null when never set. JAXB omits
	 * the attribute when it is null, so callers testing it must handle null before unboxing.
	 */
	@XmlAttribute
	private Boolean booked;

	/**
	 * @return the booked
	 */
	public Boolean getBooked() {
		return this.booked;
	}

	/**
	 * @param booked the booked to set
	 */
	public void setBooked(Boolean booked) {
		// Stores the value as given; passing null clears the flag back to unset.
		this.booked = booked;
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
	 * @return the article
	 */
	public BasicArticleLight getArticle() {
		return this.article;
	}

	/**
	 * @param article the article to set
	 */
	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

}
