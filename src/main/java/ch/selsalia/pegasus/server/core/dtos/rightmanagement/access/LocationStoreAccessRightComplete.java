/*
 * Holds, for one store, a set of nullable yes/no permissions for stock operations, most of them
 * split into a main-store and a float-store variant, plus a group of flags for operations "in any
 * unit". The class has no logic of its own: every property is a private field with a plain getter
 * and setter, and @DTO ties it to the named entity class. JAXB reads the fields directly, so each
 * flag becomes an attribute of the root element and the store becomes a nested element.
 * LocationStoreAccessRightComplete_ lists the same properties by name as typed DtoField constants,
 * in the same order as the fields here.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With field access, JAXB reads and writes the private fields and ignores the getters and setters,
 * so renaming a field changes its XML name even if the accessors keep their old names.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.access.LocationStoreAccessRight")
public class LocationStoreAccessRightComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreLight store;

    /**
     * Every flag is a Boolean wrapper, so it has three states: true, false and null. A flag that
     * has never been set is null, and JAXB leaves null attributes out of the XML.
     */
    @XmlAttribute
    private Boolean canReceivePurchaseOrderToMainStore;

    @XmlAttribute
    private Boolean canReceivePurchaseOrderToFloatStore;

    @XmlAttribute
    private Boolean canDeliverFromMainStore;

    @XmlAttribute
    private Boolean canDeliverFromFloatStore;

    /**
     * The receive, checkin, checkout, move, count and consume flags each come as a main-store and
     * float-store pair. The two values of a pair are stored and serialized independently, and
     * nothing in this class keeps them consistent with each other.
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
     * Move permissions come as separate From and To pairs, so one transfer can involve two flags.
     * This class only stores the flags; it never combines them.
     */
    @XmlAttribute
    private Boolean canMoveFromMainStore;

    @XmlAttribute
    private Boolean canMoveFromFloatStore;

    /**
     * This is the only waste flag, and it exists for the main store alone, with no float-store
     * counterpart.
     */
    @XmlAttribute
    private Boolean canMoveFromMainStoreToWaste;
    @XmlAttribute
    private Boolean canMoveToMainStore;

    @XmlAttribute
    private Boolean canMoveToFloatStore;

    @XmlAttribute
    private Boolean canCountInventoryInMainStore;

    @XmlAttribute
    private Boolean canCountInventoryInFloatStore;

    @XmlAttribute
    private Boolean canConsumeFromMainStore;

    @XmlAttribute
    private Boolean canConsumeFromFloatStore;

    /**
     * From here on the flags have no main/float split. They are independent attributes, unrelated
     * in code to the store-specific flags above: canMoveInAnyUnit, for example, is not linked to
     * canMoveFromMainStore.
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

    @XmlAttribute
    private Boolean canStowInAnyUnit;

    @XmlAttribute
    private Boolean canUseInProductInAnyUnit;

    @XmlAttribute
    private Boolean canUseInRecipeInAnyUnit;

    @XmlAttribute
    private Boolean canUseInHandlingInAnyUnit;

    /**
     * The getters return the wrapper unchanged, so a caller that unboxes the result into a boolean
     * gets a NullPointerException when the flag was never set. Boolean.TRUE.equals(...) treats
     * null as false instead.
     */
    public Boolean getCanReceivePurchaseOrderToMainStore() {
        return canReceivePurchaseOrderToMainStore;
    }

    /**
     * The setters accept null, which returns the flag to its unset state and removes its attribute
     * from the XML.
     */
    public void setCanReceivePurchaseOrderToMainStore(Boolean canReceivePurchaseOrderToMainStore) {
        this.canReceivePurchaseOrderToMainStore = canReceivePurchaseOrderToMainStore;
    }

    /**
     * Stores the given reference without copying it and without a null check.
     */
    public void setStore(StoreLight store) {
        this.store = store;
    }

    /**
     * Returns the same StoreLight instance that was set, so changes made through it are visible in
     * this object.
     */
    public StoreLight getStore() {
        return store;
    }

    public Boolean getCanReceivePurchaseOrderToFloatStore() {
        return canReceivePurchaseOrderToFloatStore;
    }

    public void setCanReceivePurchaseOrderToFloatStore(Boolean canReceivePurchaseOrderToFloatStore) {
        this.canReceivePurchaseOrderToFloatStore = canReceivePurchaseOrderToFloatStore;
    }

    public Boolean getCanDeliverFromMainStore() {
        return canDeliverFromMainStore;
    }

    public void setCanDeliverFromMainStore(Boolean canDeliverFromMainStore) {
        this.canDeliverFromMainStore = canDeliverFromMainStore;
    }

    public Boolean getCanDeliverFromFloatStore() {
        return canDeliverFromFloatStore;
    }

    public void setCanDeliverFromFloatStore(Boolean canDeliverFromFloatStore) {
        this.canDeliverFromFloatStore = canDeliverFromFloatStore;
    }

    public Boolean getCanReceiveToMainStore() {
        return canReceiveToMainStore;
    }

    public void setCanReceiveToMainStore(Boolean canReceiveToMainStore) {
        this.canReceiveToMainStore = canReceiveToMainStore;
    }

    public Boolean getCanReceiveToFloatStore() {
        return canReceiveToFloatStore;
    }

    public void setCanReceiveToFloatStore(Boolean canReceiveToFloatStore) {
        this.canReceiveToFloatStore = canReceiveToFloatStore;
    }

    public Boolean getCanCheckinToMainStore() {
        return canCheckinToMainStore;
    }

    public void setCanCheckinToMainStore(Boolean canCheckinToMainStore) {
        this.canCheckinToMainStore = canCheckinToMainStore;
    }

    public Boolean getCanCheckinToFloatStore() {
        return canCheckinToFloatStore;
    }

    public void setCanCheckinToFloatStore(Boolean canCheckinToFloatStore) {
        this.canCheckinToFloatStore = canCheckinToFloatStore;
    }

    public Boolean getCanCheckoutFromMainStore() {
        return canCheckoutFromMainStore;
    }

    public void setCanCheckoutFromMainStore(Boolean canCheckoutFromMainStore) {
        this.canCheckoutFromMainStore = canCheckoutFromMainStore;
    }

    public Boolean getCanCheckoutFromFloatStore() {
        return canCheckoutFromFloatStore;
    }

    public void setCanCheckoutFromFloatStore(Boolean canCheckoutFromFloatStore) {
        this.canCheckoutFromFloatStore = canCheckoutFromFloatStore;
    }

    public Boolean getCanMoveFromMainStore() {
        return canMoveFromMainStore;
    }

    public void setCanMoveFromMainStore(Boolean canMoveFromMainStore) {
        this.canMoveFromMainStore = canMoveFromMainStore;
    }

    public Boolean getCanMoveFromFloatStore() {
        return canMoveFromFloatStore;
    }

    public void setCanMoveFromFloatStore(Boolean canMoveFromFloatStore) {
        this.canMoveFromFloatStore = canMoveFromFloatStore;
    }

    public Boolean getCanMoveToMainStore() {
        return canMoveToMainStore;
    }

    public void setCanMoveToMainStore(Boolean canMoveToMainStore) {
        this.canMoveToMainStore = canMoveToMainStore;
    }

    public Boolean getCanMoveToFloatStore() {
        return canMoveToFloatStore;
    }

    public void setCanMoveToFloatStore(Boolean canMoveToFloatStore) {
        this.canMoveToFloatStore = canMoveToFloatStore;
    }

    public Boolean getCanCountInventoryInMainStore() {
        return canCountInventoryInMainStore;
    }

    public void setCanCountInventoryInMainStore(Boolean canCountInventoryInMainStore) {
        this.canCountInventoryInMainStore = canCountInventoryInMainStore;
    }

    public Boolean getCanCountInventoryInFloatStore() {
        return canCountInventoryInFloatStore;
    }

    public void setCanCountInventoryInFloatStore(Boolean canCountInventoryInFloatStore) {
        this.canCountInventoryInFloatStore = canCountInventoryInFloatStore;
    }

    public Boolean getCanConsumeFromMainStore() {
        return canConsumeFromMainStore;
    }

    public void setCanConsumeFromMainStore(Boolean canConsumeFromMainStore) {
        this.canConsumeFromMainStore = canConsumeFromMainStore;
    }

    public Boolean getCanConsumeFromFloatStore() {
        return canConsumeFromFloatStore;
    }

    public void setCanConsumeFromFloatStore(Boolean canConsumeFromFloatStore) {
        this.canConsumeFromFloatStore = canConsumeFromFloatStore;
    }

    public Boolean getCanReceivePurchaseInAnyUnit() {
        return canReceivePurchaseInAnyUnit;
    }

    public void setCanReceivePurchaseInAnyUnit(Boolean canReceivePurchaseInAnyUnit) {
        this.canReceivePurchaseInAnyUnit = canReceivePurchaseInAnyUnit;
    }

    public Boolean getCanDeliverRequisitionInAnyUnit() {
        return canDeliverRequisitionInAnyUnit;
    }

    public void setCanDeliverRequisitionInAnyUnit(Boolean canDeliverRequisitionInAnyUnit) {
        this.canDeliverRequisitionInAnyUnit = canDeliverRequisitionInAnyUnit;
    }

    public Boolean getCanReceiveRequisitionInAnyUnit() {
        return canReceiveRequisitionInAnyUnit;
    }

    public void setCanReceiveRequisitionInAnyUnit(Boolean canReceiveRequisitionInAnyUnit) {
        this.canReceiveRequisitionInAnyUnit = canReceiveRequisitionInAnyUnit;
    }

    public Boolean getCanCheckinInAnyUnit() {
        return canCheckinInAnyUnit;
    }

    public void setCanCheckinInAnyUnit(Boolean canCheckinInAnyUnit) {
        this.canCheckinInAnyUnit = canCheckinInAnyUnit;
    }

    public Boolean getCanCheckoutInAnyUnit() {
        return canCheckoutInAnyUnit;
    }

    public void setCanCheckoutInAnyUnit(Boolean canCheckoutInAnyUnit) {
        this.canCheckoutInAnyUnit = canCheckoutInAnyUnit;
    }

    public Boolean getCanMoveInAnyUnit() {
        return canMoveInAnyUnit;
    }

    public void setCanMoveInAnyUnit(Boolean canMoveInAnyUnit) {
        this.canMoveInAnyUnit = canMoveInAnyUnit;
    }

    public Boolean getCanCountInventoryInAnyUnit() {
        return canCountInventoryInAnyUnit;
    }

    public void setCanCountInventoryInAnyUnit(Boolean canCountInventoryInAnyUnit) {
        this.canCountInventoryInAnyUnit = canCountInventoryInAnyUnit;
    }

    public Boolean getCanStowInAnyUnit() {
        return canStowInAnyUnit;
    }

    public void setCanStowInAnyUnit(Boolean canStowInAnyUnit) {
        this.canStowInAnyUnit = canStowInAnyUnit;
    }

    public Boolean getCanUseInProductInAnyUnit() {
        return canUseInProductInAnyUnit;
    }

    public void setCanUseInProductInAnyUnit(Boolean canUseInProductInAnyUnit) {
        this.canUseInProductInAnyUnit = canUseInProductInAnyUnit;
    }

    public Boolean getCanUseInRecipeInAnyUnit() {
        return canUseInRecipeInAnyUnit;
    }

    public void setCanUseInRecipeInAnyUnit(Boolean canUseInRecipeInAnyUnit) {
        this.canUseInRecipeInAnyUnit = canUseInRecipeInAnyUnit;
    }

    public Boolean getCanUseInHandlingInAnyUnit() {
        return canUseInHandlingInAnyUnit;
    }

    public void setCanUseInHandlingInAnyUnit(Boolean canUseInHandlingInAnyUnit) {
        this.canUseInHandlingInAnyUnit = canUseInHandlingInAnyUnit;
    }

    /**
     * These accessors come last although the field is declared among the move flags. Their
     * position has no effect on the XML, because JAXB binds the fields, not these methods.
     */
    public Boolean getCanMoveFromMainStoreToWaste() {
        return canMoveFromMainStoreToWaste;
    }

    public void setCanMoveFromMainStoreToWaste(Boolean canMoveFromMainStoreToWaste) {
        this.canMoveFromMainStoreToWaste = canMoveFromMainStoreToWaste;
    }

}
