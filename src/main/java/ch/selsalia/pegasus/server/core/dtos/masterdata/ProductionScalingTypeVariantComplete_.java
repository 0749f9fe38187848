/*
 * Property descriptors for ProductionScalingTypeVariantComplete: validity as one PeriodComplete
 * value and scalingSteps as a List of step DTOs. It also lists clientOId and id, which that class
 * does not itself declare.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductionScalingTypeVariantComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));

    public static final DtoField<List<ProductionScalingTypeStepComplete>> scalingSteps = field("scalingSteps",
            collectionType(List.class, simpleType(ProductionScalingTypeStepComplete.class)));

    /**
     * Private, because the class is used only for its static fields.
     */
    private ProductionScalingTypeVariantComplete_() {
    }

}
