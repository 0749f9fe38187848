/*
 * Holds the filters of a trade goods search over TradeGoodsLight results and binds them to XML
 * through JAXB field access. Name, number and isInvoiced are attributes, while customer, period,
 * state, uptoDate and product are child elements. Only the name setter applies limitString; the
 * other setters store their argument as given. Results sort by TRADE_GOODS_COLUMN, with NUMBER as
 * the default.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TradeGoodsSearchConfiguration
		extends ADtoSearchConfiguration<TradeGoodsLight, TradeGoodsSearchConfiguration.TRADE_GOODS_COLUMN> {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private Integer number;

	/**
	 * The customer is bound as an element and is marked with the PROXYNODE client logic node mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;

	private PeriodComplete period;
	private ModificationStateE state;

	/**
	 * SqlDateAdapter converts this java.sql.Date value during marshalling and unmarshalling.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date uptoDate;

	/**
	 * This is a Boolean object rather than a primitive, so it can be true, false or null.
	 */
	@XmlAttribute
	private Boolean isInvoiced;

	private ProductComplete product;

	/**
	 * DATE and COST have no field of that name in this class, unlike NUMBER, NAME, CUSTOMER and
	 * STATE.
	 */
	public enum TRADE_GOODS_COLUMN {
		NUMBER,
		NAME,
		CUSTOMER,
		DATE,
		COST,
		STATE;

	}

	public SearchImplType getIdentifier() {
		return SearchImplType.TRADE_GOODS;
	}

	public Date getUptoDate() {
		return uptoDate;
	}

	public void setUptoDate(final Date uptoDate) {
		this.uptoDate = uptoDate;
	}

	public Boolean getIsInvoiced() {
		return isInvoiced;
	}

	public void setIsInvoiced(final Boolean isInvoiced) {
		this.isInvoiced = isInvoiced;
	}

	public ModificationStateE getState() {
		return state;
	}

	public void setState(final ModificationStateE state) {
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = limitString(name);
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public CustomerReference getCustomer() {
		return customer;
	}

	public void setCustomer(final CustomerReference customer) {
		this.customer = customer;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	@Override
	public TRADE_GOODS_COLUMN getDefaultSortColumn() {
		return TRADE_GOODS_COLUMN.NUMBER;
	}

	public void setProduct(final ProductComplete product) {
		this.product = product;

	}

	public ProductComplete getProduct() {
		return product;
	}

}
