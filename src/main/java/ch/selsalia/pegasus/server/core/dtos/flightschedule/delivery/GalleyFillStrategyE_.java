/*
 * Metamodel holder for GalleyFillStrategyE, with no field constants.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GalleyFillStrategyE_ extends DtoModelFactory {

    private GalleyFillStrategyE_() {
    }
}
