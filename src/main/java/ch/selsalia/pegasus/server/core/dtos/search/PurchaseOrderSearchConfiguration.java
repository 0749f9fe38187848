/*
 * Collects every filter the purchase order search accepts, with results typed as
 * PurchaseOrderLight. The filters cover supplier, cost center, customer, number, order states,
 * dates, article, customs document data and several yes/no flags. Nearly all fields are nullable
 * boxed values and the accessors only copy them in or out, so null marks an unused filter. Three
 * fields start with defaults: invertState is false, dayOnly is true and searchType is ALL. Fields
 * marked @XmlAttribute travel as XML attributes and the rest as nested elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.ExternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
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
public class PurchaseOrderSearchConfiguration
        extends ADtoSearchConfiguration<PurchaseOrderLight, PurchaseOrderSearchConfiguration.PURCHASE_ORDER_COLUMN> {

    /**
     * supplier, costCenter and customer carry PROXYNODE mode; article, though also a reference,
     * does not.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierLight supplier;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete costCenter;

    @XmlAttribute
    private Integer number;

    private OrderStateE state;

    @XmlAttribute
    private String remark;

    /**
     * Starts at false rather than null, so a configuration that never calls setInvertState still
     * reports a definite value; setInvertState(null) replaces it with null.
     */
    @XmlAttribute
    private Boolean invertState = false;

    /**
     * The java.sql.Date value is converted through SqlDateAdapter when marshalled and
     * unmarshalled.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date receivingDate;

    @XmlAttribute
    private Boolean redirectOrder;

    private OrderReviewStateE reviewState;

    /**
     * Defaults to true instead of null, so this flag reads as set unless a caller changes it.
     */
    @XmlAttribute
    private Boolean dayOnly = true;

    private PeriodComplete period;

    @XmlAttribute
    private Boolean orderOnly;

    /**
     * A Boolean flag, separate from the receivingDate value despite the similar name; each has its
     * own descriptor in the metamodel.
     */
    @XmlAttribute
    private Boolean receiveingDate;

    private OrderPricingStateE orderPricingState;

    private BasicArticleReference article;

    @XmlAttribute
    private Boolean invoiced;

    @XmlAttribute
    private Boolean reorder;

    @XmlAttribute
    private String customsDocumentId;

    private CustomsDocumentTypeComplete customsDocumentType;

    /**
     * A second OrderStateE filter, kept independent of state and with its own accessors.
     */
    private OrderStateE secondState;

    /**
     * Defaults to ALL, the one PurchaseOrderSearchTypeE constant that keeps the plain enum
     * toString; setSearchType(null) replaces this default.
     */
    private PurchaseOrderSearchTypeE searchType = PurchaseOrderSearchTypeE.ALL;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ExternalCostCenterComplete customer;

    @XmlAttribute
    private Boolean customerOwned;

    @XmlAttribute
    private Boolean hasDeliverySheet;

    @XmlAttribute
    private Boolean halal;

    private PurchaseApprovalStateE approvalState;

    public void setCustomer(ExternalCostCenterComplete customer) {
        this.customer = customer;
    }

    public ExternalCostCenterComplete getCustomer() {
        return this.customer;
    }

    public void setCustomerOwned(Boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public Boolean getCustomerOwned() {
        return this.customerOwned;
    }

    public void setHasDeliverySheet(Boolean hasDeliverySheet) {
        this.hasDeliverySheet = hasDeliverySheet;
    }

    public Boolean getHasDeliverySheet() {
        return this.hasDeliverySheet;
    }

    /**
     * @return the receiveingDate
     */
    public Boolean getReceiveingDate() {
        return this.receiveingDate;
    }

    /**
     * @param receiveingDate the receiveingDate to set
     */
    public void setReceiveingDate(Boolean receiveingDate) {
        this.receiveingDate = receiveingDate;
    }

    public void setHalal(Boolean halal) {
        this.halal = halal;
    }

    public Boolean getHalal() {
        return this.halal;
    }

    public PurchaseApprovalStateE getApprovalState() {
        return this.approvalState;
    }

    public void setApprovalState(PurchaseApprovalStateE approvalState) {
        this.approvalState = approvalState;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return this.remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Columns a purchase order result list can be sorted by; getDefaultSortColumn picks NUMBER.
     */
    public enum PURCHASE_ORDER_COLUMN {
        STATE,
        NUMBER,
        SUPPLIER,
        PLACE_DATE,
        ESTIMATED_COST,
        DELIVERY_DATE,
        LAST_RECEIVED,
        COST_CENTER,
        REAL_COST,
        ORDER_PRICING_STATE,
        FIRST_RECEIVED,
        APPROVAL_STATE;
    }

    /**
     * Fixed tag selecting the purchase order search implementation, independent of any filter
     * value.
     */
    public SearchImplType getIdentifier() {
        return SearchImplType.PURCHASE_ORDER;
    }

    public Date getReceivingDate() {
        return this.receivingDate;
    }

    public void setReceivingDate(Date receivingDate) {
        this.receivingDate = receivingDate;
    }

    public SupplierLight CostCenter() {
        return this.supplier;
    }

    public SupplierLight getSupplier() {
        return this.supplier;
    }

    public void setSupplier(SupplierLight supplier) {
        this.supplier = supplier;
    }

    public CostCenterComplete getCostCenter() {
        return this.costCenter;
    }

    public void setCostCenter(CostCenterComplete costCenter) {
        this.costCenter = costCenter;
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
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

    public OrderReviewStateE getReviewState() {
        return this.reviewState;
    }

    public void setReviewState(OrderReviewStateE reviewState) {
        this.reviewState = reviewState;
    }

    public void setDayOnly(Boolean dayOnly) {
        this.dayOnly = dayOnly;
    }

    public Boolean getDayOnly() {
        return this.dayOnly;
    }

    @Override
    public PURCHASE_ORDER_COLUMN getDefaultSortColumn() {
        return PURCHASE_ORDER_COLUMN.NUMBER;
    }

    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * @return the orderOnly
     */
    public Boolean getOrderOnly() {
        return this.orderOnly;
    }

    /**
     * @param orderOnly the orderOnly to set
     */
    public void setOrderOnly(Boolean orderOnly) {
        this.orderOnly = orderOnly;
    }

    /**
     * @return the orderPricingState
     */
    public OrderPricingStateE getOrderPricingState() {
        return this.orderPricingState;
    }

    /**
     * @param orderPricingState the orderPricingState to set
     */
    public void setOrderPricingState(OrderPricingStateE orderPricingState) {
        this.orderPricingState = orderPricingState;
    }

    /**
     * @return the article
     */
    public BasicArticleReference getArticle() {
        return this.article;
    }

    /**
     * @param article the article to set
     */
    public void setArticle(BasicArticleReference article) {
        this.article = article;
    }

    /**
     * @return the invoiced
     */
    public Boolean getInvoiced() {
        return this.invoiced;
    }

    /**
     * @param invoiced the invoiced to set
     */
    public void setInvoiced(Boolean invoiced) {
        this.invoiced = invoiced;
    }

    /**
     * @return the reorder
     */
    public Boolean getReorder() {
        return this.reorder;
    }

    /**
     * @param reorder the reorder to set
     */
    public void setReorder(Boolean reorder) {
        this.reorder = reorder;
    }

    /**
     * The parameter name differs from the field, but the value is stored straight into
     * secondState.
     */
    public void setSecondState(OrderStateE secondOrderState) {
        this.secondState = secondOrderState;
    }

    public OrderStateE getSecondState() {
        return this.secondState;
    }

    /**
     * @return the customsDocumentId
     */
    public String getCustomsDocumentId() {
        return this.customsDocumentId;
    }

    /**
     * @param customsDocumentId the customsDocumentId to set
     */
    public void setCustomsDocumentId(String customsDocumentId) {
        // Passes the id through the inherited limitString before storing it, whereas remark is
        // stored as given.
        this.customsDocumentId = limitString(customsDocumentId);
    }

    /**
     * @return the customsDocumentType
     */
    public CustomsDocumentTypeComplete getCustomsDocumentType() {
        return this.customsDocumentType;
    }

    /**
     * @param customsDocumentType the customsDocumentType to set
     */
    public void setCustomsDocumentType(CustomsDocumentTypeComplete customsDocumentType) {
        this.customsDocumentType = customsDocumentType;
    }

    public PurchaseOrderSearchTypeE getSearchType() {
        return this.searchType;
    }

    public void setSearchType(PurchaseOrderSearchTypeE searchType) {
        this.searchType = searchType;
    }

    public Boolean getRedirectOrder() {
        return this.redirectOrder;
    }

    public void setRedirectOrder(Boolean redirectOrder) {
        this.redirectOrder = redirectOrder;
    }

}
