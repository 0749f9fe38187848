/*
 * Names the two identity properties of CCP0102SpotCheckReviewReference, the pair that opens every
 * other metamodel here, as typed constants.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CCP0102SpotCheckReviewReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private CCP0102SpotCheckReviewReference_() {
    }

}
