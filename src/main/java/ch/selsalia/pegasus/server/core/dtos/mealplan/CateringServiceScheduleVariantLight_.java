/*
 * Typed field descriptors for the light schedule variant DTO, one per property, plus clientOId and
 * id, which the light class does not declare itself. The private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CateringServiceScheduleVariantLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
            simpleType(PeriodComplete.class));

    public static final DtoField<CateringServiceScheduleComplete> base = field("base",
            simpleType(CateringServiceScheduleComplete.class));

    /**
     * baseId gets a descriptor even though the DTO class marks that field to be ignored by the
     * field mapping.
     */
    public static final DtoField<Long> baseId = field("baseId", simpleType(Long.class));

    public static final DtoField<String> internalComment = field("internalComment", simpleType(String.class));

    private CateringServiceScheduleVariantLight_() {
    }

}
