/*
 * Metamodel for the abstract deliverable base. It holds only the clientOId and id constants
 * because the base class declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HandlingCostDeliverableComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = DtoModelFactory.<Long>field( "clientOId",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    public static final DtoField<Long> id = DtoModelFactory.<Long>field( "id",
            DtoModelFactory.<Long>simpleType( Long.class ) );

    private HandlingCostDeliverableComplete_() {
    }
}
