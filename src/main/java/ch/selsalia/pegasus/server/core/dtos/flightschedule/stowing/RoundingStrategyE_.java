/*
 * Metamodel holder for RoundingStrategyE with no field descriptors and no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RoundingStrategyE_ extends DtoModelFactory {

    private RoundingStrategyE_() {
    }

}
