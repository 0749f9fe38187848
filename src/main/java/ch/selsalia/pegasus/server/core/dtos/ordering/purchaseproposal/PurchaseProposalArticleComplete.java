/*
 * Carries one article row of a purchase proposal: the article and its supplier plus eight quantity
 * figures, four as StoreQuantityComplete and four matching QuantityComplete values named for the
 * main store. The class only holds values through getters and setters and has no logic. Nothing
 * checks that the per-store and main-store figures agree, so whoever fills a row must keep them
 * consistent. PurchaseProposalComplete holds a list of these rows, and
 * PurchaseProposalArticleComplete_ names the same fields for metamodel use.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The DTO annotation names its entity class as a plain string, so moving or renaming that entity
 * requires changing this string too. Field access means JAXB reads and writes the fields directly,
 * not through the getters below.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.purchaseproposal.PurchaseProposalArticle")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseProposalArticleComplete extends ADTO {

	/**
	 * Article and supplier carry the PROXYNODE mode, unlike the quantity fields below, which are
	 * instead marked IgnoreField.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight supplier;

	/**
	 * Each store-level quantity has a QuantityComplete twin further down with the InMainStore
	 * suffix. When adding a new figure, add both fields and their matching entries in
	 * PurchaseProposalArticleComplete_.
	 */
	@IgnoreField
	private StoreQuantityComplete flightQuantity;
	@IgnoreField
	private StoreQuantityComplete stockQuantity;
	@IgnoreField
	private StoreQuantityComplete purchaseIncomingQuantity;
	@IgnoreField
	private StoreQuantityComplete orderQuantity;

	@IgnoreField
	private QuantityComplete orderQuantityInMainStore;
	@IgnoreField
	private QuantityComplete flightQuantityInMainStore;
	@IgnoreField
	private QuantityComplete stockQuantityInMainStore;
	@IgnoreField
	private QuantityComplete purchaseIncomingQuantityInMainStore;

	/**
	 * Accessors store and return references exactly as given, with no copy, default or null check,
	 * so a null passed to a setter comes back as null.
	 */
	public BasicArticleLight getArticle() {
		return article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public SupplierLight getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierLight supplier) {
		this.supplier = supplier;
	}

	public StoreQuantityComplete getFlightQuantity() {
		return flightQuantity;
	}

	public void setFlightQuantity(StoreQuantityComplete flightQuantity) {
		this.flightQuantity = flightQuantity;
	}

	public StoreQuantityComplete getStockQuantity() {
		return stockQuantity;
	}

	public void setStockQuantity(StoreQuantityComplete stockQuantity) {
		this.stockQuantity = stockQuantity;
	}

	public StoreQuantityComplete getPurchaseIncomingQuantity() {
		return purchaseIncomingQuantity;
	}

	public void setPurchaseIncomingQuantity(StoreQuantityComplete purchaseIncomingQuantity) {
		this.purchaseIncomingQuantity = purchaseIncomingQuantity;
	}

	public StoreQuantityComplete getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(StoreQuantityComplete orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public QuantityComplete getOrderQuantityInMainStore() {
		return orderQuantityInMainStore;
	}

	public void setOrderQuantityInMainStore(QuantityComplete orderQuantityInMainStore) {
		this.orderQuantityInMainStore = orderQuantityInMainStore;
	}

	public QuantityComplete getFlightQuantityInMainStore() {
		return flightQuantityInMainStore;
	}

	public void setFlightQuantityInMainStore(QuantityComplete flightQuantityInMainStore) {
		this.flightQuantityInMainStore = flightQuantityInMainStore;
	}

	public QuantityComplete getStockQuantityInMainStore() {
		return stockQuantityInMainStore;
	}

	public void setStockQuantityInMainStore(QuantityComplete stockQuantityInMainStore) {
		this.stockQuantityInMainStore = stockQuantityInMainStore;
	}

	public QuantityComplete getPurchaseIncomingQuantityInMainStore() {
		return purchaseIncomingQuantityInMainStore;
	}

	public void setPurchaseIncomingQuantityInMainStore(QuantityComplete purchaseIncomingQuantityInMainStore) {
		this.purchaseIncomingQuantityInMainStore = purchaseIncomingQuantityInMainStore;
	}

}
