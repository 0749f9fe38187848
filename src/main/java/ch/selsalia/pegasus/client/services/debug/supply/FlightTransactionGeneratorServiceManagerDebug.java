/*
 * Implements the flight transaction generator interface so that every one of its operations fails
 * at once. Each body wraps the inherited field e in a fresh ClientGetFromServerException and
 * throws it. Cached and uncached settings reads behave alike here, and the two create operations
 * keep no state, so no order of calls is needed.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for FlightTransactionGeneratorServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class FlightTransactionGeneratorServiceManagerDebug extends AServiceManagerDebug implements FlightTransactionGeneratorServiceManager {

    /**
     * No cache is kept in this class, whatever the name says: each call throws anew, and no Node
     * is ever handed out.
     */
    @Override
    public Node<FlightTransactionGeneratorSettingsComplete> getSettingsCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Fails the same way as getSettingsCached, so a caller that falls back from one read to the
     * other still gets the exception.
     */
    @Override
    public OptionalWrapper<FlightTransactionGeneratorSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Nothing is created. A later createStatisticForFlightTransactions call does not depend on
     * this one and fails in the same way.
     */
    @Override
    public void createFlightTransactions() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Throws whether or not createFlightTransactions ran before it.
     */
    @Override
    public void createStatisticForFlightTransactions() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
