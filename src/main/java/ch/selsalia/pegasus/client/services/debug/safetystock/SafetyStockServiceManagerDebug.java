/*
 * Satisfies the safety stock service contract without reaching any data. All six operations
 * (create, update, lookup, calculation, daily usage import and details export) discard their
 * arguments and throw a ClientGetFromServerException built from e. No state is read or written, so
 * calls may come in any order and repeated calls behave identically.
 */
package ch.selsalia.pegasus.client.services.debug.safetystock;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.safetystock.SafetyStockServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class SafetyStockServiceManagerDebug extends AServiceManagerDebug implements SafetyStockServiceManager {

    @Override
    public OptionalWrapper<SafetyStockComplete> createSafetyStock(final SafetyStockComplete safetyStock) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<SafetyStockComplete> updateSafetyStock(final SafetyStockComplete safetyStock) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<SafetyStockComplete> getSafetyStock(final SafetyStockReference safetyStock) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The calculation takes only a light safety stock yet would yield a complete one. Here no
     * figures are computed, and the exception replaces any result.
     */
    @Override
    public OptionalWrapper<SafetyStockComplete> calculate(final SafetyStockLight safetyStock) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Neither the reference nor the import file is inspected, so a null or empty file produces the
     * same exception as a valid one.
     */
    @Override
    public OptionalWrapper<SafetyStockComplete> importUserDailyUsage(final SafetyStockReference safetyStock,
            final PegasusFileComplete importFile) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The export takes a list of references, but an empty list is not treated specially and still
     * throws.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsExport(final ListWrapper<SafetyStockReference> items) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}
