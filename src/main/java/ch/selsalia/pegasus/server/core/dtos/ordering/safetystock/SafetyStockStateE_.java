/*
 * Holds no field descriptors; the private constructor only keeps the class from being
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.safetystock;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SafetyStockStateE_ extends DtoModelFactory {

    private SafetyStockStateE_() {

    }

}
