/*
 * Reference-level metamodel, holding only the clientOId and id descriptors that open every richer
 * metamodel in this package.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HACCPSpotCheckReviewReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id        = field("id", simpleType(Long.class));

    private HACCPSpotCheckReviewReference_() {
    }

}
