/*
 * Loads, saves and refreshes three-way-match records for the overview screen. Every remote call is
 * wrapped in a ThreadSafeExecutable and handed to ThreadSafeLoader, so each method returns at once
 * while the load runs separately, reporting to the given RemoteLoader. Saving and reopening follow
 * one pattern: commit the node's pending edits, send or fetch the complete DTO through the service
 * manager, then replace the node's values with the returned copy and refresh the node. New records
 * start from createEmptyNode, which sets a client id, a period that begins and ends today, and
 * validity false.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.GuddThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class GuddThreeWayMatchModuleDataHandler extends DefaultDataHandler<GuddThreeWayMatchLight, GuddThreeWayMatchComplete> {

    public GuddThreeWayMatchModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return Words.CheckCustomerCode;
    }

    @Override
    public void updateData(final Node<GuddThreeWayMatchLight> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Commit first so the DTO read next holds the edits made in the editor.
                node.commit();
                GuddThreeWayMatchComplete oldDTO = (GuddThreeWayMatchComplete) node.getValue();
                GuddThreeWayMatchComplete dto = ServiceManagerRegistry
                        .getService(GuddThreeWayMatchServiceManager.class).update(oldDTO).getValue();
                // Old values are dropped before the returned DTO is set, so the node holds only
                // the server's copy afterwards.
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
    public void createNewData(final Node<GuddThreeWayMatchComplete> node, final RemoteLoader model, final boolean sameNode,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                node.commit();
                GuddThreeWayMatchComplete oldDTO = node.getValue();
                // New records are saved through the same update call used for existing ones, and
                // the returned DTO replaces the draft in the node.
                GuddThreeWayMatchComplete dto = ServiceManagerRegistry
                        .getService(GuddThreeWayMatchServiceManager.class).update(oldDTO).getValue();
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
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The progress maximum is 1, and one message is shown before the location load.
                GuddThreeWayMatchModuleDataHandler.this.setCurrentLoadMaximum(1);
                GuddThreeWayMatchModuleDataHandler.this.showNextMessage(progressListener);
                // warms the location cache
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                // The returned node is empty, because this load serves only the cache call above.
                return new Node<>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Results go to the handler's own model, not to the loader passed in.
                return GuddThreeWayMatchModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<GuddThreeWayMatchComplete> resetData(final Node<GuddThreeWayMatchComplete> node) {
        // The given node is ignored, and a fresh empty node is returned instead.
        return createEmptyNode();
    }

    @Override
    public Node<GuddThreeWayMatchComplete> createEmptyNode() {
        GuddThreeWayMatchComplete newOne = new GuddThreeWayMatchComplete();
        // Each new DTO takes the next client-side id from ADTO.
        newOne.setClientOId(ADTO.getNextId());
        newOne.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
        newOne.setValidity(false);
        Node<GuddThreeWayMatchComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(newOne, false, false);
        // The node is prepared for updates right after it is built from the new DTO.
        INodeCreator.getDefaultImpl().initUpdate(n);
        return n;
    }

    @Override
    public Class<GuddThreeWayMatchComplete> getCommittingClass() {
        return GuddThreeWayMatchComplete.class;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
        // The message is shown on the calling thread before the reload is handed off.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The row's light value serves as the key for fetching the complete DTO, which
                // then replaces every value on the node.
                GuddThreeWayMatchLight fil = (GuddThreeWayMatchLight) node.getValue(GuddThreeWayMatchLight.class);
                GuddThreeWayMatchComplete c = ServiceManagerRegistry
                        .getService(GuddThreeWayMatchServiceManager.class).get(fil).getValue();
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
        // Returns true at once, before the reload has finished.
        return true;
    }

    @Override
    public void doRemoteValidation(final Node<GuddThreeWayMatchLight> node, final RemoteLoader listener, final ProgressListener l,
            final boolean validateAll) {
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
