/*
 * Holds one article's line in a price calculation: the article, its old and new price, and a set
 * of computed figures (minimum, maximum, average, weighted average, total costs, total quantity
 * and a calculated price). Most of these figures are paired with the unit they are expressed in.
 * It is a plain JAXB-bound bean, so with field access every private field is marshalled directly.
 * Its getters and setters only read and write the fields, with no validation or copying. The DTO
 * annotation ties the bean to the ArticlePriceCalculationEntry entity, and the DTOField and
 * ClientLogicNodeMode annotations mark per-field rules.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceCalculationEntry")
public class ArticlePriceCalculationEntryComplete extends ADTO {

	/**
	 * Five fields are declared non-nullable: article, oldPrice, newPrice, oldPriceUnit and
	 * newPriceUnit. The computed figures carry no such constraint.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private BasicArticleLight article;

	@DTOField(nullable = false)
	private PriceComplete oldPrice;

	@DTOField(nullable = false)
	private PriceComplete newPrice;

	/**
	 * Each computed price is paired with a unit field further down, such as minPriceUnit, so a
	 * value and its unit belong together. totalCosts has no unit field, and totalQuantity is a
	 * quantity rather than a price.
	 */
	private PriceComplete minPrice;

	private PriceComplete maxPrice;

	private PriceComplete averagePrice;

	private PriceComplete weightedAveragePrice;

	private PriceComplete totalCosts;

	private QuantityComplete totalQuantity;

	private PriceComplete calcPrice;

	/**
	 * This is the only XML attribute in the class, so it is written on the element itself and
	 * every other field becomes a child element.
	 */
	@XmlAttribute
	private Integer numberOfAcceptations;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete oldPriceUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete newPriceUnit;

	/**
	 * Unlike the old and new price units, the unit fields from here on are not declared
	 * non-nullable.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete calcPriceUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete minPriceUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete maxPriceUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete averagePriceUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete weightedAveragePriceUnit;

	/**
	 * The accessors store and return the given references as they are, so changing a returned
	 * PriceComplete or UnitComplete changes this entry.
	 */
	public Integer getNumberOfAcceptations() {
		return this.numberOfAcceptations;
	}

	public void setNumberOfAcceptations(Integer numberOfAcceptations) {
		this.numberOfAcceptations = numberOfAcceptations;
	}

	public PriceComplete getMinPrice() {
		return this.minPrice;
	}

	public void setMinPrice(PriceComplete minPrice) {
		this.minPrice = minPrice;
	}

	public PriceComplete getMaxPrice() {
		return this.maxPrice;
	}

	public void setMaxPrice(PriceComplete maxPrice) {
		this.maxPrice = maxPrice;
	}

	public PriceComplete getAveragePrice() {
		return this.averagePrice;
	}

	public void setAveragePrice(PriceComplete averagePrice) {
		this.averagePrice = averagePrice;
	}

	public PriceComplete getWeightedAveragePrice() {
		return this.weightedAveragePrice;
	}

	public void setWeightedAveragePrice(PriceComplete weightedAveragePrice) {
		this.weightedAveragePrice = weightedAveragePrice;
	}

	public PriceComplete getTotalCosts() {
		return this.totalCosts;
	}

	public void setTotalCosts(PriceComplete totalCosts) {
		this.totalCosts = totalCosts;
	}

	public QuantityComplete getTotalQuantity() {
		return this.totalQuantity;
	}

	public void setTotalQuantity(QuantityComplete totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public UnitComplete getMinPriceUnit() {
		return this.minPriceUnit;
	}

	public void setMinPriceUnit(UnitComplete minPriceUnit) {
		this.minPriceUnit = minPriceUnit;
	}

	public UnitComplete getMaxPriceUnit() {
		return this.maxPriceUnit;
	}

	public void setMaxPriceUnit(UnitComplete maxPriceUnit) {
		this.maxPriceUnit = maxPriceUnit;
	}

	public UnitComplete getAveragePriceUnit() {
		return this.averagePriceUnit;
	}

	public void setAveragePriceUnit(UnitComplete averagePriceUnit) {
		this.averagePriceUnit = averagePriceUnit;
	}

	public UnitComplete getWeightedAveragePriceUnit() {
		return this.weightedAveragePriceUnit;
	}

	public void setWeightedAveragePriceUnit(UnitComplete weightedAveragePriceUnit) {
		this.weightedAveragePriceUnit = weightedAveragePriceUnit;
	}

	public UnitComplete getCalcPriceUnit() {
		return this.calcPriceUnit;
	}

	public void setCalcPriceUnit(UnitComplete calcPriceUnit) {
		this.calcPriceUnit = calcPriceUnit;
	}

	public PriceComplete getCalcPrice() {
		return this.calcPrice;
	}

	public void setCalcPrice(PriceComplete calcPrice) {
		this.calcPrice = calcPrice;
	}

	public UnitComplete getOldPriceUnit() {
		return this.oldPriceUnit;
	}

	public void setOldPriceUnit(UnitComplete oldPriceUnit) {
		this.oldPriceUnit = oldPriceUnit;
	}

	public UnitComplete getNewPriceUnit() {
		return this.newPriceUnit;
	}

	public void setNewPriceUnit(UnitComplete newPriceUnit) {
		this.newPriceUnit = newPriceUnit;
	}

	public BasicArticleLight getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public PriceComplete getOldPrice() {
		return this.oldPrice;
	}

	public void setOldPrice(PriceComplete oldPrice) {
		this.oldPrice = oldPrice;
	}

	public PriceComplete getNewPrice() {
		return this.newPrice;
	}

	public void setNewPrice(PriceComplete newPrice) {
		this.newPrice = newPrice;
	}

}
