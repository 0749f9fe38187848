/*
 * Forwards flight transaction generation to the remote FlightTransactionGeneratorService: reading
 * its settings, creating flight transactions and building statistics for them. Settings can also
 * be read through a client-side cache. The first call loads the DTO, turns it into a node named
 * with the class's affix name and stores it as an affix, and later calls hand back that same node.
 * The service is looked up through EjbContextFactory on every call, so the class holds no fields.
 * Every failure is reported to ErrorSupport with the current user and rethrown wrapped in
 * ClientSaveOnServerException.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.FlightTransactionGeneratorService;

public class FlightTransactionGeneratorServiceManagerImpl implements FlightTransactionGeneratorServiceManager {

    /**
     * If getSettings fails, its exception has already been reported and propagates from here.
     * Nothing is cached, so the next call tries the server again.
     */
    @Override
    public Node<FlightTransactionGeneratorSettingsComplete> getSettingsCached() throws ClientServerCallException {
        // reuse the cached settings node if present, otherwise load it from the server and cache it
        Node<FlightTransactionGeneratorSettingsComplete> settings = NodeToolkit.getAffixClass(FlightTransactionGeneratorSettingsComplete.class);
        if (settings != null) {
            // The cached node is added again to the default node creator's collection of all nodes
            // each time it is returned.
            INodeCreator.getDefaultImpl().addToAllNodes(settings);
        } else {
            // The wrapper's value is used directly, with no presence check.
            FlightTransactionGeneratorSettingsComplete dto = getSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                    .getAffixNameForClass(FlightTransactionGeneratorSettingsComplete.class));
            // Once this node is stored as an affix, later calls take the cached branch instead of
            // calling the server.
            NodeToolkit.addAffix(settings);
        }
        return settings;
    }

    @Override
    public OptionalWrapper<FlightTransactionGeneratorSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(FlightTransactionGeneratorService.class)
                    .getSettings();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Starts transaction creation on the server; no input is sent and nothing is returned.
     */
    @Override
    public void createFlightTransactions() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(FlightTransactionGeneratorService.class)
                    .createFlightTransactions();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Asks the server to build statistics for flight transactions; only an exception tells the
     * caller that it failed.
     */
    @Override
    public void createStatisticForFlightTransactions() throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(FlightTransactionGeneratorService.class)
                    .createStatisticForFlightTransactions();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
}
