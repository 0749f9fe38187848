/*
 * Typed metamodel constants for InventoryTransitionFlightComplete: clientOId, id and the flight
 * reference, each built once from a property name and a simpleType descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InventoryTransitionFlightComplete_ extends DtoModelFactory {

    private InventoryTransitionFlightComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));

}
