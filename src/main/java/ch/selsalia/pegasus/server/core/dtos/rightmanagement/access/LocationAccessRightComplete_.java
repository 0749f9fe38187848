/*
 * Declares typed descriptors for the properties of LocationAccessRightComplete, one public static
 * final DtoField per property. Each is created once, during class initialization, by the inherited
 * field, simpleType and collectionType factories. Scalar properties pass their wrapper class to
 * simpleType. List properties wrap a simpleType of the element class in collectionType with
 * java.util.List, so each DtoField's generic parameter matches the property's Java type. Every
 * name string is spelled exactly like its constant, so a rename has to change both the constant
 * and the string.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Field descriptors for LocationAccessRightComplete.
 */
@SuppressWarnings("all")
public final class LocationAccessRightComplete_ extends DtoModelFactory {

    /**
     * Identifiers are Long rather than long because a generic type argument must be a reference
     * type. The same reason makes every flag below Boolean rather than boolean, which also means
     * null is representable in the descriptor's type.
     */
    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));
    /**
     * Java erases generic parameters, so the List<ModuleAccessRightComplete> in the declared type
     * exists only at compile time. The element class reaches runtime only through the simpleType
     * argument, so both places must name the same class whenever the element type changes.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete>> modules = field("modules", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete.class)));
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete>> storeAccessRights = field("storeAccessRights", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationStoreAccessRightComplete.class)));
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.StoreAssignmentComplete>> storeAssignments = field("storeAssignments", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.StoreAssignmentComplete.class)));
    /**
     * The store flags come in main store and float store pairs, one pair per operation: receive
     * purchase order, deliver, receive, check in, check out, move from, move to, count inventory
     * and consume. canMoveFromMainStoreToWaste is the single flag without a float store twin.
     */
    public static final DtoField<java.lang.Boolean> canReceivePurchaseOrderToMainStore = field("canReceivePurchaseOrderToMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canReceivePurchaseOrderToFloatStore = field("canReceivePurchaseOrderToFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canDeliverFromMainStore = field("canDeliverFromMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canDeliverFromFloatStore = field("canDeliverFromFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canReceiveToMainStore = field("canReceiveToMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canReceiveToFloatStore = field("canReceiveToFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCheckinToMainStore = field("canCheckinToMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCheckinToFloatStore = field("canCheckinToFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCheckoutFromMainStore = field("canCheckoutFromMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCheckoutFromFloatStore = field("canCheckoutFromFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canMoveFromMainStore = field("canMoveFromMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canMoveFromFloatStore = field("canMoveFromFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canMoveFromMainStoreToWaste = field("canMoveFromMainStoreToWaste", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canMoveToMainStore = field("canMoveToMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canMoveToFloatStore = field("canMoveToFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCountInventoryInMainStore = field("canCountInventoryInMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCountInventoryInFloatStore = field("canCountInventoryInFloatStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canConsumeFromMainStore = field("canConsumeFromMainStore", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canConsumeFromFloatStore = field("canConsumeFromFloatStore", simpleType(java.lang.Boolean.class));
    /**
     * From here the flags are not split by store: each ...InAnyUnit flag is a single Boolean per
     * operation, eleven in all.
     */
    public static final DtoField<java.lang.Boolean> canReceivePurchaseInAnyUnit = field("canReceivePurchaseInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canDeliverRequisitionInAnyUnit = field("canDeliverRequisitionInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canReceiveRequisitionInAnyUnit = field("canReceiveRequisitionInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCheckinInAnyUnit = field("canCheckinInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCheckoutInAnyUnit = field("canCheckoutInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canMoveInAnyUnit = field("canMoveInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canCountInventoryInAnyUnit = field("canCountInventoryInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canStowInAnyUnit = field("canStowInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canUseInProductInAnyUnit = field("canUseInProductInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canUseInRecipeInAnyUnit = field("canUseInRecipeInAnyUnit", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Boolean> canUseInHandlingInAnyUnit = field("canUseInHandlingInAnyUnit", simpleType(java.lang.Boolean.class));

    /**
     * The private constructor, together with the final class modifier, leaves the class usable
     * only through its static descriptors: it cannot be instantiated from outside or subclassed.
     */
    private LocationAccessRightComplete_() {
    }

}
