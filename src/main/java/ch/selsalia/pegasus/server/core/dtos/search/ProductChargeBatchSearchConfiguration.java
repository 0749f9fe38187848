/*
 * Holds the filters for a search over ProductChargeBatchComplete objects as a JAXB object with
 * field access. Number and name are XML attributes, store and product are PROXYNODE references,
 * and the charge filter and period are nested elements. Unlike the user and catalog searches,
 * setName stores its argument unchanged, with no limitString call. Sorting defaults to NUMBER, the
 * only column of PRODUCT_CHARGE_COLUMN.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductChargeBatchSearchConfiguration extends
		ADtoSearchConfiguration<ProductChargeBatchComplete, ProductChargeBatchSearchConfiguration.PRODUCT_CHARGE_COLUMN> {

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreLight store;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductReference product;

	/**
	 * Starts at ALL, so a new configuration has a non-null filter until setChargeFilter(null) is
	 * called.
	 */
	private PRODUCT_BATCH_FILTER_COLUMN chargeFilter = PRODUCT_BATCH_FILTER_COLUMN.ALL;

	private PeriodComplete period;

	public ProductChargeBatchSearchConfiguration() {
		super();
	}

	public StoreLight getStore() {
		return this.store;
	}

	public void setStore(StoreLight store) {
		this.store = store;
	}

	/**
	 * Three filter values. This enum is separate from the one with the same constants in
	 * ProductChargeSearchConfiguration, so a value of one cannot be passed where the other is
	 * expected.
	 */
	public static enum PRODUCT_BATCH_FILTER_COLUMN {

		ALL,
		HAS_STOCK,
		CONSUMED;

	}

	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT_CHARGE_BATCH;
	}

	/**
	 * Only one sortable column exists, so NUMBER is both the only choice and the default.
	 */
	public static enum PRODUCT_CHARGE_COLUMN {

		NUMBER

	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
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

	public PRODUCT_BATCH_FILTER_COLUMN getChargeFilter() {
		return this.chargeFilter;
	}

	public void setChargeFilter(PRODUCT_BATCH_FILTER_COLUMN chargeFilter) {
		this.chargeFilter = chargeFilter;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

}
