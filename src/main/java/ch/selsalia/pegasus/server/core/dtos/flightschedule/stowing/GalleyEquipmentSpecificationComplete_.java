/*
 * Static typed descriptors for GalleyEquipmentSpecificationComplete: the clientOId and id from
 * ADTO plus its two equipment lists, each declared as a List of GalleyEquipmentComplete through
 * collectionType. The private constructor blocks instances, and each name string must match the
 * DTO field it describes.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class GalleyEquipmentSpecificationComplete_ extends DtoModelFactory {

    private GalleyEquipmentSpecificationComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<List<GalleyEquipmentComplete>> usedGalleyEquipment = field("usedGalleyEquipment", collectionType(List.class,
            simpleType(GalleyEquipmentComplete.class)));

    public static final DtoField<List<GalleyEquipmentComplete>> alternativeEquipment = field("alternativeEquipment", collectionType(List.class,
            simpleType(GalleyEquipmentComplete.class)));


}
