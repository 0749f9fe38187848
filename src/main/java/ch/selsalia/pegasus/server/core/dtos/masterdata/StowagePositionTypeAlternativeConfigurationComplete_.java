/*
 * Metamodel for the alternative configuration DTO, with typed handles for id, client and the
 * placement list.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StowagePositionTypeAlternativeConfigurationComplete_ extends DtoModelFactory {

    private StowagePositionTypeAlternativeConfigurationComplete_() { /* Nothing to do here */
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The handle is built with collectionType over the element's simpleType, so its type records
     * both List and the placement class.
     */
    public static final DtoField<List<AlternativeStowagePositionTypePlacementComplete>> placedTypes = field("placedTypes",
            collectionType(List.class, simpleType(AlternativeStowagePositionTypePlacementComplete.class)));
}
