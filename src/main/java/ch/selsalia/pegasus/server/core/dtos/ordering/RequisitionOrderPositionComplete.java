/*
 * Complete transfer object for one position of a requisition order, bound to XML through JAXB
 * fields and declared by its DTO annotation against a requisition order position entity. Beside
 * the inherited position data it holds its transactions and associated batches, the store position
 * it is received into, and separate deliver and receive states. Two groups record a not-delivered
 * or all-delivered mark, each with a flag, message, time and user. The owning order is not written
 * to XML; afterUnmarshal restores it from the enclosing RequisitionOrderComplete element, and the
 * constructor makes sure both lists start empty rather than null.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.RequisitionOrderPosition")
public class RequisitionOrderPositionComplete extends OrderPositionComplete {

    /**
     * Initialized in the constructor, not at the declaration; a setter call with null undoes that.
     */
    @IgnoreField(readonly = true)
    private List<RequisitionOrderTransactionComplete> transactions;

    /**
     * Excluded from XML, so a marshalled position holds no copy of its order; the value is set
     * either through setOrder or by afterUnmarshal.
     */
    @DTOField(nullable = false, updatable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private RequisitionOrderComplete order;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private StorePositionLight receivingStore;

    @DTOField(readonly = true)
    private List<OrderPositionBatchComplete> associatedBatches;

    /**
     * Both states start at PLACED for a new position, and JAXB leaves that default in place when
     * the XML has no element for the state.
     */
    private OrderStateE deliverState = OrderStateE.PLACED;

    private OrderStateE receiveState = OrderStateE.PLACED;

    /**
     * The not-delivered mark spans this flag and the message as XML attributes, plus
     * notDeliveredDate and notDeliveredUser as elements; nothing in this class keeps the four
     * consistent, each being set through its own setter.
     */
    @XmlAttribute
    private Boolean notDelivered;

    @XmlAttribute
    private String notDeliveredMessage;

    @XmlAttribute
    private Boolean allDelivered;

    @XmlAttribute
    private String allDeliveredMessage;

    /**
     * Passed through SqlTimestampAdapter for its XML form; allDeliveredDate below uses the same
     * adapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp notDeliveredDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight notDeliveredUser;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp allDeliveredDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight allDeliveredUser;

    /**
     * Boolean wrapper, so null is possible beside true and false; callers that unbox it must check
     * for null, as with the other Boolean fields.
     */
    @IgnoreField
    @XmlAttribute
    private Boolean includesMultipleConversions;

    @IgnoreField
    @XmlAttribute
    private Boolean orderUnitConversionValidity;

    @IgnoreField
    @XmlAttribute
    private String conversionWarnings;

    @IgnoreField
    @XmlAttribute
    private Integer deliverSequenceNumber;

    /**
     * JAXB also creates instances through this no-argument constructor, so unmarshalled positions
     * also start with both lists empty.
     */
    public RequisitionOrderPositionComplete() {
        this.transactions = new ArrayList<RequisitionOrderTransactionComplete>();
        this.associatedBatches = new ArrayList<OrderPositionBatchComplete>();
    }

    public void setDeliverSequenceNumber(final Integer deliverSequenceNumber) {
        this.deliverSequenceNumber = deliverSequenceNumber;
    }

    public Integer getDeliverSequenceNumber() {
        return this.deliverSequenceNumber;
    }

    public StorePositionLight getReceivingStore() {
        return this.receivingStore;
    }

    public void setReceivingStore(final StorePositionLight receivingStore) {
        this.receivingStore = receivingStore;
    }

    /**
     * Returns the live list, not a copy; the setter likewise stores the caller's list as is.
     */
    public List<RequisitionOrderTransactionComplete> getTransactions() {
        return this.transactions;
    }

    public void setTransactions(final List<RequisitionOrderTransactionComplete> transactions) {
        this.transactions = transactions;
    }

    public RequisitionOrderComplete getOrder() {
        return this.order;
    }

    public void setOrder(final RequisitionOrderComplete order) {
        this.order = order;
    }

    public List<OrderPositionBatchComplete> getAssociatedBatches() {
        return this.associatedBatches;
    }

    public void setAssociatedBatches(final List<OrderPositionBatchComplete> associatedBatches) {
        this.associatedBatches = associatedBatches;
    }

    public OrderStateE getDeliverState() {
        return this.deliverState;
    }

    public void setDeliverState(final OrderStateE deliverState) {
        this.deliverState = deliverState;
    }

    public OrderStateE getReceiveState() {
        return this.receiveState;
    }

    public void setReceiveState(final OrderStateE receiveState) {
        this.receiveState = receiveState;
    }

    public Boolean getNotDelivered() {
        return this.notDelivered;
    }

    public void setNotDelivered(final Boolean notDelivered) {
        this.notDelivered = notDelivered;
    }

    public String getNotDeliveredMessage() {
        return this.notDeliveredMessage;
    }

    public void setNotDeliveredMessage(final String notDeliveredMessage) {
        this.notDeliveredMessage = notDeliveredMessage;
    }

    public Boolean getAllDelivered() {
        return this.allDelivered;
    }

    public void setAllDelivered(final Boolean allDelivered) {
        this.allDelivered = allDelivered;
    }

    public String getAllDeliveredMessage() {
        return this.allDeliveredMessage;
    }

    public void setAllDeliveredMessage(final String allDeliveredMessage) {
        this.allDeliveredMessage = allDeliveredMessage;
    }

    public Boolean getOrderUnitConversionValidity() {
        return this.orderUnitConversionValidity;
    }

    public void setOrderUnitConversionValidity(final Boolean orderUnitConversionValidity) {
        this.orderUnitConversionValidity = orderUnitConversionValidity;
    }

    public String getConversionWarnings() {
        return this.conversionWarnings;
    }

    public void setConversionWarnings(final String conversionWarnings) {
        this.conversionWarnings = conversionWarnings;
    }

    public Boolean getIncludesMultipleConversions() {
        return this.includesMultipleConversions;
    }

    public void setIncludesMultipleConversions(final Boolean includesMultipleConversions) {
        this.includesMultipleConversions = includesMultipleConversions;
    }

    public UserLight getNotDeliveredUser() {
        return this.notDeliveredUser;
    }

    public void setNotDeliveredUser(final UserLight notDeliveredUser) {
        this.notDeliveredUser = notDeliveredUser;
    }

    public void setNotDeliveredDate(final Timestamp notDeliveredDate) {
        this.notDeliveredDate = notDeliveredDate;
    }

    public Timestamp getNotDeliveredDate() {
        return this.notDeliveredDate;
    }

    public Timestamp getAllDeliveredDate() {
        return this.allDeliveredDate;
    }

    public void setAllDeliveredDate(final Timestamp allDeliveredDate) {
        this.allDeliveredDate = allDeliveredDate;
    }

    public UserLight getAllDeliveredUser() {
        return this.allDeliveredUser;
    }

    public void setAllDeliveredUser(final UserLight allDeliveredUser) {
        this.allDeliveredUser = allDeliveredUser;
    }

    /**
     * JAXB runs this after the position's fields are filled. When the position is read as a child
     * of a RequisitionOrderComplete element, order is set to that parent; at the document root,
     * where the parent is null, or under any other parent, the field is left unchanged.
     */
    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        if (parent instanceof RequisitionOrderComplete) {
            this.order = (RequisitionOrderComplete) parent;
        }
    }

}
