/*
 * Descriptors for the only two properties of a review reference, clientOId and id, both typed as
 * Long.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenSpotCheckReviewReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Private so that no instance is made.
     */
    private AllergenSpotCheckReviewReference_() {
    }
}
