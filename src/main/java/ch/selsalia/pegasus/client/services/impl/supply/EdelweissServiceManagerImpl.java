/*
 * Forwards Edelweiss import, report, settings and timer-driven data calls from the client to the
 * remote EdelweissService and hands back whatever the server returns. Each method looks the
 * service up afresh through EjbContextFactory, so the class keeps no service reference and no
 * state between calls. Every failure takes the same path, whether it comes from the lookup or the
 * remote call. It is handed to ErrorSupport with the current thread, its message and the current
 * user, then rethrown wrapped in ClientSaveOnServerException. Only the settings path adds logic:
 * it turns the settings DTO into a node and keeps it as an affix, so later calls skip the server.
 */
package ch.selsalia.pegasus.client.services.impl.supply;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.supply.EdelweissService;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EdelweissServiceManagerImpl implements EdelweissServiceManager {

    private static Logger log = LoggerFactory.getLogger(EdelweissServiceManagerImpl.class);

    /**
     * Asks the server to send the commission tracking file and returns the server's
     * OptionalWrapper of the resulting file unchanged.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> sendCommissionTrackingFile() throws ClientServerCallException {
        // The catch takes any Exception, so runtime errors and a failed service lookup are
        // reported and wrapped the same way as errors raised by the remote call.
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).sendCommissionTrackingFile();
        } catch (final Exception e) {
            // The failure is reported before rethrowing. The current user is fetched inside the
            // catch, so if that lookup throws, its exception escapes instead of the wrapped one.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The original exception is passed to the new one. Callers receive
            // ClientSaveOnServerException for every failure here, read calls included.
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * All callers share one settings node. If getSettings fails, its exception has already been
     * reported and propagates from here, nothing is cached, and the next call tries the server
     * again.
     */
    @Override
    public Node<EdelweissSettingsComplete> getSettingsCached() throws ClientServerCallException {
        // reuse the cached settings node if present, otherwise load it from the server and cache it
        Node<EdelweissSettingsComplete> settings = NodeToolkit.getAffixClass(EdelweissSettingsComplete.class);
        if (settings != null) {
            // A cached node is registered again with the default node creator's set of all nodes
            // each time it is handed out.
            INodeCreator.getDefaultImpl().addToAllNodes(settings);
        } else {
            // getValue is taken with no presence check, so the node is built from whatever the
            // server's wrapper holds.
            EdelweissSettingsComplete dto = getSettings().getValue();
            settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
            // The affix name comes from DefaultServiceManager for this DTO class. It is set before
            // the node is stored, so the cached node already carries it.
            settings.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(EdelweissSettingsComplete.class));
            // Storing the node as an affix is what lets the lookup above return it on later calls,
            // so this branch runs only until one load succeeds.
            NodeToolkit.addAffix(settings);
        }
        return settings;
    }

    /**
     * Makes the server read Lime flight data for the given timer service type. Nothing is
     * returned, so success shows only as the absence of an exception.
     */
    @Override
    public void readLimeFlightData(ServiceTypesForTimerService type) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(EdelweissService.class).readLimeFlightData(type);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Deletes the import identified by the reference on the server. The reference is passed
     * through with no client-side check.
     */
    @Override
    public void deleteEdelweissData(EdelweissDataImportReference data) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(EdelweissService.class).deleteEdelweissData(data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Creates a new import on the server from the complete DTO and returns the wrapped result the
     * server sends back.
     */
    @Override
    public OptionalWrapper<EdelweissDataImportComplete> create(EdelweissDataImportComplete data) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).create(data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Resolves all referenced imports in a single server call, sending the whole ListWrapper at
     * once rather than item by item.
     */
    @Override
    public void resolveImport(ListWrapper<EdelweissDataImportReference> data) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(EdelweissService.class).resolveImport(data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Loads the complete import for a light DTO. Although this is a read, a failure is still
     * wrapped as ClientSaveOnServerException.
     */
    @Override
    public OptionalWrapper<EdelweissDataImportComplete> get(EdelweissDataImportLight data) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).get(data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Sends the edited complete DTO to the server and returns the server's wrapped result.
     */
    @Override
    public OptionalWrapper<EdelweissDataImportComplete> update(EdelweissDataImportComplete data) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).update(data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Fetches the settings from the server on every call. getSettingsCached calls it only when no
     * cached node exists.
     */
    @Override
    public OptionalWrapper<EdelweissSettingsComplete> getSettings() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).getSettings();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Builds an overview report for all given references and returns the generated file in an
     * OptionalWrapper.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOverviewReport(ListWrapper<EdelweissDataImportReference> references) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).createOverviewReport(references);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Has the same shape as the overview report, but requests the detail report for the
     * references.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailReport(ListWrapper<EdelweissDataImportReference> references) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).createDetailReport(references);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Builds the change-log report for a single import in the requested output format.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createChangeLogReport(EdelweissDataImportReference edw, ReportingOutputFormatE format)
            throws ClientServerCallException {

        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).createChangeLogReport(edw, format);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Starts the quad data update for the given timer service type. Like the flight data read, it
     * returns nothing.
     */
    @Override
    public void updateQuadData(ServiceTypesForTimerService service) throws ClientServerCallException {
        try {
            EjbContextFactory.getInstance().getService(EdelweissService.class).updateQuadData(service);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Returns the update list as the server's wrapped string value, passed back unchanged.
     */
    @Override
    public OptionalValueWrapper<String> getUpdateList() throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(EdelweissService.class).getUpdateList();
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
}
