/*
 * Typed descriptors for the cooking-waste variant: the ids, the validity period and the two
 * value-and-flag pairs. There are no deletion descriptors, matching the ADTO base of the described
 * class.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Double properties use simpleType(Double.class) and flags use simpleType(Boolean.class), which
 * matches the boxed field types of the DTO.
 */
public final class RecipeCookingWasteVariantComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));

    public static final DtoField<Double> defaultTenderCookingWaste = field("defaultTenderCookingWaste",
            simpleType(Double.class));

    public static final DtoField<Boolean> useTenderWaste = field("useTenderWaste", simpleType(Boolean.class));

    public static final DtoField<Double> defaultCookingWaste = field("defaultCookingWaste", simpleType(Double.class));

    public static final DtoField<Boolean> useWaste = field("useWaste", simpleType(Boolean.class));

    /**
     * Only static constants live here, so instances are blocked by this private constructor.
     */
    private RecipeCookingWasteVariantComplete_() {
        // hidden
    }

}
