/*
 * Typed descriptors for KnifeTrackingSettingsComplete: the shared clientOId and id, then one
 * Boolean constant for each flag. Their strings match the field names trackingActive and
 * superVisorRequired exactly, including the capital V.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KnifeTrackingSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> trackingActive = field("trackingActive", simpleType(Boolean.class));
    public static final DtoField<Boolean> superVisorRequired = field("superVisorRequired", simpleType(Boolean.class));

    private KnifeTrackingSettingsComplete_() {}

}
