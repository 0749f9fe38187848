/*
 * Empty field model for StoreEntryTypeE, which has no properties to list.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StoreEntryTypeE_ extends DtoModelFactory {

    private StoreEntryTypeE_() {
    }
}
