/*
 * One imported article line, mapped to the MigrosArticlePositionImport entity, held in the
 * positions list of an article-data import. It links a product to its price, a price unit, a
 * logistics unit, a trade unit and a customer unit, with a whole-number factor for each of the
 * last two. With field access, the scalar fields marked @XmlAttribute become XML attributes, and
 * the product, price and units become nested elements. All getters and setters store and return
 * the given objects as they are, with no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.migros.MigrosArticlePositionImport")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MigrosArticlePositionImportComplete extends ADTO {

	/**
	 * The product is marked PROXYNODE for client logic, as the creation user is in
	 * MigrosDataComplete.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	private PriceComplete price;

	/**
	 * The unit in which the price is expressed; it is stored apart from the three other units and
	 * may differ from them.
	 */
	private UnitComplete priceUnit;

	private UnitComplete logisticsUnit;

	private UnitComplete tradeUnit;

	/**
	 * A boxed Long written as an attribute; it stays null when absent, and nothing here checks its
	 * sign or relates it to another unit.
	 */
	@XmlAttribute
	private Long tradeUnitFactor;

	private UnitComplete customerUnit;

	/**
	 * Like tradeUnitFactor, it is paired with customerUnit only by convention; the class does not
	 * require both to be set together.
	 */
	@XmlAttribute
	private Long customerUnitFactor;

	/**
	 * Validity of this single line, separate from the record-level validity flag in
	 * MigrosDataComplete; being boxed, it can be null as well as true or false.
	 */
	@XmlAttribute
	private Boolean valid;

	/**
	 * @return the logisticsUnit
	 */
	public UnitComplete getLogisticsUnit() {
		return this.logisticsUnit;
	}

	/**
	 * @param logisticsUnit
	 *            the logisticsUnit to set
	 */
	public void setLogisticsUnit(UnitComplete logisticsUnit) {
		this.logisticsUnit = logisticsUnit;
	}

	/**
	 * @return the tradeUnit
	 */
	public UnitComplete getTradeUnit() {
		return this.tradeUnit;
	}

	/**
	 * @param tradeUnit
	 *            the tradeUnit to set
	 */
	public void setTradeUnit(UnitComplete tradeUnit) {
		this.tradeUnit = tradeUnit;
	}

	/**
	 * @return the tradeUnitFactor
	 */
	public Long getTradeUnitFactor() {
		return this.tradeUnitFactor;
	}

	/**
	 * @param tradeUnitFactor
	 *            the tradeUnitFactor to set
	 */
	public void setTradeUnitFactor(Long tradeUnitFactor) {
		this.tradeUnitFactor = tradeUnitFactor;
	}

	/**
	 * @return the customerUnit
	 */
	public UnitComplete getCustomerUnit() {
		return this.customerUnit;
	}

	/**
	 * @param customerUnit
	 *            the customerUnit to set
	 */
	public void setCustomerUnit(UnitComplete customerUnit) {
		this.customerUnit = customerUnit;
	}

	/**
	 * @return the customerUnitFactor
	 */
	public Long getCustomerUnitFactor() {
		return this.customerUnitFactor;
	}

	/**
	 * @param customerUnitFactor
	 *            the customerUnitFactor to set
	 */
	public void setCustomerUnitFactor(Long customerUnitFactor) {
		this.customerUnitFactor = customerUnitFactor;
	}

	/**
	 * @return the product
	 */
	public ProductComplete getProduct() {
		return this.product;
	}

	/**
	 * @param product
	 *            the product to set
	 */
	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	/**
	 * @return the price
	 */
	public PriceComplete getPrice() {
		return this.price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	/**
	 * @return the priceUnit
	 */
	public UnitComplete getPriceUnit() {
		return this.priceUnit;
	}

	/**
	 * @param priceUnit
	 *            the priceUnit to set
	 */
	public void setPriceUnit(UnitComplete priceUnit) {
		this.priceUnit = priceUnit;
	}

	/**
	 * @return the valid
	 */
	public Boolean getValid() {
		return this.valid;
	}

	/**
	 * @param valid
	 *            the valid to set
	 */
	public void setValid(Boolean valid) {
		this.valid = valid;
	}

}
