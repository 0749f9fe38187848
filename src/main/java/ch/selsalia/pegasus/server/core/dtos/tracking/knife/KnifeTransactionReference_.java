/*
 * Descriptors for KnifeTransactionReference, holding only clientOId and id, the same two constants
 * that open KnifeTransactionComplete_ and KnifeTrackingSettingsComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class KnifeTransactionReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private KnifeTransactionReference_() {}

}
