/*
 * Describes each property of the allergen configuration DTO as a typed, named constant, so other
 * code can name a property through a constant instead of a bare string. Each constant is built
 * once, when the class loads, through the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenInfoSheetCustomerConfigurationComplete_ extends DtoModelFactory {
    /**
     * clientOId and id are not declared in the DTO class shown and refer to inherited properties.
     * Every name string must match its property name exactly.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<HaulTypeComplete> haulType = field("haulType", simpleType(HaulTypeComplete.class));
    public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass",
            simpleType(CabinClassComplete.class));
    public static final DtoField<Integer> cabinClassCount = field("cabinClassCount", simpleType(Integer.class));
    public static final DtoField<Boolean> printAllergenCodeIndexAfterEachClass = field(
            "printAllergenCodeIndexAfterEachClass", simpleType(Boolean.class));
    public static final DtoField<Integer> allergenCodeIndexCount = field("allergenCodeIndexCount",
            simpleType(Integer.class));

    private AllergenInfoSheetCustomerConfigurationComplete_() {
    }
}
