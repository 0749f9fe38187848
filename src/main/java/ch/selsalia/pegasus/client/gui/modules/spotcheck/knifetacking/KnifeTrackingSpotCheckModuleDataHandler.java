/*
 * Loads, refreshes and saves knife spot check reviews for an overview table, running every server
 * call through ThreadSafeLoader so the result is handed to the given RemoteLoader. Table rows hold
 * KnifeSpotCheckReviewLight values. Before a row opens, reloadDataBeforeOpening swaps in the full
 * KnifeSpotCheckReviewComplete from the server, and updateData later commits that complete value
 * and sends it back. Both replace the node's values with the server's answer and call updateNode,
 * so the row shows what the server returned. loadMasterData fetches knife states and internal cost
 * centers through the loader.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.knifetacking;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * The light type is what the table rows hold and the complete type is what editing commits;
 * getCommittingClass must return the same class that updateData passes to node.commit.
 */
public class KnifeTrackingSpotCheckModuleDataHandler extends
    DefaultDataHandler<KnifeSpotCheckReviewLight, KnifeSpotCheckReviewComplete> {

    public KnifeTrackingSpotCheckModuleDataHandler(final long id, final ScreenTableView model) {
        super(id, model);
    }

    /**
     * Returning null here, with doRemoteValidation doing nothing, means this handler adds no
     * server-side validation step of its own.
     */
    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // The refresh message is shown before the load is queued; the method returns true at once,
        // before the reload has finished, and the loaded node is handed to listener.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the light value in the row is used; a
                // KnifeSpotCheckReviewReference built from it fetches the complete review.
                KnifeSpotCheckReviewLight group = (KnifeSpotCheckReviewLight) node.getValue(KnifeSpotCheckReviewLight.class);
                KnifeSpotCheckReviewComplete ngroup = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class)
                    .getSpotCheck(new KnifeSpotCheckReviewReference(group.getId())).getValue();
                // Old values are removed before the complete one is set at index 0, so the node
                // holds only the fresh server value and not the stale light one.
                node.removeExistingValues();
                node.setValue(ngroup, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                // This load always uses the fixed id 0, unlike the time-based ids in updateData
                // and createNewData.
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void updateData(final Node<KnifeSpotCheckReviewLight> node, final RemoteLoader model,
            final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Committing first writes the edits held in the node into a
                // KnifeSpotCheckReviewComplete before that value is read back.
                node.commit(KnifeSpotCheckReviewComplete.class);
                KnifeSpotCheckReviewComplete g = node.getValue(KnifeSpotCheckReviewComplete.class);
                // A review with no eligible locations gets the current user's location added, so
                // the update never sends an empty list; a list with one or more locations is sent
                // unchanged.
                if (g.getEligibleLocations().isEmpty()) {
                    g.getEligibleLocations().add(ServiceManagerRegistry
                        .getService(UserServiceManager.class).getCurrentLocation().getValue());
                }
                KnifeSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class)
                    .updateSpotCheck(g).getValue();
                // The review returned by the server replaces the edited one, so server-set fields
                // reach the view.
                node.removeExistingValues();
                node.setValue(gn, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void doRemoteValidation(final Node<KnifeSpotCheckReviewLight> node, final RemoteLoader listener,
            final ProgressListener l, final boolean validateAll) {
        // DO NOTHING.
    }

    @Override
    public Node<KnifeSpotCheckReviewComplete> createEmptyNode() {
        return null;
    }

    @Override
    public void createNewData(final Node<KnifeSpotCheckReviewComplete> node, final RemoteLoader model,
            final boolean sameNode, final ProgressListener progressListener) {
        // No server call is made here: the given node is passed back to model through the loader
        // unchanged.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The load maximum of 2 matches the two fetch calls that follow.
                KnifeTrackingSpotCheckModuleDataHandler.this.setCurrentLoadMaximum(2);
                // The results of both calls are discarded; this load returns nothing from them.
                StaticEnumServiceManager.getAllKnifeStates();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                    .getAllCached(InternalCostCenterComplete.class);
                // An empty node is returned because master data loading yields no row to show.
                return new Node<KnifeSpotCheckReviewComplete>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Results go to the handler's own model field; the loader argument is not used.
                return KnifeTrackingSpotCheckModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<KnifeSpotCheckReviewComplete> resetData(final Node<KnifeSpotCheckReviewComplete> node) {
        return null;
    }

    @Override
    public Class<KnifeSpotCheckReviewComplete> getCommittingClass() {
        return KnifeSpotCheckReviewComplete.class;
    }
}
