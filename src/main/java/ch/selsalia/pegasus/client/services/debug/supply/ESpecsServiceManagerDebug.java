/*
 * Covers the e-specs contract. Sending and reading data for a configuration, fetching settings and
 * fetching cached settings all ignore their input and throw a ClientGetFromServerException
 * constructed from e. None of the four returns a map, wrapper or Node.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.ESpecsServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class ESpecsServiceManagerDebug extends AServiceManagerDebug implements ESpecsServiceManager {

    @Override
    public MapWrapper<String, PegasusFileComplete> sendESpecsData(final ESpecsConfig config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public MapWrapper<String, PegasusFileComplete> readESpecsData(final ESpecsConfig config) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<ESpecsSettingsComplete> getEspecsSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The cached variant would return the settings inside a Node rather than an OptionalWrapper.
     * No cache is kept here, and it throws exactly like the uncached lookup.
     */
    @Override
    public Node<ESpecsSettingsComplete> getEspescSettingsCached() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

}
