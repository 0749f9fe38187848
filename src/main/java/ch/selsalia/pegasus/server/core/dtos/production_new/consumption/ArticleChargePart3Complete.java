/*
 * Holds one article-charge portion consumed in production, naming the basic article, its article
 * charge, the store position it comes from, the quantity and a booked flag. JAXB binds the fields
 * themselves, and each accessor reads or writes one field unchanged. The layout is identical to
 * ArticleChargePart2Complete; only the mapped entity differs.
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
 * The entity is named by a string, so renaming ArticleChargePart3 requires editing this value too.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.consumption.ArticleChargePart3")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleChargePart3Complete extends ADTO {

	/**
	 * The linked article, charge and store position use the light DTO variants, while quantity is
	 * a complete one.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeLight charge;

	private QuantityComplete quantity;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	/**
	 * booked is written as an XML attribute. Null is a valid third state besides true and false
	 * and is not written out. Unboxing it without a null check would throw NullPointerException.
	 */
	@XmlAttribute
	private Boolean booked;

	/**
	 * @return the booked
	 */
	public Boolean getBooked() {
		// Returns the boxed value, which may be null.
		return this.booked;
	}

	/**
	 * @param booked the booked to set
	 */
	public void setBooked(Boolean booked) {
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
