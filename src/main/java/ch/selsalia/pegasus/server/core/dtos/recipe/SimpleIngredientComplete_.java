/*
 * Declares typed, static property descriptors for an ingredient DTO, one DtoField constant per
 * property. Each constant pairs the property's name string with a type descriptor built by the
 * inherited simpleType or collectionType helpers. Code can then refer to a property through a
 * constant rather than a bare string, and the generic parameter carries the value type. The
 * private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SimpleIngredientComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * The list property is described in two layers: collectionType takes the container class plus
     * a simpleType for the element, matching the List<PreparationInstructionComplete> type
     * argument.
     */
    public static final DtoField<List<PreparationInstructionComplete>> preparationInstructions = field("preparationInstructions", collectionType(List.class, simpleType(PreparationInstructionComplete.class)));
    public static final DtoField<QuantityInterpolationComplete> quantity = field("quantity", simpleType(QuantityInterpolationComplete.class));
    public static final DtoField<QuantityInterpolationComplete> nettoQuantity = field("nettoQuantity", simpleType(QuantityInterpolationComplete.class));
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
    public static final DtoField<BasicArticleComplete> article = field("article", simpleType(BasicArticleComplete.class));
    public static final DtoField<TaxZoneComplete> preferredTaxZone = field("preferredTaxZone", simpleType(TaxZoneComplete.class));
    public static final DtoField<SupplierLight> preferredSupplier = field("preferredSupplier", simpleType(SupplierLight.class));

    private SimpleIngredientComplete_() {

    }

}
