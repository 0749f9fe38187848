/*
 * Holds the filter criteria for a requisition-order search as a JAXB-bound value object: each
 * criterion is a nullable field with a plain getter and setter, and no method reads one field to
 * set another. It extends ADtoSearchConfiguration with RequisitionOrderLight as the result type
 * and its own column enum as the sort key. It reports its search kind and its default sort column
 * through two overrides that return constants. JAXB binds the fields directly, so the accessors
 * play no part in marshalling.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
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

/**
 * FIELD access makes JAXB read and write the private fields themselves. Fields marked XmlAttribute
 * become attributes and the rest become child elements, so renaming a field changes the XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RequisitionOrderSearchConfiguration extends
		ADtoSearchConfiguration<RequisitionOrderLight, RequisitionOrderSearchConfiguration.REQUISITION_ORDER_COLUMN> {

	/**
	 * The sort columns a search of this type can name; getDefaultSortColumn returns NUMBER from
	 * this set.
	 */
	public enum REQUISITION_ORDER_COLUMN {
		STATE, NUMBER, PLACE_DATE, REQUIRED_BY, DELIVERY, LAST_RECEIVED, ORDERED_FOR, COMMENT
	}

	public Boolean getSendToPrintService() {
		return this.sendToPrintService;
	}
	
	public void setSendToPrintService(Boolean sendToPrintService) {
		this.sendToPrintService = sendToPrintService;
	}
	
	public void setDeliverBy(CostCenterComplete deliverBy) {
		this.deliverBy = deliverBy;
	}
	
	public CostCenterComplete getDeliverBy() {
		return this.deliverBy;
	}
	
	public CostCenterComplete getOrderedFor() {
		return this.orderedFor;
	}

	public void setOrderedFor(CostCenterComplete orderedFor) {
		this.orderedFor = orderedFor;
	}
	
	public Boolean getRedirectOrder() {
		return this.redirectOrder;
	}

	public void setRedirectOrder(Boolean redirectOrder) {
		this.redirectOrder = redirectOrder;
	}
	
	public Boolean getMobileOrder() {
		return this.mobileOrder;
	}

	public void setMobileOrder(Boolean mobileOrder) {
		this.mobileOrder = mobileOrder;
	}
	
	public void setHalal(Boolean halal) {
		this.halal = halal;
	}

	public Boolean getHalal() {
		return this.halal;
	}

	public BasicArticleReference getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

	/**
	 * Every criterion below is a wrapper or object type and starts as null, except invertState.
	 * The Boolean fields can hold null, true or false.
	 */
	@XmlAttribute
	private Integer number;
	/**
	 * requiredBy carries the PROXYNODE client logic mode, while orderedFor and deliverBy have the
	 * same type but carry no such annotation.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete requiredBy;
	private CostCenterComplete orderedFor;
	private OrderStateE state;
	private OrderStateE secondState;
	@XmlAttribute
	private Boolean mobileOrder;
	/**
	 * This is the only field with an initial value. A freshly built configuration, or one
	 * unmarshalled from XML that lacks this attribute, reads false here rather than null, though
	 * setInvertState(null) can still store null.
	 */
	@XmlAttribute
	private Boolean invertState = false;

	/**
	 * JAXB has no built-in mapping for java.sql.Date, so SqlDateAdapter converts both date fields.
	 * A new java.sql.Date field needs the same annotation.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date deliverDate;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date receiverDate;

	private PeriodComplete period;

	/**
	 * The spelling lastRecieved is shared by its accessors and by the metamodel string in
	 * RequisitionOrderSearchConfiguration_, so a rename must change all of them together.
	 */
	private PeriodComplete lastRecieved;

	private PeriodComplete placed;

	private PeriodComplete scheduled;
	@XmlAttribute
	private Boolean invoiced;

	@XmlAttribute
	private Boolean sendToPrintService;

	@XmlAttribute
	private Boolean stateType;

	private CostCenterComplete deliverBy;
	
	@XmlAttribute
	private Boolean redirectOrder;
	
	@XmlAttribute
	private Boolean halal;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	/**
	 * Returns the fixed SearchImplType tag for requisition-order searches; no field affects it.
	 */
	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.REQUISITION_ORDER;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public CostCenterComplete getRequiredBy() {
		return this.requiredBy;
	}

	public void setRequiredBy(CostCenterComplete requiredBy) {
		this.requiredBy = requiredBy;
	}

	public OrderStateE getState() {
		return this.state;
	}

	public void setState(OrderStateE state) {
		this.state = state;
	}

	public Boolean getInvertState() {
		return this.invertState;
	}

	public void setInvertState(Boolean invertState) {
		this.invertState = invertState;
	}

	public Date getDeliverDate() {
		return this.deliverDate;
	}

	/**
	 * Stores the given Date reference as is, so later changes to that object show through
	 * getDeliverDate.
	 */
	public void setDeliverDate(Date deliverDate) {
		this.deliverDate = deliverDate;
	}

	public Date getReceiverDate() {
		return this.receiverDate;
	}

	public void setReceiverDate(Date receiverDate) {
		this.receiverDate = receiverDate;
	}

	/**
	 * Names NUMBER as the default sort column, whatever the field values are.
	 */
	@Override
	public REQUISITION_ORDER_COLUMN getDefaultSortColumn() {
		return REQUISITION_ORDER_COLUMN.NUMBER;
	}

	public void setPeriod(PeriodComplete p) {
		this.period = p;

	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setLastRecieved(PeriodComplete p) {
		this.lastRecieved = p;

	}

	public PeriodComplete getLastRecieved() {
		return this.lastRecieved;
	}

	public void setPlaced(PeriodComplete p) {
		this.placed = p;

	}

	public PeriodComplete getPlaced() {
		return this.placed;
	}

	public void setScheduled(PeriodComplete p) {
		this.scheduled = p;

	}

	public PeriodComplete getScheduled() {
		return this.scheduled;
	}

	public Boolean getInvoiced() {
		return this.invoiced;
	}

	public void setInvoiced(Boolean invoiced) {
		this.invoiced = invoiced;
	}

	public Boolean getStateType() {
		return this.stateType;
	}

	public void setStateType(Boolean stateType) {
		this.stateType = stateType;
	}

	/**
	 * @return the secondState
	 */
	public OrderStateE getSecondState() {
		return this.secondState;
	}

	/**
	 * @param secondState
	 *            the secondState to set
	 */
	public void setSecondState(OrderStateE secondState) {
		this.secondState = secondState;
	}

}
