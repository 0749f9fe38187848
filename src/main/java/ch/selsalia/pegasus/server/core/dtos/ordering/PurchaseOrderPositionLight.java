/*
 * Carries one purchase order position between the server entity named in @DTO and XML. To the
 * fields inherited from OrderPositionComplete it adds supplier pricing, customs and transport
 * lists, target store and cost centre, allergen and halal check results with their histories, and
 * not-delivered data. JAXB reads and writes the fields directly, so each field's annotations
 * decide whether it becomes an attribute, an element or nothing. The owning order is not
 * serialized: beforeMarshal copies its id into orderId before writing, and afterUnmarshal restores
 * the reference from an enclosing PurchaseOrderComplete when reading. Positions sort by their
 * inherited sequence number.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.allergen.AllergenCheckHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.halal.HalalCheckHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The target entity is given as a full class name string, the same one
 * PurchaseOrderPositionComplete uses. Field access means the getters and setters below play no
 * part in the XML mapping.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderPosition")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderPositionLight extends OrderPositionComplete implements Comparable<PurchaseOrderPositionLight> {

    /**
     * Kept out of XML so writing a position does not write its order again. The link travels as
     * orderId, and afterUnmarshal restores it when the position is read inside a
     * PurchaseOrderComplete.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private PurchaseOrderComplete order;

    /**
     * beforeMarshal fills this from order when order is set. Otherwise the value already held is
     * written, so an id read from XML survives a later write even without the order.
     */
    @XmlAttribute
    @IgnoreField
    private Long orderId;

    /**
     * The adapter converts java.sql.Date to and from XML text. The element is named
     * purchaseOrderPositionDeliveryDate, so XML on both sides must use that name, not
     * deliveryDate.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    @XmlElement(name = "purchaseOrderPositionDeliveryDate")
    private Date deliveryDate;

    /**
     * nullable = false is only a marker here: the constructor leaves this null and the setter
     * accepts null.
     */
    @DTOField(nullable = false)
    private PriceComplete supplierPrice;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private UnitComplete priceUnit;

    @DTOField(maxStringLength = Integer.MAX_VALUE)
    private OrderReviewStateE reviewState;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierConditionComplete supplierCondition;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticlePriceContractEntryLight contractEntry;

    /**
     * Starts as an empty list in the constructor, as do transportCosts and both check-history
     * lists.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CustomsDocumentComplete> customsDocuments;

    private List<TransportCostComplete> transportCosts;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreReference targetStore;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;

    /**
     * A plain value set only through its setter; nothing in this class computes it or
     * conversionWarnings.
     */
    @IgnoreField
    @XmlAttribute
    private Boolean orderUnitConversionValidity;

    @IgnoreField
    @XmlAttribute
    private String conversionWarnings;

    /**
     * Defaults to 1. JAXB builds instances through the no-argument constructor, so a position read
     * from XML without this attribute keeps 1. A null set later is left out of the written XML.
     */
    @XmlAttribute
    private Integer articleLabelCount = 1;

    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String remark;

    /**
     * A null Boolean is written as no attribute and read back as null, so true, false and unset
     * all survive a round trip. The same holds for the other Boolean attributes.
     */
    @XmlAttribute
    private Boolean allergenChecked;

    @XmlAttribute
    private Boolean allergenStatus;

    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String allergenCheckComment;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight allergenCheckUser;

    /**
     * Goes through SqlTimestampAdapter like halalCheckDate and notDeliveredDate. With no
     * XmlElement name, the element takes the field name.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp allergenCheckDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AllergenSpotCheckReviewEntryComplete allergenSpotCheckReviewEntry;

    @XmlAttribute
    private Boolean halalChecked;

    @XmlAttribute
    private Boolean halalCheckStatus;

    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String halalCheckComment;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight halalCheckUser;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp halalCheckDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private HalalSpotCheckReviewEntryComplete halalSpotCheckReviewEntry;

    /**
     * Without an XML annotation, under field access each entry is written as its own element named
     * after the field.
     */
    private List<AllergenCheckHistoryComplete> allergenCheckHistory;

    private List<HalalCheckHistoryComplete> halalCheckHistory;

    @XmlAttribute
    private Boolean notDelivered;

    @XmlAttribute
    private String notDeliveredMessage;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp notDeliveredDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight notDeliveredUser;

    /**
     * The four lists start empty so a new position's list getters return a usable list. Setters
     * can later replace them with any list, including null.
     */
    public PurchaseOrderPositionLight() {
        customsDocuments = new ArrayList<>();
        transportCosts = new ArrayList<>();
        allergenCheckHistory = new ArrayList<>();
        halalCheckHistory = new ArrayList<>();
    }


    public Timestamp getNotDeliveredDate() {
        return notDeliveredDate;
    }


    public void setNotDeliveredDate(Timestamp notDeliveredDate) {
        this.notDeliveredDate = notDeliveredDate;
    }


    /**
     * Returns the wrapper, so a caller unboxing a null value into boolean gets a
     * NullPointerException. This applies to every Boolean getter here.
     */
    public Boolean getNotDelivered() {
        return notDelivered;
    }

    public String getNotDeliveredMessage() {
        return notDeliveredMessage;
    }

    public UserLight getNotDeliveredUser() {
        return notDeliveredUser;
    }

    public void setNotDelivered(Boolean notDelivered) {
        this.notDelivered = notDelivered;
    }

    public void setNotDeliveredMessage(String notDeliveredMessage) {
        this.notDeliveredMessage = notDeliveredMessage;
    }

    public void setNotDeliveredUser(UserLight notDeliveredUser) {
        this.notDeliveredUser = notDeliveredUser;
    }


    public Boolean getHalalChecked() {
        return halalChecked;
    }

    public void setHalalChecked(Boolean halalChecked) {
        this.halalChecked = halalChecked;
    }

    public Boolean getHalalCheckStatus() {
        return halalCheckStatus;
    }

    public void setHalalCheckStatus(Boolean halalCheckStatus) {
        this.halalCheckStatus = halalCheckStatus;
    }

    public String getHalalCheckComment() {
        return halalCheckComment;
    }

    public void setHalalCheckComment(String halalCheckComment) {
        this.halalCheckComment = halalCheckComment;
    }

    public Timestamp getHalalCheckDate() {
        return halalCheckDate;
    }

    public void setHalalCheckDate(Timestamp halalCheckDate) {
        this.halalCheckDate = halalCheckDate;
    }

    public UserLight getHalalCheckUser() {
        return halalCheckUser;
    }

    public void setHalalCheckUser(UserLight halalCheckUser) {
        this.halalCheckUser = halalCheckUser;
    }

    public Boolean getAllergenChecked() {
        return allergenChecked;
    }

    public void setAllergenChecked(Boolean allergenChecked) {
        this.allergenChecked = allergenChecked;
    }

    public Boolean getAllergenStatus() {
        return allergenStatus;
    }

    public void setAllergenStatus(Boolean allergenStatus) {
        this.allergenStatus = allergenStatus;
    }

    public String getAllergenCheckComment() {
        return allergenCheckComment;
    }

    public void setAllergenCheckComment(String allergenCheckComment) {
        this.allergenCheckComment = allergenCheckComment;
    }

    public UserLight getAllergenCheckUser() {
        return allergenCheckUser;
    }

    public void setAllergenCheckUser(UserLight allergenCheckUser) {
        this.allergenCheckUser = allergenCheckUser;
    }

    public Timestamp getAllergenCheckDate() {
        return allergenCheckDate;
    }

    public void setAllergenCheckDate(Timestamp allergenCheckDate) {
        this.allergenCheckDate = allergenCheckDate;
    }

    @Override
    public int compareTo(PurchaseOrderPositionLight o) {
        // Compares only the inherited sequence numbers with Integer.compareTo. For 2 against 5 the
        // result is negative, so 2 sorts first, and equal numbers give 0. A null sequence number
        // on either side throws NullPointerException.
        return getSequenceNumber().compareTo(o.getSequenceNumber());
    }

    /**
     * @return the customsDocuments
     */
    public List<CustomsDocumentComplete> getCustomsDocuments() {
        // Returns the stored list itself, so changes made through it change this DTO.
        return this.customsDocuments;
    }

    /**
     * @param customsDocuments the customsDocuments to set
     */
    public void setCustomsDocuments(List<CustomsDocumentComplete> customsDocuments) {
        // Stores the given list as is, so caller and DTO share it afterwards.
        this.customsDocuments = customsDocuments;
    }

    /**
     * @return the contract entry
     */
    public ArticlePriceContractEntryLight getContractEntry() {
        return this.contractEntry;
    }

    /**
     * @param contractEntry the contract entry to set
     */
    public void setContractEntry(ArticlePriceContractEntryLight contractEntry) {
        this.contractEntry = contractEntry;
    }

    public OrderReviewStateE getReviewState() {
        return this.reviewState;
    }

    public void setReviewState(OrderReviewStateE reviewState) {
        this.reviewState = reviewState;
    }

    public PriceComplete getSupplierPrice() {
        return this.supplierPrice;
    }

    public void setSupplierPrice(PriceComplete supplierPrice) {
        this.supplierPrice = supplierPrice;
    }

    public UnitComplete getPriceUnit() {
        return this.priceUnit;
    }

    public void setPriceUnit(UnitComplete priceUnit) {
        this.priceUnit = priceUnit;
    }

    public PurchaseOrderComplete getOrder() {
        return this.order;
    }

    public void setOrder(PurchaseOrderComplete order) {
        this.order = order;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public SupplierConditionComplete getSupplierCondition() {
        return supplierCondition;
    }

    public void setSupplierCondition(SupplierConditionComplete supplierCondition) {
        this.supplierCondition = supplierCondition;
    }

    public List<TransportCostComplete> getTransportCosts() {
        return transportCosts;
    }

    public void setTransportCosts(List<TransportCostComplete> transportCosts) {
        this.transportCosts = transportCosts;
    }

    public Integer getArticleLabelCount() {
        return articleLabelCount;
    }

    public void setArticleLabelCount(Integer articleLabelCount) {
        this.articleLabelCount = articleLabelCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getOrderUnitConversionValidity() {
        return orderUnitConversionValidity;
    }

    public void setOrderUnitConversionValidity(Boolean orderUnitConversionValidity) {
        this.orderUnitConversionValidity = orderUnitConversionValidity;
    }

    public String getConversionWarnings() {
        return conversionWarnings;
    }

    public void setConversionWarnings(String conversionWarnings) {
        this.conversionWarnings = conversionWarnings;
    }

    public List<AllergenCheckHistoryComplete> getAllergenCheckHistory() {
        return allergenCheckHistory;
    }

    public void setAllergenCheckHistory(List<AllergenCheckHistoryComplete> allergenCheckHistory) {
        this.allergenCheckHistory = allergenCheckHistory;
    }

    public StoreReference getTargetStore() {
        return targetStore;
    }

    public void setTargetStore(StoreReference targetStore) {
        this.targetStore = targetStore;
    }

    public InternalCostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(InternalCostCenterComplete department) {
        this.department = department;
    }

    public List<HalalCheckHistoryComplete> getHalalCheckHistory() {
        return halalCheckHistory;
    }

    public void setHalalCheckHistory(List<HalalCheckHistoryComplete> halalCheckHistory) {
        this.halalCheckHistory = halalCheckHistory;
    }

    public AllergenSpotCheckReviewEntryComplete getAllergenSpotCheckReviewEntry() {
        return allergenSpotCheckReviewEntry;
    }

    public void setAllergenSpotCheckReviewEntry(AllergenSpotCheckReviewEntryComplete allergenSpotCheckReviewEntry) {
        this.allergenSpotCheckReviewEntry = allergenSpotCheckReviewEntry;
    }

    public HalalSpotCheckReviewEntryComplete getHalalSpotCheckReviewEntry() {
        return halalSpotCheckReviewEntry;
    }

    public void setHalalSpotCheckReviewEntry(HalalSpotCheckReviewEntryComplete halalSpotCheckReviewEntry) {
        this.halalSpotCheckReviewEntry = halalSpotCheckReviewEntry;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * JAXB calls this callback itself before writing the object and finds it even though it is
     * package-private. Copying order.getId() keeps orderId in step with the transient order, since
     * orderId is the only form of the link that reaches the XML. When order is null, orderId is
     * left unchanged.
     */
    void beforeMarshal(Marshaller m) {
        if (order != null) {
            this.setOrderId(order.getId());
        }
    }

    /**
     * JAXB calls this after reading the position and passes the enclosing object. order is set
     * only when that object is a PurchaseOrderComplete, so a position read on its own or under
     * another parent keeps order null and has only orderId.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof PurchaseOrderComplete) {
            this.order = (PurchaseOrderComplete) parent;
        }
    }
}
