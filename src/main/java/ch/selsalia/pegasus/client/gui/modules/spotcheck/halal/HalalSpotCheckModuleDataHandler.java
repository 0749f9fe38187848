/*
 * Backs the halal spot-check review screen by loading, creating, updating and refreshing review
 * records through the spot-check service and writing each result back into a UI node. Each remote
 * step is wrapped in an anonymous ThreadSafeExecutable and handed to ThreadSafeLoader.run. Its
 * loadData does the service calls and then replaces the node's value, while getInvoker names the
 * RemoteLoader that the loader reports to. Before the node is refreshed on reload, each entry's
 * article is swapped for the full basic article. createEmptyNode and resetData build new review
 * objects locally, without a service call.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.halal;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class HalalSpotCheckModuleDataHandler extends DefaultDataHandler<HalalSpotCheckReviewLight, HalalSpotCheckReviewComplete> {

    public HalalSpotCheckModuleDataHandler(long moduleId, ScreenTableView screenTableView) {
        super(moduleId, screenTableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
        // The refresh message is shown before the background task is queued, so it appears while
        // the remote calls are still running.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node passed in holds the light row, and that row is the key sent to the
                // service to fetch the complete review.
                HalalSpotCheckReviewLight group = (HalalSpotCheckReviewLight) node.getValue(HalalSpotCheckReviewLight.class);
                HalalSpotCheckReviewComplete ngroup = ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
                        .getHalalSpotCheck(group)
                        .getValue();

                // replace each entry's article with the fully loaded basic article
                for (HalalSpotCheckReviewEntryComplete entry : ngroup.getEntries()) {
                    // This makes one supply-service call per entry, so the reload time grows with
                    // the number of entries. Only the article id is taken from the entry and
                    // wrapped in a new reference.
                    BasicArticleComplete basicArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getBasicArticle(new BasicArticleReference(entry.getPosition().getArticle().getId()))
                            .getValue();
                    entry.getPosition().setArticle(basicArticle);
                }

                // Old values are removed first, so afterwards the node holds only the complete
                // review at index 0. updateNode then pushes the change to whatever is bound to the
                // node.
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
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        // Returns true as soon as the task is scheduled. The reloaded node reaches the listener
        // asynchronously through getInvoker.
        return true;
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // No master data is fetched here: the load maximum is set to 0 and an empty node
                // is returned. The invoker is the handler's own model field, not the loader
                // argument.
                setCurrentLoadMaximum(0);
                return new Node<>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return HalalSpotCheckModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void updateData(final Node<HalalSpotCheckReviewLight> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                HalalSpotCheckReviewComplete g = node.getValue(HalalSpotCheckReviewComplete.class);
                // The server's returned review replaces the edited value in the node, so any
                // server-side changes show up in the UI.
                HalalSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
                        .updateHalalSpotCheck(g)
                        .getValue();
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
                // Each update task gets a time-based id, unlike the fixed 0 used on reload.
                return System.currentTimeMillis();
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<HalalSpotCheckReviewComplete> createEmptyNode() {
        HalalSpotCheckReviewComplete r = new HalalSpotCheckReviewComplete();
        // The creation date and both ends of the period are built from separate currentTimeMillis
        // calls, so they can differ by a few milliseconds.
        r.setCreationDate(new Timestamp(System.currentTimeMillis()));
        r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        r.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System
                .currentTimeMillis())));

        return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
    }

    @Override
    public void createNewData(final Node<HalalSpotCheckReviewComplete> node, final RemoteLoader model, boolean saveAndClose,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                HalalSpotCheckReviewComplete g = node.getValue(HalalSpotCheckReviewComplete.class);
                // Same flow as updateData, but the service's create call is used, and its result
                // replaces the unsaved value in the node.
                HalalSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
                        .createHalalSpotCheck(g)
                        .getValue();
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
    public Node<HalalSpotCheckReviewComplete> resetData(Node<HalalSpotCheckReviewComplete> node) {
        HalalSpotCheckReviewComplete n = new HalalSpotCheckReviewComplete();
        // The node passed in is not read. The new review gets only a fresh client-side id from
        // ADTO.getNextId, without the creation date, user or period that createEmptyNode sets.
        n.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<HalalSpotCheckReviewComplete> getCommittingClass() {
        return HalalSpotCheckReviewComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<HalalSpotCheckReviewLight> node, RemoteLoader listener, ProgressListener l, boolean fullAdd) {

    }

}
