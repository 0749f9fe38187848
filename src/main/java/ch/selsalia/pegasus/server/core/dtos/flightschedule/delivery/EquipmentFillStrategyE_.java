/*
 * Metamodel holder for EquipmentFillStrategyE, with no field constants.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class EquipmentFillStrategyE_ extends DtoModelFactory {

    private EquipmentFillStrategyE_() {
    }
}
