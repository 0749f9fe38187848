/*
 * Typed field descriptors for the complete schedule variant DTO, one constant per property, built
 * with the inherited field, simpleType and collectionType helpers. clientOId, id and
 * mealTypeConfigs appear here although the DTO class does not declare them itself; the rest mirror
 * its declared fields. The private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringServiceScheduleVariantComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * List-valued descriptors (mealTypeConfigs, rotations, substitutions) pass List as the
     * container and the element type separately, which yields DtoField<List<...>>.
     */
    public static final DtoField<List<MealTypeConfigurationComplete>> mealTypeConfigs = field("mealTypeConfigs",
            collectionType(List.class, simpleType(MealTypeConfigurationComplete.class)));

    public static final DtoField<List<CateringServiceRotationComplete>> rotations = field("rotations",
            collectionType(List.class, simpleType(CateringServiceRotationComplete.class)));

    public static final DtoField<RotationStrategyComplete> rotationStrategy = field("rotationStrategy",
            simpleType(RotationStrategyComplete.class));

    public static final DtoField<List<CateringServiceSubstitutionComplete>> substitutions = field("substitutions",
            collectionType(List.class, simpleType(CateringServiceSubstitutionComplete.class)));

    public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
            simpleType(PeriodComplete.class));

    /**
     * base and baseId both get descriptors, even though the DTO class keeps base out of the XML
     * and baseId out of the DTO field mapping.
     */
    public static final DtoField<CateringServiceScheduleComplete> base = field("base",
            simpleType(CateringServiceScheduleComplete.class));

    public static final DtoField<Long> baseId = field("baseId", simpleType(Long.class));

    public static final DtoField<ProductCatalogLight> spmlCatalog = field("spmlCatalog",
            simpleType(ProductCatalogLight.class));

    public static final DtoField<ProductCatalogLight> alaCarteCatalog = field("alaCarteCatalog",
            simpleType(ProductCatalogLight.class));

    public static final DtoField<String> internalComment = field("internalComment", simpleType(String.class));

    private CateringServiceScheduleVariantComplete_() {
    }

}
