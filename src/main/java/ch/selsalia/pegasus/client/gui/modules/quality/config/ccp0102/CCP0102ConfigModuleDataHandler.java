/*
 * Runs the loading and saving behind the CCP0102 configuration screen. Each job is wrapped in a
 * ThreadSafeExecutable and given to ThreadSafeLoader.run, and the RemoteLoader passed in is
 * returned as its invoker. Saving and creating share one path: it commits the node, sends the DTO
 * to the quality service and puts the returned DTO back into the node. loadMasterData calls six
 * cached lookups and discards their results. createEmptyNode builds the default record used for
 * the add row and for a reset.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp0102;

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
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class CCP0102ConfigModuleDataHandler extends
        DefaultDataHandler<CCP0102ConfigComplete, CCP0102ConfigComplete> {

    public CCP0102ConfigModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);

    }

    @Override
    public void updateData(final Node<CCP0102ConfigComplete> node, final RemoteLoader model,
            final ProgressListener progressListener) {
        // The steps below run in loadData, and the node they return goes back through the invoker
        // model.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Commit first so that the DTO read on the next line holds the user's pending
                // edits.
                node.commit(CCP0102ConfigComplete.class);
                CCP0102ConfigComplete d = node.getValue(CCP0102ConfigComplete.class);
                d = ServiceManagerRegistry.getService(QualityServiceManager.class).updateCCP0102Config(d).getValue();
                // The old values are removed before the server's copy is set, so the node holds
                // only the state that was saved.
                node.removeExistingValues();
                node.setValue(d, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Save jobs use ID 0, unlike loadMasterData, which passes on the id it was given.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(final Node<CCP0102ConfigComplete> dto, final RemoteLoader model,
            final boolean checkUnique, final ProgressListener progressListener) {
        // A new record goes through the same update call as an edit, and checkUnique is not used.
        updateData(dto, model, progressListener);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 6 matches the six showNextMessage calls that follow, one before
                // each lookup.
                setCurrentLoadMaximum(6);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getQualitySettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        InternalCostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        FlightCategoryComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        PreparationGroupComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperRecipeCategoriesCached();
                // The results of the lookups are not kept, so an empty Node is returned.
                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return id;
            }

        };

        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<CCP0102ConfigComplete> resetData(final Node<CCP0102ConfigComplete> node) {
        // The given node is ignored, and the reset returns a new default record.
        return createEmptyNode();
    }

    @Override
    public Node<CCP0102ConfigComplete> createEmptyNode() {
        CCP0102ConfigComplete newOne = new CCP0102ConfigComplete();

        newOne.setClientOId(ADTO.getNextId());
        // Seven true flags are added, so every operation day of a new record starts switched on.
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);
        newOne.getOperationDays().add(true);

        // The validity starts and ends on the date the record is created.
        newOne.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));

        Node<CCP0102ConfigComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
        INodeCreator.getDefaultImpl().initUpdate(n);
        return n;
    }

    @Override
    public Class<CCP0102ConfigComplete> getCommittingClass() {
        return CCP0102ConfigComplete.class;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // Only a message is shown here. The job returns the same node unchanged, and the method
        // reports true.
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
    public void doRemoteValidation(final Node<CCP0102ConfigComplete> node,
            final RemoteLoader listener, final ProgressListener progressListener, final boolean isOnCommit) {

        // loadData returns null, so no remote check is made; the job still passes through
        // ThreadSafeLoader with the listener as its invoker.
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
