/*
 * Metamodel for StowingListTemplateVariantReference, exposing only the clientOId and id properties
 * as typed DtoField constants. The private constructor keeps it a static holder.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StowingListTemplateVariantReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
        field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id =
        field("id", simpleType(Long.class));

    private StowingListTemplateVariantReference_() {
        // static access
    }

}
