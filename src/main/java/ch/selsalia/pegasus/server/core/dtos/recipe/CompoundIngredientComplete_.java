/*
 * Metamodel for CompoundIngredientComplete. The class itself declares only recipe, so the other
 * constants describe fields it inherits: identifiers, preparation instructions, the two quantities
 * and the sequence number.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CompoundIngredientComplete_ extends DtoModelFactory {


    public static final DtoField<Long> clientOId
            = field("clientOId", simpleType(Long.class));


    public static final DtoField<Long> id
            = field("id", simpleType(Long.class));


    /**
     * The only collection field: collectionType wraps the element's simpleType in List, so the
     * constant is typed List<PreparationInstructionComplete> rather than the element type.
     */
    public static final DtoField<List<PreparationInstructionComplete>> preparationInstructions
            = field("preparationInstructions", collectionType(List.class, simpleType(PreparationInstructionComplete.class)));


    /**
     * quantity and nettoQuantity share the QuantityInterpolationComplete type and differ only by
     * name.
     */
    public static final DtoField<QuantityInterpolationComplete> quantity
            = field("quantity", simpleType(QuantityInterpolationComplete.class));


    public static final DtoField<QuantityInterpolationComplete> nettoQuantity
            = field("nettoQuantity", simpleType(QuantityInterpolationComplete.class));


    public static final DtoField<Integer> sequenceNumber
            = field("sequenceNumber", simpleType(Integer.class));


    public static final DtoField<RecipeComplete> recipe
            = field("recipe", simpleType(RecipeComplete.class));

    private CompoundIngredientComplete_() {
    }

}
