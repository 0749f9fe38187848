/*
 * Static descriptors for StepQuantityInterpolationComplete's properties, built the same way as the
 * other metamodel classes; steps mirrors the DTO's List<InterpolationStepComplete> field with a
 * nested collection descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StepQuantityInterpolationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<List<InterpolationStepComplete>> steps = field("steps", collectionType(List.class, simpleType(InterpolationStepComplete.class)));

    private StepQuantityInterpolationComplete_() {

    }

}
