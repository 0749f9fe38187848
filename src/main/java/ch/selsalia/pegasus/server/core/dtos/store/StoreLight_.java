/*
 * Typed field model for StoreLight: each constant names one property and its type, built by the
 * inherited factory methods, so other code can refer to store properties without raw strings. It
 * lists every field StoreLight declares plus six it does not declare itself, from clientOId to
 * eligibleLocations, and stops before the position list and other extras that StoreComplete_ adds.
 * The names, including defaultStorePositionId and inventoryInProgressText, must be kept in step
 * with StoreLight by hand.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Covers the list-typed constant, which is built from the raw List.class literal with its element
 * type supplied separately.
 */
@SuppressWarnings("unchecked")
public final class StoreLight_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * The only collection here: a List whose element descriptor, LocationComplete, is passed as a
     * second argument.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * Both the position object and its id are listed, matching the two StoreLight fields that
     * beforeMarshal keeps in step before XML output.
     */
    public static final DtoField<StorePositionLight> defaultStorePosition = field("defaultStorePosition",
            simpleType(StorePositionLight.class));

    public static final DtoField<Long> defaultStorePositionId = field("defaultStorePositionId", simpleType(Long.class));

    public static final DtoField<PriceComplete> totalCost = field("totalCost", simpleType(PriceComplete.class));

    public static final DtoField<Date> nextExpiryDate = field("nextExpiryDate", simpleType(Date.class));

    public static final DtoField<PeriodComplete> inventoryPeriod = field("inventoryPeriod",
            simpleType(PeriodComplete.class));

    public static final DtoField<String> location = field("location", simpleType(String.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    public static final DtoField<Boolean> autoCheckoutStore = field("autoCheckoutStore", simpleType(Boolean.class));

    public static final DtoField<InventoryReference> inventoryInProgress = field("inventoryInProgress",
            simpleType(InventoryReference.class));

    public static final DtoField<String> inventoryInProgressText = field("inventoryInProgressText",
            simpleType(String.class));

    public static final DtoField<Boolean> offlineInventory = field("offlineInventory", simpleType(Boolean.class));

    public static final DtoField<Boolean> requisitionAllowed = field("requisitionAllowed", simpleType(Boolean.class));

    public static final DtoField<String> barcode = field("barcode", simpleType(String.class));

    public static final DtoField<Boolean> autoReceiveStore = field("autoReceiveStore", simpleType(Boolean.class));

    public static final DtoField<Boolean> ignoreBarcodeRestrictions = field("ignoreBarcodeRestrictions",
            simpleType(Boolean.class));

    /**
     * Enum-typed properties use simpleType like plain values; StoreEntryTypeE_ holds no constants
     * of its own.
     */
    public static final DtoField<StoreTypeE> storeType = field("storeType", simpleType(StoreTypeE.class));

    public static final DtoField<StoreEntryTypeE> storeEntryType = field("storeEntryType",
            simpleType(StoreEntryTypeE.class));

    public static final DtoField<CostCenterComplete> consumptionCostCenter = field("consumptionCostCenter",
            simpleType(CostCenterComplete.class));

    public static final DtoField<Boolean> blockedByInventory = field("blockedByInventory", simpleType(Boolean.class));

    public static final DtoField<Timestamp> changeAutocheckout = field("changeAutocheckout",
            simpleType(Timestamp.class));

    public static final DtoField<Boolean> mainStore = field("mainStore", simpleType(Boolean.class));

    public static final DtoField<String> storeGroup = field("storeGroup", simpleType(String.class));

    public static final DtoField<Boolean> partlyStore = field("partlyStore", simpleType(Boolean.class));

    public static final DtoField<Boolean> autoReceiveFromPurchaseRedirect = field("autoReceiveFromPurchaseRedirect",
            simpleType(Boolean.class));

    /**
     * Private, so the class is used only for its static constants.
     */
    private StoreLight_() {
    }
}
