/*
 * Light transfer object for a requisition order, exchanged as XML through JAXB field binding and
 * declared by its DTO annotation against a requisition order entity. It adds to the inherited
 * supply order data the cost centers involved, the required date and time, deliver and receive
 * states with their first and last timestamps, and several flag attributes. Simple properties
 * become XML attributes and timestamps become named elements. The link back to a purchase order is
 * kept out of the XML and rebuilt by the afterUnmarshal callback from the enclosing element.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.RequisitionOrder")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RequisitionOrderLight extends SupplyOrderLight {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete requiredBy;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete deliveredBy;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete orderedFor;

    /**
     * Converted to and from its XML text by SqlDateAdapter; requiredTime below is a separate
     * java.sql.Time, so the date and the time of day travel as two values.
     */
    @IgnoreField
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date requiredOn;

    @IgnoreField
    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time requiredTime;

    @XmlAttribute
    private String remark;

    /**
     * Excluded from XML, so a marshalled order never carries its source purchase order; on
     * reading, the value comes only from afterUnmarshal when this order is nested inside a
     * PurchaseOrderLight.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private PurchaseOrderLight generatedFromOrder;

    private OrderStateE deliverState;

    private OrderStateE receiveState;

    @XmlAttribute
    private Boolean redirectOrder;

    /**
     * The XML element is named requisitionOrderFirstReceived rather than after the field, so
     * renaming the field leaves the XML unchanged, while changing the element name breaks readers
     * of existing documents; the same holds for the two delivery timestamps below.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "requisitionOrderFirstReceived")
    private Timestamp firstReceived;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "requisitionOrderFirstDelivered")
    private Timestamp firstDelivered;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "requisitionOrderLastDelivered")
    private Timestamp lastDelivered;

    /**
     * Starts as an empty list, so the getter returns a non-null list unless the setter is given
     * null.
     */
    @IgnoreField
    private List<CostCenterComplete> allDeliverDepartments = new ArrayList<CostCenterComplete>();

    /**
     * Boolean wrappers here and in the other flags allow null as a third state beside true and
     * false, so callers that unbox them must check for null first.
     */
    @IgnoreField
    @XmlAttribute
    private Boolean hasRejections;

    @IgnoreField
    @XmlAttribute
    private Boolean invoiced;

    @XmlAttribute
    private Boolean kanBanOrder;

    @XmlAttribute
    @IgnoreField
    private Boolean secondScannerConfig;

    public void setSecondScannerConfig(final Boolean secondScannerConfig) {
        this.secondScannerConfig = secondScannerConfig;
    }

    public Boolean getSecondScannerConfig() {
        return this.secondScannerConfig;
    }

    public Boolean getKanBanOrder() {
        return this.kanBanOrder;
    }

    public void setKanBanOrder(final Boolean kanBanOrder) {
        this.kanBanOrder = kanBanOrder;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public Date getRequiredOn() {
        return this.requiredOn;
    }

    public Time getRequiredTime() {
        return this.requiredTime;
    }

    public void setRequiredTime(final Time requiredTime) {
        this.requiredTime = requiredTime;
    }

    public void setRequiredOn(final Date requiredOn) {
        this.requiredOn = requiredOn;
    }

    public void setRequiredBy(final CostCenterComplete requiredBy) {
        this.requiredBy = requiredBy;
    }

    public CostCenterComplete getRequiredBy() {
        return this.requiredBy;
    }

    public Timestamp getFirstReceived() {
        return this.firstReceived;
    }

    public void setFirstReceived(final Timestamp firstReceived) {
        this.firstReceived = firstReceived;
    }

    public Timestamp getFirstDelivered() {
        return this.firstDelivered;
    }

    public void setFirstDelivered(final Timestamp firstDelivered) {
        this.firstDelivered = firstDelivered;
    }

    public Timestamp getLastDelivered() {
        return this.lastDelivered;
    }

    public void setLastDelivered(final Timestamp lastDelivered) {
        this.lastDelivered = lastDelivered;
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

    public CostCenterComplete getDeliveredBy() {
        return this.deliveredBy;
    }

    public void setDeliveredBy(final CostCenterComplete deliveredBy) {
        this.deliveredBy = deliveredBy;
    }

    public Boolean getHasRejections() {
        return this.hasRejections;
    }

    public void setHasRejections(final Boolean hasRejections) {
        this.hasRejections = hasRejections;
    }

    public Boolean getInvoiced() {
        return this.invoiced;
    }

    public void setInvoiced(final Boolean invoiced) {
        this.invoiced = invoiced;
    }

    public CostCenterComplete getOrderedFor() {
        return this.orderedFor;
    }

    public void setOrderedFor(final CostCenterComplete orderedFor) {
        this.orderedFor = orderedFor;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<CostCenterComplete> getAllDeliverDepartments() {
        return this.allDeliverDepartments;
    }

    /**
     * Keeps the caller's list reference as is; passing null replaces the empty default with null.
     */
    public void setAllDeliverDepartments(final List<CostCenterComplete> allDeliverDepartments) {
        this.allDeliverDepartments = allDeliverDepartments;
    }

    public PurchaseOrderLight getGeneratedFromOrder() {
        return this.generatedFromOrder;
    }

    public void setGeneratedFromOrder(final PurchaseOrderLight generatedFromOrder) {
        this.generatedFromOrder = generatedFromOrder;
    }

    public Boolean getRedirectOrder() {
        return this.redirectOrder;
    }

    public void setRedirectOrder(final Boolean redirectOrder) {
        this.redirectOrder = redirectOrder;
    }

    /**
     * JAXB calls this after it has filled this object's fields, passing the object that holds it
     * in the XML tree. For example, when this order is read as a child of a PurchaseOrderLight
     * element, that purchase order becomes generatedFromOrder; read at the document root, where
     * the parent is null, or under any other parent, the field keeps the value it had, which is
     * null for a freshly created instance.
     */
    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        if (parent instanceof PurchaseOrderLight) {
            this.generatedFromOrder = (PurchaseOrderLight) parent;
        }
    }

}
