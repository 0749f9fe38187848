/*
 * Loads, creates and saves single trade goods records for the overview screen, each remote call
 * wrapped in a ThreadSafeExecutable and handed to ThreadSafeLoader.run, so every method here
 * returns before the server answers. Results reach the caller through the RemoteLoader returned by
 * getInvoker. After each server call the node's old values are removed and replaced by the
 * returned TradeGoodsComplete, so the node holds the server's version. New records start from
 * createEmptyNode, which resetData also uses.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tradegoods.TradeGoodsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

import java.sql.Date;

public class TradeGoodsModuleDataHandler extends DefaultDataHandler<TradeGoodsLight, TradeGoodsComplete> {

    public TradeGoodsModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation text is given, matching doRemoteValidation, which does nothing.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(
        Node node, RemoteLoader listener, ProgressListener progressListener) {
        // Reports progress at once, then loads in the background; true is returned without waiting
        // for the load to finish.
        showMessage(progressListener, "Refresh Trade Goods");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node first holds the light row value; the full record is fetched for it and
                // takes its place.
                TradeGoodsLight l = (TradeGoodsLight) node.getValue(TradeGoodsLight.class);
                TradeGoodsComplete c =
                    ServiceManagerRegistry
                        .getService(TradeGoodsServiceManager.class).getComplete(l).getValue();
                // Clearing first leaves the node with only the new DTO before updateNode is
                // called.
                node.removeExistingValues();
                node.setValue(c, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                // This load uses the fixed ID 0, as createNewData does.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void updateData(
        Node<TradeGoodsLight> node, RemoteLoader model, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Sends the edited full record and stores whatever the server returns in its
                // place.
                TradeGoodsComplete d = node.getValue(TradeGoodsComplete.class);
                TradeGoodsComplete dto =
                    ServiceManagerRegistry
                        .getService(TradeGoodsServiceManager.class).updateTradeGoods(d).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Each update takes the current time as its ID, so updates started in different
                // milliseconds get different IDs.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<TradeGoodsComplete> createEmptyNode() {
        TradeGoodsComplete d = new TradeGoodsComplete();
        // A fresh client-side id, DRAFT state and the current time as sell date; the current
        // user's location becomes the one eligible location.
        d.setClientOId(ADTO.getNextId());
        d.setState(ModificationStateE.DRAFT);
        d.setSellDate(new Date(System.currentTimeMillis()));
        d
            .getEligibleLocations()
            .add(
                ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentLocation().getValue());

        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(
        Node<TradeGoodsComplete> node, RemoteLoader model, boolean sameNode, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                TradeGoodsComplete d = node.getValue(TradeGoodsComplete.class);
                // If every eligible location was removed, the current location is added back
                // before sending, so a new record is never sent with an empty list.
                if (d.getEligibleLocations().isEmpty()) {
                    d.getEligibleLocations().add(
                        ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentLocation().getValue());
                }
                TradeGoodsComplete dto =
                    ServiceManagerRegistry
                        .getService(TradeGoodsServiceManager.class).createTradeGoods(d).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0L);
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
    public void loadMasterData(
        long id, RemoteLoader loader, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 3 matches the three showNextMessage calls that follow, one before
                // each cached lookup.
                setCurrentLoadMaximum(3);
                TradeGoodsModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).getSettingsCached();
                TradeGoodsModuleDataHandler.this.showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();
                TradeGoodsModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                    .getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                // Only the side effect of filling these caches matters; the returned node is
                // empty.
                return new Node<>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Unlike the other loads, results go to the handler's own model field rather than
                // to a passed-in loader, and the ID is the one given.
                return TradeGoodsModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<TradeGoodsComplete> resetData(Node<TradeGoodsComplete> node) {
        // The passed node is ignored; a reset always yields a new empty draft from
        // createEmptyNode.
        return createEmptyNode();
    }

    @Override
    public void doRemoteValidation(
        Node<TradeGoodsLight> node, RemoteLoader model, ProgressListener l, boolean validateAll) {
        // Remote validation does nothing here, even when validateAll is set.
        return;
    }

    @Override
    public Class<TradeGoodsComplete> getCommittingClass() {
        return TradeGoodsComplete.class;
    }
}
