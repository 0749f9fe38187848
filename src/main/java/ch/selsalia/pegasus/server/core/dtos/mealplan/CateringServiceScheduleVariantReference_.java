/*
 * Field descriptors for the id-only variant reference, just clientOId and id, built with the
 * inherited helpers; the class cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CateringServiceScheduleVariantReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private CateringServiceScheduleVariantReference_() {
    }

}
