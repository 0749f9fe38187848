/*
 * Carries the filters for a product catalog search as a JAXB object with field access. Name and
 * number are XML attributes, while customer, period, product, type and state are nested elements.
 * Customer and product are marked with ClientLogicNodeModes.PROXYNODE. Only setName alters its
 * input, passing it through the inherited limitString, and the default sort column is NUMBER.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductCatalogSearchConfiguration extends
		ADtoSearchConfiguration<ProductCatalogLight, ProductCatalogSearchConfiguration.PRODUCT_CATALOG_COLUMN> {

	@XmlAttribute
	private String name;

	/**
	 * Marked PROXYNODE, like product below; period, type and state carry no such mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;

	private PeriodComplete period;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	private ProductCatalogTypeE type;

	private ModificationStateE state;

	@XmlAttribute
	private Integer number;

	/**
	 * Seven sortable columns; START_DATE and END_DATE have no field of their own in this class.
	 */
	public static enum PRODUCT_CATALOG_COLUMN {

		NAME,
		CUSTOMER,
		START_DATE,
		END_DATE,
		TYPE,
		STATE,
		NUMBER

	}

	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT_CATALOG;
	}

	public ProductCatalogTypeE getType() {
		return this.type;
	}

	public void setType(ProductCatalogTypeE type) {
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Only the name is limited; number, type and the other filters are stored exactly as given.
	 */
	public void setName(String name) {
		name = limitString(name);
		this.name = name;
	}

	public CustomerReference getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerReference customer) {
		this.customer = customer;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public ProductComplete getProduct() {
		return this.product;
	}

	/**
	 * NUMBER is the default here, not NAME as in the user search.
	 */
	@Override
	public PRODUCT_CATALOG_COLUMN getDefaultSortColumn() {
		return PRODUCT_CATALOG_COLUMN.NUMBER;
	}

	public ModificationStateE getState() {
		return this.state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

}
