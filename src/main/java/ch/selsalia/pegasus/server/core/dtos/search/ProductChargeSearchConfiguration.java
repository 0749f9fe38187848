/*
 * Carries the filters for a search over ProductChargeLight records as a JAXB object with field
 * access. The number is an XML attribute, the product is a PROXYNODE reference, and the charge
 * filter and period are nested elements. It mirrors the batch search without the name or store
 * filters, and no setter alters its input. Sorting defaults to NUMBER, its only column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductChargeSearchConfiguration extends
		ADtoSearchConfiguration<ProductChargeLight, ProductChargeSearchConfiguration.PRODUCT_CHARGE_COLUMN> {

	@XmlAttribute
	private Integer number;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductReference product;

	/**
	 * Defaults to ALL, so a fresh configuration has a filter value without any setter being
	 * called.
	 */
	private PRODUCT_CHARGE_FILTER_COLUMN chargeFilter = PRODUCT_CHARGE_FILTER_COLUMN.ALL;

	private PeriodComplete period;

	/**
	 * Same three constants as the batch search's PRODUCT_BATCH_FILTER_COLUMN, but a distinct type.
	 */
	public static enum PRODUCT_CHARGE_FILTER_COLUMN {

		ALL,
		HAS_STOCK,
		CONSUMED;

	}

	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT_CHARGE;
	}

	public static enum PRODUCT_CHARGE_COLUMN {

		NUMBER

	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public ProductReference getProduct() {
		return this.product;
	}

	public void setProduct(ProductReference product) {
		this.product = product;
	}

	@Override
	public PRODUCT_CHARGE_COLUMN getDefaultSortColumn() {
		return PRODUCT_CHARGE_COLUMN.NUMBER;
	}

	public PRODUCT_CHARGE_FILTER_COLUMN getChargeFilter() {
		return this.chargeFilter;
	}

	public void setChargeFilter(PRODUCT_CHARGE_FILTER_COLUMN chargeFilter) {
		this.chargeFilter = chargeFilter;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

}
