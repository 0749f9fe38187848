/*
 * Holds a static, typed metamodel of the inventory transition entry DTO. Each public constant
 * pairs a property name with a type descriptor built by the inherited field, simpleType and
 * collectionType helpers. The constants are created once, when the class is initialised, and the
 * class is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class InventoryTransitionEntryComplete_ extends DtoModelFactory {

    /**
     * Private, so the class serves only as a holder of static constants.
     */
    private InventoryTransitionEntryComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<InventoryLight> inventory = field("inventory", simpleType(InventoryLight.class));

    public static final DtoField<Timestamp> outboundBounds = field("outboundBounds", simpleType(Timestamp.class));

    public static final DtoField<Timestamp> inboundBounds = field("inboundBounds", simpleType(Timestamp.class));

    /**
     * The four flight lists share one shape: collectionType wraps List around the element
     * descriptor, which gives a DtoField typed as a list of InventoryTransitionFlightComplete.
     */
    public static final DtoField<List<InventoryTransitionFlightComplete>> excludedOutFlights = field("excludedOutFlights", collectionType(List.class, simpleType(InventoryTransitionFlightComplete.class)));

    public static final DtoField<List<InventoryTransitionFlightComplete>> includedOutFlights = field("includedOutFlights", collectionType(List.class, simpleType(InventoryTransitionFlightComplete.class)));

    public static final DtoField<List<InventoryTransitionFlightComplete>> excludedReturnFlights = field("excludedReturnFlights", collectionType(List.class, simpleType(InventoryTransitionFlightComplete.class)));

    public static final DtoField<List<InventoryTransitionFlightComplete>> includedReturnFlights = field("includedReturnFlights", collectionType(List.class, simpleType(InventoryTransitionFlightComplete.class)));

}
