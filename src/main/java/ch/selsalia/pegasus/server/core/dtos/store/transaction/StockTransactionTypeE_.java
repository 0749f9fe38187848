/*
 * Empty metamodel holder for StockTransactionTypeE that declares no descriptors and blocks
 * instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockTransactionTypeE_ extends DtoModelFactory {

    private StockTransactionTypeE_() {}

}
