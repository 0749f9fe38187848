/*
 * Holds typed property descriptors for CompoundComponentComplete, each a public static final
 * DtoField built during class initialization by DtoModelFactory.field from a name string and a
 * type descriptor. Each name string matches its constant's name, and the recipe descriptor's value
 * type, RecipeComplete, matches the recipe field of CompoundComponentComplete, so keep the two in
 * step when a name or type changes there.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CompoundComponentComplete_ extends DtoModelFactory {

    public static final DtoField<java.lang.Long> clientOId = DtoModelFactory
            .field("clientOId", DtoModelFactory.simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.Long> id = DtoModelFactory.field("id",
            DtoModelFactory.simpleType(java.lang.Long.class));

    /**
     * quantity and nettoQuantity both have the value type QuantityInterpolationComplete, so only
     * the name string tells them apart.
     */
    public static final DtoField<QuantityInterpolationComplete> quantity = DtoModelFactory.field("quantity",
            DtoModelFactory.simpleType(QuantityInterpolationComplete.class));

    public static final DtoField<QuantityInterpolationComplete> nettoQuantity = DtoModelFactory.field("nettoQuantity",
            DtoModelFactory.simpleType(QuantityInterpolationComplete.class));

    public static final DtoField<java.lang.Integer> number = DtoModelFactory.field("number",
            DtoModelFactory.simpleType(java.lang.Integer.class));

    public static final DtoField<InternalCostCenterComplete> costCenter = DtoModelFactory.field("costCenter",
            DtoModelFactory.simpleType(InternalCostCenterComplete.class));

    public static final DtoField<java.lang.String> comment = DtoModelFactory.field("comment",
            DtoModelFactory.simpleType(java.lang.String.class));

    public static final DtoField<java.lang.Boolean> showInCatalog = DtoModelFactory.field("showInCatalog",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> showAllergens = DtoModelFactory.field("showAllergens",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    /**
     * acceptedPrice holds a PriceComplete and acceptedInfo a String; they are independent
     * descriptors with no declared link.
     */
    public static final DtoField<PriceComplete> acceptedPrice = DtoModelFactory.field("acceptedPrice",
            DtoModelFactory.simpleType(PriceComplete.class));

    public static final DtoField<java.lang.String> acceptedInfo = DtoModelFactory.field("acceptedInfo",
            DtoModelFactory.simpleType(java.lang.String.class));

    /**
     * java.util.List.class is the same class as the imported List, and the inner simpleType
     * carries the element class CateringPointCostComplete, which has to match the DtoField type
     * argument.
     */
    public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts = DtoModelFactory.field(
            "cateringPointCosts",
            DtoModelFactory
                    .collectionType(java.util.List.class, DtoModelFactory.simpleType(CateringPointCostComplete.class)));

    public static final DtoField<java.lang.Boolean> autoCalculateBrutto = DtoModelFactory.field("autoCalculateBrutto",
            DtoModelFactory.simpleType(java.lang.Boolean.class));

    public static final DtoField<RecipeComplete> recipe = DtoModelFactory.field("recipe",
            DtoModelFactory.simpleType(RecipeComplete.class));

    /**
     * The private constructor stops other classes from creating instances of this constant holder.
     */
    private CompoundComponentComplete_() {
    }

}
