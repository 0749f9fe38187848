/*
 * Describes each property of LocationStoreAccessRightComplete as a typed, named DtoField constant.
 * Each constant is created once, when the class is initialised, by the inherited field helper from
 * a property name and a simpleType descriptor. The generic parameter of each constant mirrors the
 * Java type of the matching field. clientOId and id are not declared in the DTO class itself; they
 * are the id values that ADTO subclasses expose through getId and getClientOId.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.access;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Being final, with a private constructor, the class can be neither subclassed nor instantiated;
 * it only holds static constants.
 */
public final class LocationStoreAccessRightComplete_ extends DtoModelFactory {

    private LocationStoreAccessRightComplete_() {
    }

    /**
     * Each name string must match the DTO's field name exactly, including case. The compiler does
     * not check these strings, so a rename in the DTO has to be repeated here by hand.
     */
    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));
    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

    /**
     * store is described with simpleType, as a single value rather than a collection, matching the
     * single StoreLight field.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StoreLight> store = field("store", simpleType(ch.selsalia.pegasus.server.core.dtos.store.StoreLight.class));

    /**
     * The flag constants use java.lang.Boolean, the wrapper type, which matches the nullable
     * fields of the DTO.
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


    /**
     * This constant sits where the field is declared in the DTO, between the move-from and move-to
     * flags, so the constants follow field order rather than accessor order.
     */
    public static final DtoField<java.lang.Boolean> canMoveFromMainStoreToWaste = field("canMoveFromMainStoreToWaste", simpleType(java.lang.Boolean.class));


    public static final DtoField<java.lang.Boolean> canMoveToMainStore = field("canMoveToMainStore", simpleType(java.lang.Boolean.class));


    public static final DtoField<java.lang.Boolean> canMoveToFloatStore = field("canMoveToFloatStore", simpleType(java.lang.Boolean.class));


    public static final DtoField<java.lang.Boolean> canCountInventoryInMainStore = field("canCountInventoryInMainStore", simpleType(java.lang.Boolean.class));


    public static final DtoField<java.lang.Boolean> canCountInventoryInFloatStore = field("canCountInventoryInFloatStore", simpleType(java.lang.Boolean.class));


    public static final DtoField<java.lang.Boolean> canConsumeFromMainStore = field("canConsumeFromMainStore", simpleType(java.lang.Boolean.class));


    public static final DtoField<java.lang.Boolean> canConsumeFromFloatStore = field("canConsumeFromFloatStore", simpleType(java.lang.Boolean.class));


    /**
     * Adding a flag to the DTO means adding a line here with the same name and the Boolean type.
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

}
