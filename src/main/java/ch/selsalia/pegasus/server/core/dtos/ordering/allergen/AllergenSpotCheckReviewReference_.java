/*
 * Metamodel for the reference level, with just the clientOId and id descriptors that open every
 * richer metamodel in this package.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenSpotCheckReviewReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id        = field("id", simpleType(Long.class));

    private AllergenSpotCheckReviewReference_() {
    }

}
