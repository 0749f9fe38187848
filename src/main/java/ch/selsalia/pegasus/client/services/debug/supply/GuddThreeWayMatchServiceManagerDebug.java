/*
 * Implements the three-way match interface so that reading, deleting, updating and resolving
 * imports all fail at once. Each body ignores its argument, wraps the inherited field e in a new
 * ClientGetFromServerException and throws it. No records are kept here, so a delete followed by a
 * get, or an update followed by a get, each just throws.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.GuddThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for GuddThreeWayMatchServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class GuddThreeWayMatchServiceManagerDebug extends AServiceManagerDebug implements GuddThreeWayMatchServiceManager {

    /**
     * The reference is not looked at, so a null or unknown reference fails the same way as a known
     * one.
     */
    @Override
    public OptionalWrapper<GuddThreeWayMatchComplete> get(GuddThreeWayMatchReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Nothing is removed: the exception is thrown before any deletion could take place, so a
     * caller must not treat a catch as a finished delete.
     */
    @Override
    public OptionalWrapper<GuddThreeWayMatchComplete> delete(GuddThreeWayMatchReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The changed match is not stored and no updated copy comes back; any edits held by the caller
     * stay only on the caller's side.
     */
    @Override
    public OptionalWrapper<GuddThreeWayMatchComplete> update(GuddThreeWayMatchComplete data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The list is never iterated, so an empty list, a null list or one with duplicate references
     * all give the same exception.
     */
    @Override
    public void resolveImport(ListWrapper<GuddThreeWayMatchReference> data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
