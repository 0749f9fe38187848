/*
 * Metamodel for OPRP05SpotCheckReviewReference, listing only clientOId and id, the two identity
 * properties every metamodel in this package begins with.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OPRP05SpotCheckReviewReference_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id        = field("id", simpleType(Long.class));

    private OPRP05SpotCheckReviewReference_() {
    }
}
