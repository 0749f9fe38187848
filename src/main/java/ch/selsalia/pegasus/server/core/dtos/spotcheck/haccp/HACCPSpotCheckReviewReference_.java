/*
 * Metamodel for the reference DTO with just the two identity constants, clientOId and id, which
 * every other review metamodel here repeats first.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HACCPSpotCheckReviewReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));


    private HACCPSpotCheckReviewReference_() {
    }

}
