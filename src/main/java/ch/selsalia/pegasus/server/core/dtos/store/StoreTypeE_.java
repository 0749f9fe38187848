/*
 * Metamodel holder with no fields for StoreTypeE; never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StoreTypeE_ extends DtoModelFactory {

    private StoreTypeE_() {}
}
