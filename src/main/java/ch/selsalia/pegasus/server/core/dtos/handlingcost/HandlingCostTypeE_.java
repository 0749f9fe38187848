/*
 * Empty metamodel holder for the enum, with no field constants and a private constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class HandlingCostTypeE_ extends DtoModelFactory {

    private HandlingCostTypeE_() {
    }
}
