/*
 * Loads, creates and saves allergen spot-check reviews for an overview table, turning a row's
 * light review into the complete review fetched from the spot-check service. Each server call is
 * wrapped in a ThreadSafeExecutable handed to ThreadSafeLoader, and its loadData clears the values
 * held by the passed node, sets the server's answer and calls updateNode. After opening, creating
 * or updating, the node therefore holds the server's copy rather than the one that was sent.
 * createEmptyNode and resetData build fresh unsaved reviews locally without any service call, and
 * loadMasterData loads nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.allergens;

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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

/**
 * Rows in the overview hold light reviews, while editing and committing work on the complete
 * review type returned by getCommittingClass.
 */
public class AllergenSpotCheckModuleDataHandler extends DefaultDataHandler<AllergenSpotCheckReviewLight, AllergenSpotCheckReviewComplete> {

    public AllergenSpotCheckModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
        // The refresh message is shown before the loader is built and started.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node still holds the light review from the overview row, and that light
                // review is what the complete one is requested with.
                AllergenSpotCheckReviewLight group = (AllergenSpotCheckReviewLight) node.getValue(AllergenSpotCheckReviewLight.class);
                AllergenSpotCheckReviewComplete ngroup = ServiceManagerRegistry
                        .getService(SpotCheckServiceManager.class).getAllergenSpotCheck(group)
                        .getValue();
                // Each entry's article is replaced by the full basic article fetched by its id,
                // one service call per entry, so a review with 50 entries costs 51 calls before
                // the node is touched.
                for (AllergenSpotCheckReviewEntryComplete entry : ngroup.getEntries()) {
                    BasicArticleComplete basicArticle = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getBasicArticle(new BasicArticleReference(entry.getPosition().getArticle().getId())).getValue();
                    entry.getPosition().setArticle(basicArticle);
                }
                // Existing values are removed first, so the node ends up holding only the complete
                // review and not the light one beside it.
                node.removeExistingValues();
                node.setValue(ngroup, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                // Reopening always uses the fixed id 0, unlike the time-based ids used by
                // updateData and createNewData.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void doRemoteValidation(final Node<AllergenSpotCheckReviewLight> node, final RemoteLoader listener, final ProgressListener l, final boolean validateAll) {
    }

    @Override
    public void updateData(final Node<AllergenSpotCheckReviewLight> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The edited complete review is sent as it is, and the copy the service returns
                // replaces it in the node.
                AllergenSpotCheckReviewComplete g = node
                        .getValue(AllergenSpotCheckReviewComplete.class);
                AllergenSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
                        .updateAllergenSpotCheck(g).getValue();
                node.removeExistingValues();
                node.setValue(gn, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // The id is the current time in milliseconds, so two runs started in the same
                // millisecond share an id.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<AllergenSpotCheckReviewComplete> createEmptyNode() {
        AllergenSpotCheckReviewComplete r = new AllergenSpotCheckReviewComplete();
        // The creation date and both ends of the review period are taken from the clock when the
        // empty node is built; they are three separate clock reads and can differ by a few
        // milliseconds.
        r.setCreationDate(new Timestamp(System.currentTimeMillis()));
        // The creating user is whoever UserServiceManager reports as current at this moment.
        r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        r.setTimestampPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()),
                new Timestamp(System.currentTimeMillis())));
        return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
    }

    @Override
    public void createNewData(final Node<AllergenSpotCheckReviewComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                AllergenSpotCheckReviewComplete g = node
                        .getValue(AllergenSpotCheckReviewComplete.class);
                // Same flow as updateData, but the review goes to createAllergenSpotCheck and the
                // returned copy replaces the unsaved one.
                AllergenSpotCheckReviewComplete gn = ServiceManagerRegistry.getService(SpotCheckServiceManager.class)
                        .createAllergenSpotCheck(g).getValue();
                node.removeExistingValues();
                node.setValue(gn, 0L);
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
    public Class<AllergenSpotCheckReviewComplete> getCommittingClass() {
        return AllergenSpotCheckReviewComplete.class;
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // This handler needs no master data, so it sets the load maximum to 0 and hands
                // back an empty node.
                setCurrentLoadMaximum(0);
                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // The id passed in by the caller is reused as the loader id.
                return id;
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public Node<AllergenSpotCheckReviewComplete> resetData(final Node<AllergenSpotCheckReviewComplete> node) {
        // The passed node is not read; a new empty review gets a fresh client-side id from
        // ADTO.getNextId().
        AllergenSpotCheckReviewComplete n = new AllergenSpotCheckReviewComplete();
        n.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

}
