/*
 * Metamodel for RequisitionOrderReference with two typed handles, clientOId and id, both Long,
 * built by the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RequisitionOrderReference_ extends DtoModelFactory {

    private RequisitionOrderReference_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId",
            simpleType(Long.class)
    );

    public static final DtoField<Long> id = field("id",
            simpleType(Long.class)
    );

}
