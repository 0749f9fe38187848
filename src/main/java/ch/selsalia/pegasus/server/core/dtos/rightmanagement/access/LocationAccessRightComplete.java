/*
 * Carries one location's access rights as a JAXB-bound data object. It has three nested lists for
 * module rights, store access rights and store assignments, and a set of Boolean permissions for
 * store operations. The store flags mostly come in main-store and float-store pairs, and a second
 * group grants working in any unit for each kind of operation. The constructor starts the three
 * lists empty, and every accessor reads or writes its field with no checks, so the lists can later
 * be replaced by null and every flag may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Access rights of a user at one location: module rights, store rights and assignments, and the default store access flags.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.LocationAccessRight")
public class LocationAccessRightComplete extends ADTO {

    /**
     * Without an attribute annotation the three lists are bound as repeated child elements; the
     * constructor sets each to a new empty list.
     */
    private List<ModuleAccessRightComplete> modules;

    private List<LocationStoreAccessRightComplete> storeAccessRights;

    private List<StoreAssignmentComplete> storeAssignments;

    /**
     * Each flag is a wrapper Boolean written as an XML attribute, so null means not set and JAXB
     * leaves a null attribute out of the output; unboxing a null flag throws NullPointerException.
     */
    @XmlAttribute
    private Boolean canReceivePurchaseOrderToMainStore;

    @XmlAttribute
    private Boolean canReceivePurchaseOrderToFloatStore;

    /**
     * Delivery rights are split by source store, and a flag for one store type says nothing about
     * the other.
     */
    @XmlAttribute
    private Boolean canDeliverFromMainStore;

    @XmlAttribute
    private Boolean canDeliverFromFloatStore;

    /**
     * These receive flags are kept apart from the purchase-order receive flags above, so each pair
     * must be set on its own.
     */
    @XmlAttribute
    private Boolean canReceiveToMainStore;

    @XmlAttribute
    private Boolean canReceiveToFloatStore;

    @XmlAttribute
    private Boolean canCheckinToMainStore;

    @XmlAttribute
    private Boolean canCheckinToFloatStore;

    @XmlAttribute
    private Boolean canCheckoutFromMainStore;

    @XmlAttribute
    private Boolean canCheckoutFromFloatStore;

    /**
     * The move flags split by source (from main, from float) and by target (to main, to float) and
     * are stored separately, so granting a source does not grant the matching target.
     */
    @XmlAttribute
    private Boolean canMoveFromMainStore;

    @XmlAttribute
    private Boolean canMoveFromFloatStore;

    /**
     * The only waste flag, and the only store flag without a float-store counterpart.
     */
    @XmlAttribute
    private Boolean canMoveFromMainStoreToWaste;

    @XmlAttribute
    private Boolean canMoveToMainStore;

    @XmlAttribute
    private Boolean canMoveToFloatStore;

    /**
     * Inventory counting is granted per store type here and again for any unit further down; the
     * two are separate fields.
     */
    @XmlAttribute
    private Boolean canCountInventoryInMainStore;

    @XmlAttribute
    private Boolean canCountInventoryInFloatStore;

    /**
     * Consume flags are by source store only; there is no consume flag for any unit.
     */
    @XmlAttribute
    private Boolean canConsumeFromMainStore;

    @XmlAttribute
    private Boolean canConsumeFromFloatStore;

    /**
     * From here the flags are not tied to a store type; each covers one kind of operation done in
     * any unit, and there are eleven of them.
     */
    @XmlAttribute
    private Boolean canReceivePurchaseInAnyUnit;

    @XmlAttribute
    private Boolean canDeliverRequisitionInAnyUnit;

    @XmlAttribute
    private Boolean canReceiveRequisitionInAnyUnit;

    @XmlAttribute
    private Boolean canCheckinInAnyUnit;

    @XmlAttribute
    private Boolean canCheckoutInAnyUnit;

    @XmlAttribute
    private Boolean canMoveInAnyUnit;

    @XmlAttribute
    private Boolean canCountInventoryInAnyUnit;

    /**
     * Stow and the three use-in flags have no store-specific counterpart above, unlike check-in,
     * check-out, move and inventory counting.
     */
    @XmlAttribute
    private Boolean canStowInAnyUnit;

    @XmlAttribute
    private Boolean canUseInProductInAnyUnit;

    @XmlAttribute
    private Boolean canUseInRecipeInAnyUnit;

    @XmlAttribute
    private Boolean canUseInHandlingInAnyUnit;

    /**
     * Starting the lists empty lets callers add entries to a fresh object straight away; the flags
     * stay null until set.
     */
    public LocationAccessRightComplete() {
        this.modules = new ArrayList<>();
        this.storeAccessRights = new ArrayList<>();
        this.storeAssignments = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this object.
     */
    public List<ModuleAccessRightComplete> getModules() {
        return this.modules;
    }

    /**
     * Stores the given list by reference; null is accepted and would then be returned by
     * getModules.
     */
    public void setModules(List<ModuleAccessRightComplete> modules) {
        this.modules = modules;
    }

    public List<LocationStoreAccessRightComplete> getStoreAccessRights() {
        return this.storeAccessRights;
    }

    /**
     * As with setModules, the list is kept by reference and may be null; the other two lists are
     * unaffected.
     */
    public void setStoreAccessRights(List<LocationStoreAccessRightComplete> storeAccessRights) {
        this.storeAccessRights = storeAccessRights;
    }

    public List<StoreAssignmentComplete> getStoreAssignments() {
        return this.storeAssignments;
    }

    /**
     * Replaces only the assignment list; store access rights set earlier are kept, and nothing
     * checks that the two lists refer to the same stores.
     */
    public void setStoreAssignments(List<StoreAssignmentComplete> storeAssignments) {
        this.storeAssignments = storeAssignments;
    }

    /**
     * Returns null when the flag was never set, so callers must decide whether missing means
     * denied before unboxing.
     */
    public Boolean getCanReceivePurchaseOrderToMainStore() {
        return this.canReceivePurchaseOrderToMainStore;
    }

    public void setCanReceivePurchaseOrderToMainStore(Boolean canReceivePurchaseOrderToMainStore) {
        this.canReceivePurchaseOrderToMainStore = canReceivePurchaseOrderToMainStore;
    }

    public Boolean getCanReceivePurchaseOrderToFloatStore() {
        return this.canReceivePurchaseOrderToFloatStore;
    }

    public void setCanReceivePurchaseOrderToFloatStore(Boolean canReceivePurchaseOrderToFloatStore) {
        this.canReceivePurchaseOrderToFloatStore = canReceivePurchaseOrderToFloatStore;
    }

    public Boolean getCanDeliverFromMainStore() {
        return this.canDeliverFromMainStore;
    }

    public void setCanDeliverFromMainStore(Boolean canDeliverFromMainStore) {
        this.canDeliverFromMainStore = canDeliverFromMainStore;
    }

    public Boolean getCanDeliverFromFloatStore() {
        return this.canDeliverFromFloatStore;
    }

    public void setCanDeliverFromFloatStore(Boolean canDeliverFromFloatStore) {
        this.canDeliverFromFloatStore = canDeliverFromFloatStore;
    }

    public Boolean getCanReceiveToMainStore() {
        return this.canReceiveToMainStore;
    }

    public void setCanReceiveToMainStore(Boolean canReceiveToMainStore) {
        this.canReceiveToMainStore = canReceiveToMainStore;
    }

    public Boolean getCanReceiveToFloatStore() {
        return this.canReceiveToFloatStore;
    }

    public void setCanReceiveToFloatStore(Boolean canReceiveToFloatStore) {
        this.canReceiveToFloatStore = canReceiveToFloatStore;
    }

    public Boolean getCanCheckinToMainStore() {
        return this.canCheckinToMainStore;
    }

    public void setCanCheckinToMainStore(Boolean canCheckinToMainStore) {
        this.canCheckinToMainStore = canCheckinToMainStore;
    }

    public Boolean getCanCheckinToFloatStore() {
        return this.canCheckinToFloatStore;
    }

    public void setCanCheckinToFloatStore(Boolean canCheckinToFloatStore) {
        this.canCheckinToFloatStore = canCheckinToFloatStore;
    }

    public Boolean getCanCheckoutFromMainStore() {
        return this.canCheckoutFromMainStore;
    }

    public void setCanCheckoutFromMainStore(Boolean canCheckoutFromMainStore) {
        this.canCheckoutFromMainStore = canCheckoutFromMainStore;
    }

    public Boolean getCanCheckoutFromFloatStore() {
        return this.canCheckoutFromFloatStore;
    }

    public void setCanCheckoutFromFloatStore(Boolean canCheckoutFromFloatStore) {
        this.canCheckoutFromFloatStore = canCheckoutFromFloatStore;
    }

    public Boolean getCanMoveFromMainStore() {
        return this.canMoveFromMainStore;
    }

    public void setCanMoveFromMainStore(Boolean canMoveFromMainStore) {
        this.canMoveFromMainStore = canMoveFromMainStore;
    }

    public Boolean getCanMoveFromFloatStore() {
        return this.canMoveFromFloatStore;
    }

    public void setCanMoveFromFloatStore(Boolean canMoveFromFloatStore) {
        this.canMoveFromFloatStore = canMoveFromFloatStore;
    }

    /**
     * Independent of canMoveFromMainStore: granting a plain move does not grant a move to waste,
     * nor the reverse.
     */
    public Boolean getCanMoveFromMainStoreToWaste() {
        return this.canMoveFromMainStoreToWaste;
    }

    public void setCanMoveFromMainStoreToWaste(Boolean canMoveFromMainStoreToWaste) {
        this.canMoveFromMainStoreToWaste = canMoveFromMainStoreToWaste;
    }

    public Boolean getCanMoveToMainStore() {
        return this.canMoveToMainStore;
    }

    public void setCanMoveToMainStore(Boolean canMoveToMainStore) {
        this.canMoveToMainStore = canMoveToMainStore;
    }

    public Boolean getCanMoveToFloatStore() {
        return this.canMoveToFloatStore;
    }

    public void setCanMoveToFloatStore(Boolean canMoveToFloatStore) {
        this.canMoveToFloatStore = canMoveToFloatStore;
    }

    public Boolean getCanCountInventoryInMainStore() {
        return this.canCountInventoryInMainStore;
    }

    public void setCanCountInventoryInMainStore(Boolean canCountInventoryInMainStore) {
        this.canCountInventoryInMainStore = canCountInventoryInMainStore;
    }

    public Boolean getCanCountInventoryInFloatStore() {
        return this.canCountInventoryInFloatStore;
    }

    public void setCanCountInventoryInFloatStore(Boolean canCountInventoryInFloatStore) {
        this.canCountInventoryInFloatStore = canCountInventoryInFloatStore;
    }

    public Boolean getCanConsumeFromMainStore() {
        return this.canConsumeFromMainStore;
    }

    public void setCanConsumeFromMainStore(Boolean canConsumeFromMainStore) {
        this.canConsumeFromMainStore = canConsumeFromMainStore;
    }

    public Boolean getCanConsumeFromFloatStore() {
        return this.canConsumeFromFloatStore;
    }

    public void setCanConsumeFromFloatStore(Boolean canConsumeFromFloatStore) {
        this.canConsumeFromFloatStore = canConsumeFromFloatStore;
    }

    /**
     * First of the any-unit getters; each returns the raw wrapper, null included, with no fallback
     * to a store flag.
     */
    public Boolean getCanReceivePurchaseInAnyUnit() {
        return this.canReceivePurchaseInAnyUnit;
    }

    public void setCanReceivePurchaseInAnyUnit(Boolean canReceivePurchaseInAnyUnit) {
        this.canReceivePurchaseInAnyUnit = canReceivePurchaseInAnyUnit;
    }

    /**
     * Requisition delivery and receipt in any unit are separate flags, so a location can hold one
     * without the other.
     */
    public Boolean getCanDeliverRequisitionInAnyUnit() {
        return this.canDeliverRequisitionInAnyUnit;
    }

    public void setCanDeliverRequisitionInAnyUnit(Boolean canDeliverRequisitionInAnyUnit) {
        this.canDeliverRequisitionInAnyUnit = canDeliverRequisitionInAnyUnit;
    }

    public Boolean getCanReceiveRequisitionInAnyUnit() {
        return this.canReceiveRequisitionInAnyUnit;
    }

    public void setCanReceiveRequisitionInAnyUnit(Boolean canReceiveRequisitionInAnyUnit) {
        this.canReceiveRequisitionInAnyUnit = canReceiveRequisitionInAnyUnit;
    }

    public Boolean getCanCheckinInAnyUnit() {
        return this.canCheckinInAnyUnit;
    }

    public void setCanCheckinInAnyUnit(Boolean canCheckinInAnyUnit) {
        this.canCheckinInAnyUnit = canCheckinInAnyUnit;
    }

    public Boolean getCanCheckoutInAnyUnit() {
        return this.canCheckoutInAnyUnit;
    }

    public void setCanCheckoutInAnyUnit(Boolean canCheckoutInAnyUnit) {
        this.canCheckoutInAnyUnit = canCheckoutInAnyUnit;
    }

    public Boolean getCanMoveInAnyUnit() {
        return this.canMoveInAnyUnit;
    }

    public void setCanMoveInAnyUnit(Boolean canMoveInAnyUnit) {
        this.canMoveInAnyUnit = canMoveInAnyUnit;
    }

    public Boolean getCanCountInventoryInAnyUnit() {
        return this.canCountInventoryInAnyUnit;
    }

    public void setCanCountInventoryInAnyUnit(Boolean canCountInventoryInAnyUnit) {
        this.canCountInventoryInAnyUnit = canCountInventoryInAnyUnit;
    }

    public Boolean getCanStowInAnyUnit() {
        return this.canStowInAnyUnit;
    }

    public void setCanStowInAnyUnit(Boolean canStowInAnyUnit) {
        this.canStowInAnyUnit = canStowInAnyUnit;
    }

    public Boolean getCanUseInProductInAnyUnit() {
        return this.canUseInProductInAnyUnit;
    }

    public void setCanUseInProductInAnyUnit(Boolean canUseInProductInAnyUnit) {
        this.canUseInProductInAnyUnit = canUseInProductInAnyUnit;
    }

    public Boolean getCanUseInRecipeInAnyUnit() {
        return this.canUseInRecipeInAnyUnit;
    }

    public void setCanUseInRecipeInAnyUnit(Boolean canUseInRecipeInAnyUnit) {
        this.canUseInRecipeInAnyUnit = canUseInRecipeInAnyUnit;
    }

    /**
     * Last accessor pair; JAXB binds the fields directly, so these getters and setters serve Java
     * callers and are not needed for the XML form.
     */
    public Boolean getCanUseInHandlingInAnyUnit() {
        return this.canUseInHandlingInAnyUnit;
    }

    public void setCanUseInHandlingInAnyUnit(Boolean canUseInHandlingInAnyUnit) {
        this.canUseInHandlingInAnyUnit = canUseInHandlingInAnyUnit;
    }

}
