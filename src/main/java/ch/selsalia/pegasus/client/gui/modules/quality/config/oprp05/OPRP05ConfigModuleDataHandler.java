/*
 * Saves OPRP05 configurations and prepares data for OPRP05ConfigModule. Each remote task is
 * wrapped in a ThreadSafeExecutable and started with ThreadSafeLoader.run, and its result reaches
 * the RemoteLoader returned by getInvoker. Saving sends the node's DTO to the quality service and
 * puts the returned copy back into the same node. Creation uses the same path as saving. Master
 * data loading fills service caches before the screen opens, and new rows start from a prefilled
 * empty configuration.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.oprp05;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

/**
 * Data handler whose table and committed types are both OPRP05ConfigComplete.
 */
public class OPRP05ConfigModuleDataHandler extends DefaultDataHandler<OPRP05ConfigComplete, OPRP05ConfigComplete> {

    public OPRP05ConfigModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public void updateData(final Node<OPRP05ConfigComplete> node, final RemoteLoader model, ProgressListener l) {
        // The save runs through ThreadSafeLoader, and the returned node is delivered to the given
        // RemoteLoader.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Pending edits are committed into the node before the DTO is read, so the value
                // sent includes them.
                node.commit(OPRP05ConfigComplete.class);
                OPRP05ConfigComplete d = node.getValue(OPRP05ConfigComplete.class);
                // The server's returned DTO replaces the local one, so the row shows the state the
                // server holds after saving.
                d = ServiceManagerRegistry.getService(QualityServiceManager.class)
                        .updateOPRP05Config(
                                d)
                        .getValue();
                // Old values are removed before the server copy is set at index 0, so the node
                // holds only that copy when updateNode runs.
                node.removeExistingValues();
                node.setValue(d, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(Node<OPRP05ConfigComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {
        // New configurations go through the same updateOPRP05Config call as edited ones.
        updateData(node, model, l);
    }

    @Override
    public void loadMasterData(long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 5 matches the five showNextMessage calls, one before loading and
                // one after each of the next four loads; quality settings load after the last
                // message.
                setCurrentLoadMaximum(5);
                showNextMessage(progressListener);

                SystemSettingsServiceManager service = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class);
                // Return values are discarded; only the loading side of these cached getters is
                // wanted.
                service.getAllLocationsCached();
                showNextMessage(progressListener);
                MasterDataServiceManager serviceMgr = ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                serviceMgr.getAllCached(InternalCostCenterComplete.class);
                showNextMessage(progressListener);
                serviceMgr.getAllCached(FlightCategoryComplete.class);
                showNextMessage(progressListener);
                serviceMgr.getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getQualitySettingsCached();

                // An empty node is returned; the loaded data stays in the services.
                return new Node<>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Uses the handler's own model rather than the loader argument.
                return OPRP05ConfigModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public Node<OPRP05ConfigComplete> resetData(Node<OPRP05ConfigComplete> node) {
        // The given node is ignored; a reset always yields a fresh empty configuration.
        return createEmptyNode();
    }

    @Override
    public Node<OPRP05ConfigComplete> createEmptyNode() {
        OPRP05ConfigComplete newOne = new OPRP05ConfigComplete();
        // Gets a new client-side id from ADTO.getNextId, so each new row is distinguishable before
        // it is saved.
        newOne.setClientOId(ADTO.getNextId());
        // Seven entries, all true, so a new configuration starts with every one of its seven
        // operation days set.
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        // Start and end are both the current time, giving a period that begins and ends on the
        // same day.
        newOne.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis())));
        // The DTO is wrapped in a node from the default INodeCreator and then prepared for updates
        // with initUpdate.
        Node<OPRP05ConfigComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
        INodeCreator.getDefaultImpl().initUpdate(n);
        return n;
    }

    @Override
    public Class<OPRP05ConfigComplete> getCommittingClass() {
        return OPRP05ConfigComplete.class;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            ProgressListener progressListener) {
        // Only a message is shown; the executable hands back the given node without a service
        // call, and the method always returns true.
        showMessage(progressListener, Words.RefreshData);

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void doRemoteValidation(final Node<OPRP05ConfigComplete> node, final RemoteLoader listener,
            ProgressListener l, boolean validateAll) {
        // loadData returns null without a service call; the listener still receives the result
        // through ThreadSafeLoader.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public String getRemoteValidationText() {
        return Words.Validate;
    }
}
