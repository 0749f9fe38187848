/*
 * Declares the client contract for ESpecs exchange, extending ESpecsService and IServiceManager
 * with calls that throw ClientServerCallException. Sending and reading both take an ESpecsConfig
 * and return a map from string keys to PegasusFileComplete files.
 */
package ch.selsalia.pegasus.client.services.interfaces.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ESpecsService;

public interface ESpecsServiceManager extends ESpecsService, IServiceManager {

    @Override
    MapWrapper<String, PegasusFileComplete> sendESpecsData(ESpecsConfig config) throws ClientServerCallException;

    @Override
    MapWrapper<String, PegasusFileComplete> readESpecsData(ESpecsConfig config) throws ClientServerCallException;

    Node<ESpecsSettingsComplete> getEspescSettingsCached() throws ClientServerCallException;

	@Override
	OptionalWrapper<ESpecsSettingsComplete> getEspecsSettings() throws ClientServerCallException;

}
