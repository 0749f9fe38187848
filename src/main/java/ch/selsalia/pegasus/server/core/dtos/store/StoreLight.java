/*
 * Carries a store's summary data, mapped to the RealStore entity, and binds it to XML through JAXB
 * field access. Fields marked XmlAttribute become attributes, the rest become child elements, and
 * java.sql dates pass through adapters. The default store position is never written as an object:
 * beforeMarshal copies its id into defaultStorePositionId, and afterUnmarshal restores the object
 * reference when the store is read as a child of a store position. Apart from these two callbacks
 * and toString, every method is a plain accessor over its field.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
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
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.RealStore")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StoreLight extends StoreReference {

    @XmlAttribute
    private String name;

    /**
     * Excluded from XML; the link survives only as defaultStorePositionId on output and, on input,
     * through afterUnmarshal.
     */
    @DTOField(nullable = false)
    @XmlTransient
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight defaultStorePosition;

    /**
     * Filled by beforeMarshal from defaultStorePosition, so a value set by hand is overwritten on
     * the next marshal whenever a position is present.
     */
    @XmlAttribute
    @IgnoreField
    private Long defaultStorePositionId;

    @DTOField(readonly = true)
    private PriceComplete totalCost;

    @DTOField(readonly = true)
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date nextExpiryDate;

    @DTOField(readonly = true)
    private PeriodComplete inventoryPeriod;

    @XmlAttribute
    private String location;

    /**
     * Declared unique for the DTO mapping and also returned by toString, so it serves as the
     * store's display text.
     */
    @XmlAttribute()
    @DTOField(unique = true)
    private String code;

    /**
     * autoCheckoutStore and blockedByInventory start as false, while the other Boolean flags start
     * as null, so readers must allow for null on those.
     */
    @XmlAttribute
    private Boolean autoCheckoutStore = false;

    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventoryInProgress = null;

    @IgnoreField
    @XmlAttribute
    private String inventoryInProgressText;

    @XmlAttribute
    private Boolean offlineInventory;

    @XmlAttribute
    private Boolean requisitionAllowed;

    @XmlAttribute
    private String barcode;

    @XmlAttribute
    private Boolean autoReceiveStore;

    @XmlAttribute
    private Boolean ignoreBarcodeRestrictions;

    /**
     * With no XmlAttribute, these enum fields, like totalCost and consumptionCostCenter, are
     * written as child elements.
     */
    private StoreTypeE storeType;

    private StoreEntryTypeE storeEntryType;

    /**
     * Maps to the property named owner rather than one named consumptionCostCenter, and null is
     * allowed.
     */
    @DTOField(nullable = true, target = "owner")
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete consumptionCostCenter;

    @XmlAttribute
    private Boolean blockedByInventory = false;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp changeAutocheckout;

    @XmlAttribute()
    private Boolean mainStore;

    @XmlAttribute()
    private String storeGroup;

    @XmlAttribute
    private Boolean partlyStore;

    @XmlAttribute
    private Boolean autoReceiveFromPurchaseRedirect;


    public Boolean getPartlyStore() {
        return partlyStore;
    }

    public void setPartlyStore(Boolean partlyStore) {
        this.partlyStore = partlyStore;
    }


    public Boolean getOfflineInventory() {
        return offlineInventory;
    }

    public void setOfflineInventory(Boolean offlineInventory) {
        this.offlineInventory = offlineInventory;
    }

    public Boolean getIgnoreBarcodeRestrictions() {
        return ignoreBarcodeRestrictions;
    }

    public void setIgnoreBarcodeRestrictions(Boolean ignoreBarcodeRestrictions) {
        this.ignoreBarcodeRestrictions = ignoreBarcodeRestrictions;
    }

    public void setAutoReceiveStore(Boolean autoReceiveStore) {
        this.autoReceiveStore = autoReceiveStore;
    }

    public Boolean getAutoReceiveStore() {
        return autoReceiveStore;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getStoreGroup() {
        return storeGroup;
    }

    public void setStoreGroup(String storeGroup) {
        this.storeGroup = storeGroup;
    }

    public Boolean getAutoCheckoutStore() {
        return autoCheckoutStore;
    }

    public void setAutoCheckoutStore(Boolean autoCheckoutStore) {
        this.autoCheckoutStore = autoCheckoutStore;
    }


    public CostCenterComplete getConsumptionCostCenter() {
        return consumptionCostCenter;
    }

    public void setConsumptionCostCenter(CostCenterComplete consumptionCostCenter) {
        this.consumptionCostCenter = consumptionCostCenter;
    }

    public StoreTypeE getStoreType() {
        return storeType;
    }

    public void setStoreType(StoreTypeE storeType) {
        this.storeType = storeType;
    }

    public void setStoreEntryType(StoreEntryTypeE storeEntryType) {
        this.storeEntryType = storeEntryType;
    }

    public StoreEntryTypeE getStoreEntryType() {
        return storeEntryType;
    }

    public InventoryReference getInventoryInProgress() {
        return inventoryInProgress;
    }

    public void setInventoryInProgress(InventoryReference inventoryInProgress) {
        this.inventoryInProgress = inventoryInProgress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StorePositionLight getDefaultStorePosition() {
        return defaultStorePosition;
    }

    public void setDefaultStorePosition(StorePositionLight defaultStorePosition) {
        this.defaultStorePosition = defaultStorePosition;
    }

    public PriceComplete getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(PriceComplete totalCost) {
        this.totalCost = totalCost;
    }

    public Date getNextExpiryDate() {
        return nextExpiryDate;
    }

    public void setNextExpiryDate(Date nextExpiryDate) {
        this.nextExpiryDate = nextExpiryDate;
    }

    public PeriodComplete getInventoryPeriod() {
        return inventoryPeriod;
    }

    public void setInventoryPeriod(PeriodComplete inventoryPeriod) {
        this.inventoryPeriod = inventoryPeriod;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null when no code is set, and string concatenation then shows the word null;
     * StorePositionComplete.toString uses this text for its store part.
     */
    @Override
    public String toString() {
        return this.code;
    }

    public Boolean getBlockedByInventory() {
        return blockedByInventory;
    }

    public void setBlockedByInventory(Boolean blockedByInventory) {
        this.blockedByInventory = blockedByInventory;
    }

    public Timestamp getChangeAutocheckout() {
        return changeAutocheckout;
    }

    public void setChangeAutocheckout(Timestamp changeAutocheckout) {
        this.changeAutocheckout = changeAutocheckout;
    }

    public Boolean getMainStore() {
        return mainStore;
    }

    public void setMainStore(Boolean mainStore) {
        this.mainStore = mainStore;
    }

    public String getInventoryInProgressText() {
        return inventoryInProgressText;
    }

    public void setInventoryInProgressText(String inventoryInProgressText) {
        this.inventoryInProgressText = inventoryInProgressText;
    }

    public Boolean getRequisitionAllowed() {
        return requisitionAllowed;
    }

    public void setRequisitionAllowed(Boolean requisitionAllowed) {
        this.requisitionAllowed = requisitionAllowed;
    }

    public Long getDefaultStorePositionId() {
        return defaultStorePositionId;
    }

    public void setDefaultStorePositionId(Long defaultStorePositionId) {
        this.defaultStorePositionId = defaultStorePositionId;
    }

    /*
     * Before marshalling we set the variable from the data from the object to
     * export.
     */
    void beforeMarshal(final Marshaller m) {
        // JAXB calls this hook by its signature just before writing. With no default position the
        // id is left unchanged, so a value from an earlier set or read is kept.
        if (defaultStorePosition != null) {
            setDefaultStorePositionId(defaultStorePosition.getId());
        }
    }

    /**
     * JAXB calls this after reading the object and passes the element that contained it. A store
     * read inside a StorePositionComplete gets that position as its default position; any other
     * parent, or none, leaves defaultStorePosition untouched, so for a top-level store it stays
     * null.
     */
    public void afterUnmarshal(final Unmarshaller u, final Object parent) {
        // The parent object is kept by reference, not copied, so later changes to that position
        // are seen through this store.
        if (parent instanceof StorePositionLight) {
            defaultStorePosition = (StorePositionLight) parent;
        }
        if (parent instanceof StorePositionComplete) {
            defaultStorePosition = (StorePositionComplete) parent;
        }
    }

    public Boolean getAutoReceiveFromPurchaseRedirect() {
        return autoReceiveFromPurchaseRedirect;
    }

    public void setAutoReceiveFromPurchaseRedirect(Boolean autoReceiveFromPurchaseRedirect) {
        this.autoReceiveFromPurchaseRedirect = autoReceiveFromPurchaseRedirect;
    }

}
