/*
 * Static metamodel for StowingListConfigurationVariantComplete, giving each property a typed name
 * constant for field-based access. The class cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.Map;

public final class StowingListConfigurationVariantComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Listed even though the field is XmlTransient, since this metamodel describes DTO properties,
     * not the XML form.
     */
    public static final DtoField<StowingListTemplateVariantLight> variant = field("variant", simpleType(StowingListTemplateVariantLight.class));

    /**
     * Keys are variant legs and values are template legs, matching the field's generic types.
     */
    public static final DtoField<Map<StowingListTemplateVariantLegComplete, StowingListTemplateLegComplete>> legMapping = field("legMapping", mapType(Map.class, simpleType(StowingListTemplateVariantLegComplete.class), simpleType(StowingListTemplateLegComplete.class)));

    private StowingListConfigurationVariantComplete_() {
    }
}
