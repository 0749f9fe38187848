/*
 * Metamodel holder for StoreConditionTypeE that declares no constants and cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StoreConditionTypeE_ extends DtoModelFactory {

    private StoreConditionTypeE_() {}
}
