/*
 * Client-side access to the eSpecs exchange. Two methods send or read data through ESpecsService
 * and return files keyed by String. The settings are fetched once and then kept as an affix node
 * in NodeToolkit, and getEspescSettingsCached calls getEspecsSettings only while no such node
 * exists. The data calls and the settings fetch report failures via ErrorSupport and throw
 * ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ESpecsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.ESpecsService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ESpecsServiceManagerImpl implements ESpecsServiceManager {

    private static Logger log = LoggerFactory.getLogger(ESpecsServiceManagerImpl.class);

    /**
     * Sends the data described by the config and returns the server's String-keyed file map
     * unchanged.
     */
    @Override
    public MapWrapper<String, PegasusFileComplete> sendESpecsData(ESpecsConfig config) throws ClientServerCallException {
        try {
            ESpecsService service = EjbContextFactory.getInstance().getService(ESpecsService.class);
            return service.sendESpecsData(config);

        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Reads eSpecs data for the config, with the same return shape and the same error path as
     * sending.
     */
    @Override
    public MapWrapper<String, PegasusFileComplete> readESpecsData(ESpecsConfig config) throws ClientServerCallException {

        try {
            ESpecsService service = EjbContextFactory.getInstance().getService(ESpecsService.class);
            return service.readESpecsData(config);

        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * The server is asked for the settings only until a node is registered, because NodeToolkit
     * finds the registered affix on later calls. When the node is built, both flags passed to
     * getNode4DTO are false and its name comes from DefaultServiceManager.
     */
    @Override
    public Node<ESpecsSettingsComplete> getEspescSettingsCached() throws ClientServerCallException {
        Node<ESpecsSettingsComplete> node = NodeToolkit.getAffixClass(ESpecsSettingsComplete.class);
        if (node == null) {
            // The first call needs a successful settings fetch: a failed one throws, and no node
            // is built from a null answer.
            OptionalWrapper<ESpecsSettingsComplete> settings = getEspecsSettings();
            if (settings == null) {
                return null;
            }
            ESpecsSettingsComplete es = settings.getValue();
            node = INodeCreator.getDefaultImpl().getNode4DTO(es, false, false);
            node.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                    .getAffixNameForClass(ESpecsSettingsComplete.class));

            // Registering the node here makes it the single instance that every later caller gets
            // back.
            NodeToolkit.addAffix(node);
        }
        return node;
    }

    /**
     * Has the same error path as sending: a failure is reported through ErrorSupport and thrown.
     */
    @Override
    public OptionalWrapper<ESpecsSettingsComplete> getEspecsSettings() throws ClientServerCallException {
        try {
            ESpecsService service = EjbContextFactory.getInstance().getService(ESpecsService.class);
            return service.getEspecsSettings();
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(),
                    e,
                    e.getMessage(),
                    true,
                    true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientGetFromServerException(e);
        }
    }
}
