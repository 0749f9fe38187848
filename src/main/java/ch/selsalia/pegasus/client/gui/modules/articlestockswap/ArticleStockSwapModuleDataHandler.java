/*
 * Carries out the remote data work behind the stock swap table. Each remote operation wraps a
 * service call in a ThreadSafeExecutable that ThreadSafeLoader runs, and on success it replaces
 * the node's values with the ArticleStockSwapDataImportComplete the server returns. A light row is
 * swapped for its complete form before it is opened, edited complete values are sent for update,
 * and new imports start from an empty node stamped with the current time and user before they are
 * created. Master data loading makes no remote call, and remote validation does nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.articlestockswap;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class ArticleStockSwapModuleDataHandler extends
        DefaultDataHandler<ArticleStockSwapDataImportLight, ArticleStockSwapDataImportComplete> {

    public ArticleStockSwapModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void doRemoteValidation(Node<ArticleStockSwapDataImportLight> node, RemoteLoader listener,
            ProgressListener l, boolean validateAll) {

    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // Shows the refresh message, hands the task to ThreadSafeLoader and returns true without
        // waiting for its result.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The node still holds the light row here. It is used to fetch the complete
                // record, which replaces it.
                ArticleStockSwapDataImportLight group = (ArticleStockSwapDataImportLight) node
                        .getValue(ArticleStockSwapDataImportLight.class);
                ArticleStockSwapDataImportComplete ngroup = ServiceManagerRegistry.getService(
                        ArticleStockSwapServiceManager.class).getArticleStockSwapData(group).getValue();
                // Existing values are removed before the server copy is set at index 0, so the
                // node holds only the fresh value. updateNode then refreshes it.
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
                // A reload always uses ID 0, while update and create use the current time in
                // milliseconds.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void updateData(final Node<ArticleStockSwapDataImportLight> node, final RemoteLoader model,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Expects the node to hold a complete value, such as the one
                // reloadDataBeforeOpening put there.
                ArticleStockSwapDataImportComplete g = node.getValue(ArticleStockSwapDataImportComplete.class);
                ArticleStockSwapDataImportComplete gn = ServiceManagerRegistry.getService(
                        ArticleStockSwapServiceManager.class).updateArticleStockSwapData(g).getValue();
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
    public Node<ArticleStockSwapDataImportComplete> createEmptyNode() {
        ArticleStockSwapDataImportComplete r = new ArticleStockSwapDataImportComplete();
        // Creation time and user are set on the client before the record is sent to createNewData.
        r.setCreationTime(new Timestamp(System.currentTimeMillis()));
        r.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        return INodeCreator.getDefaultImpl().getNode4DTO(r, false, false);
    }

    @Override
    public void createNewData(final Node<ArticleStockSwapDataImportComplete> node, final RemoteLoader model,
            final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Sends the new record and swaps in the server's copy, in the same steps as
                // updateData.
                ArticleStockSwapDataImportComplete g = node.getValue(ArticleStockSwapDataImportComplete.class);
                ArticleStockSwapDataImportComplete gn = ServiceManagerRegistry.getService(
                        ArticleStockSwapServiceManager.class).createArticleStockSwapData(g).getValue();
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
    public void loadMasterData(final long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // There is no master data: the load maximum is set to 0 and an empty Node is
                // returned. The invoker is the handler's own model field, not the loader argument.
                setCurrentLoadMaximum(0);
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return ArticleStockSwapModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<ArticleStockSwapDataImportComplete> resetData(Node<ArticleStockSwapDataImportComplete> node) {
        // A reset builds a new record with a fresh client ID and no creation time or user, and
        // passes true as the first node flag where createEmptyNode passes false.
        ArticleStockSwapDataImportComplete n = new ArticleStockSwapDataImportComplete();
        n.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<ArticleStockSwapDataImportComplete> getCommittingClass() {
        return ArticleStockSwapDataImportComplete.class;
    }

}
