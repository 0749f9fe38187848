/*
 * Holds the static typed field descriptors for StowagePositionSpecificationComplete, each pairing
 * a property name with a type built by the inherited factory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StowagePositionSpecificationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    /**
     * The list fields use collectionType over List with StowagePositionComplete elements, and
     * their name strings must match the DTO's field names.
     */
    public static final DtoField<List<StowagePositionComplete>> defaultPositions = field("defaultPositions",
            collectionType(List.class,
                    simpleType(StowagePositionComplete.class)));
    public static final DtoField<List<StowagePositionComplete>> alternativePositions = field("alternativePositions",
            collectionType(List.class,
                    simpleType(StowagePositionComplete.class)));

    /**
     * Private, so only the static constants are ever used.
     */
    private StowagePositionSpecificationComplete_() {
    }
}
