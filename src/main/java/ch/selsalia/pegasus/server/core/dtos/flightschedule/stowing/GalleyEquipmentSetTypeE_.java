/*
 * Metamodel holder for GalleyEquipmentSetTypeE with no field descriptors; it cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyEquipmentSetTypeE_ extends DtoModelFactory {

    private GalleyEquipmentSetTypeE_() {
    }


}
