/*
 * Static typed descriptors for the reference object's two Long fields, clientOId and id, built
 * once at class load from their name strings.
 */
package ch.selsalia.pegasus.server.core.dtos.acountdistribution;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AccountDistributionReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private AccountDistributionReference_() {
    }

}
