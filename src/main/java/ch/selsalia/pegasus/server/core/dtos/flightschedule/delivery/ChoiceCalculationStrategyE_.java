/*
 * Metamodel holder for ChoiceCalculationStrategyE, with no field constants, and it cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ChoiceCalculationStrategyE_ extends DtoModelFactory {

    private ChoiceCalculationStrategyE_() {
    }
}
