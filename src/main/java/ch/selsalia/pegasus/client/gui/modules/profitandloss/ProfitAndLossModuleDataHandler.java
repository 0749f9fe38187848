/*
 * Performs the server work for the profit and loss screen. Each remote action is wrapped in a
 * ThreadSafeExecutable and handed to ThreadSafeLoader, which reports to the given RemoteLoader.
 * The save, create and reload paths follow the same order. They first commit pending edits into
 * the node where needed, then call ProfitAndLossServiceManager. Next they remove the node's
 * existing values and put the returned DTO at index 0, and finally call updateNode so the change
 * spreads to listeners. New records start from createEmptyNode, which fills in default state,
 * periods and the current user's location.
 */
package ch.selsalia.pegasus.client.gui.modules.profitandloss;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.profitandloss.ProfitAndLossServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ProfitAndLossModuleDataHandler extends
        DefaultDataHandler<ProfitAndLossLight, ProfitAndLossComplete> {

    public ProfitAndLossModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return Words.CheckCustomerCode;
    }

    @Override
    public void updateData(final Node<ProfitAndLossLight> node, final RemoteLoader model,
                           final ProgressListener l) {

        // Commits the node first so that getValue returns the edited DTO. The server result then
        // replaces the whole node content rather than being merged into it.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                node.commit();
                ProfitAndLossComplete oldDTO = (ProfitAndLossComplete) node.getValue();
                ProfitAndLossComplete dto = ServiceManagerRegistry.getService(ProfitAndLossServiceManager.class).updateProfitAndLoss(oldDTO).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0);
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
    public void createNewData(final Node<ProfitAndLossComplete> node, final RemoteLoader model,
                              final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // commit must run before getValue, or the DTO sent to the server would miss the
                // latest edits.
                node.commit();
                ProfitAndLossComplete oldDTO = node.getValue();
                // Covers the case where editing emptied the location list, so the create call
                // always sends at least one eligible location entry.
                if (oldDTO.getEligibleLocations().isEmpty()) {
                    oldDTO.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                }
                ProfitAndLossComplete dto = ServiceManagerRegistry.getService(ProfitAndLossServiceManager.class).createProfitAndLoss(oldDTO).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0);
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
    public void loadMasterData(final long id, final RemoteLoader loader,
                               final ProgressListener progressListener) {
        // Loads lookup data before the screen opens. Both calls are made only for their side
        // effects, and their return values are dropped.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 2 matches the two showNextMessage calls below, one per lookup.
                setCurrentLoadMaximum(2);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();

                // Returns an empty Node<String> because no data from this step is needed as the
                // result.
                Node<String> n = new Node<>();
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Reports to the handler's inherited model field, and uses the given id instead of
                // the fixed 0 used by the other executables.
                return ProfitAndLossModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }


    @Override
    public Node<ProfitAndLossComplete> resetData(
            final Node<ProfitAndLossComplete> node) {
        // Ignores the given node and returns a brand-new default record.
        return createEmptyNode();
    }

    @Override
    public Node<ProfitAndLossComplete> createEmptyNode() {
        // A new record gets a client-side id from ADTO.getNextId, the DRAFT state, and
        // today-to-today for both the profit and loss period and the flight period.
        ProfitAndLossComplete newOne = new ProfitAndLossComplete();
        newOne.setClientOId(ADTO.getNextId());
        newOne.setPlState(ModificationStateE.DRAFT);
        newOne.setPlPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
        newOne.setFlightPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
        LocationComplete loc = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue();
        // The current user's location is the single starting eligible location.
        newOne.getEligibleLocations().add(loc);
        // Wraps the DTO in a node and calls initUpdate on it before returning it to the caller.
        Node<ProfitAndLossComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
        INodeCreator.getDefaultImpl().initUpdate(n);
        return n;
    }

    @Override
    public Class<ProfitAndLossComplete> getCommittingClass() {
        return ProfitAndLossComplete.class;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
                                           final ProgressListener progressListener) {
        // Shows the refresh message before the load is queued.
        this.showMessage(progressListener, Words.RefreshData);

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The row holds only the light DTO, so the full record is fetched by that light
                // value and replaces the node's content before the editor opens.
                ProfitAndLossLight fil = (ProfitAndLossLight) node.getValue(ProfitAndLossLight.class);
                ProfitAndLossComplete c = ServiceManagerRegistry.getService(ProfitAndLossServiceManager.class).getProfitAndLoss(fil).getValue();
                node.removeExistingValues();
                node.setValue(c, 0);
                node.updateNode();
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
        // Returns true whatever the outcome of the load it queued.
        return true;
    }

    @Override
    public void doRemoteValidation(Node<ProfitAndLossLight> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {

        // The executable contacts no service and yields null, so the validation run changes no
        // node.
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
}
