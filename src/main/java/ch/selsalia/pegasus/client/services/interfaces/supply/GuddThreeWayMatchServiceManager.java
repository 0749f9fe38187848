/*
 * Declares the client-side view of GuddThreeWayMatchService combined with IServiceManager, and
 * every operation is redeclared with ClientServerCallException. Lookup and delete take a
 * reference, while update takes the complete object, and all three return an OptionalWrapper of
 * the complete type.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.GuddThreeWayMatchService;

public interface GuddThreeWayMatchServiceManager extends GuddThreeWayMatchService, IServiceManager {

    @Override
    OptionalWrapper<GuddThreeWayMatchComplete> get(GuddThreeWayMatchReference ref) throws ClientServerCallException;

    @Override
    OptionalWrapper<GuddThreeWayMatchComplete> delete(GuddThreeWayMatchReference ref) throws ClientServerCallException;

    @Override
    OptionalWrapper<GuddThreeWayMatchComplete> update(GuddThreeWayMatchComplete input) throws ClientServerCallException;

    /**
     * Takes a ListWrapper of references, so several import candidates are handed over in a single
     * call, and returns nothing.
     */
    @Override
    void resolveImport(ListWrapper<GuddThreeWayMatchReference> importCandidates) throws ClientServerCallException;

}
