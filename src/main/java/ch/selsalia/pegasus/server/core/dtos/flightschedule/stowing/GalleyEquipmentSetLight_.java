/*
 * Static typed descriptors for the three properties of GalleyEquipmentSetLight, including
 * clientOId and id from ADTO; the private constructor keeps it a constant holder.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentSetLight_ extends DtoModelFactory {

    private GalleyEquipmentSetLight_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> galleyCode = field("galleyCode", simpleType(String.class));


}
