/*
 * Loads, creates, updates and resets stock checkout groups for a charge-based checkout screen.
 * Each remote operation except reloadArticle is wrapped in an anonymous ThreadSafeExecutable and
 * handed to ThreadSafeLoader.run. In each wrapper, loadData makes the service calls and getInvoker
 * names the RemoteLoader that is told of the result. After a reload, create or update, the node's
 * values are replaced by the DTO the server returns, and the node is refreshed so the screen shows
 * server state. loadMasterData fills the service caches, and the module's charge-based flag,
 * reached through the table's outside connection, is passed to the create and update calls.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Both type parameters are StockCheckoutGroupComplete, so the node being edited and the object
 * being committed are the same DTO type.
 */
public class GroupCBStockCheckoutModuleDataHandler extends DefaultDataHandler<StockCheckoutGroupComplete, StockCheckoutGroupComplete> {

    public GroupCBStockCheckoutModuleDataHandler(final long id, final ScreenTableView table) {
        super(id, table);
    }

    @Override
    public String getRemoteValidationText() {
        // Returning null offers no remote validation text, and doRemoteValidation below has an
        // empty body.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node n, final RemoteLoader listener, final ProgressListener progressListener) {
        // The reload itself runs in the background, but the method returns true at once, so
        // callers learn that the data is ready only through the listener.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // The light value is read only for its id; the full group is then fetched so the
                // node holds the complete DTO rather than the overview row.
                StockCheckoutGroupLight group = (StockCheckoutGroupLight)n.getValue(StockCheckoutGroupLight.class);
                StockCheckoutGroupComplete ngroup = ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .getStockCheckoutGroup(new StockCheckoutGroupReference(group.getId())).getValue();
                // Existing values are removed before setting index 0 so the fetched group replaces
                // the old one rather than sitting beside it; updateNode runs before the
                // stockCheckouts child is read, so the loop walks the children of the new group.
                n.removeExistingValues();
                n.setValue(ngroup, 0);
                n.updateNode();
                // Each checkout carries only a light charge, so the loop fetches the complete
                // charge for every checkout, one server call per line, and swaps it into that
                // line's charge child.
                Iterator<Node<?>> it = n.getChildNamed(StockCheckoutGroupComplete_.stockCheckouts).getChilds();
                while (it.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Node<ManualStockCheckoutComplete> checkoutNode = (Node<ManualStockCheckoutComplete>)it.next();
                    ArticleChargeLight articleCharge = checkoutNode
                            .getChildNamed(ManualStockCheckoutComplete_.charge).getValue();
                    ArticleChargeComplete chargeComplete = ServiceManagerRegistry.getService(StoreServiceManager.class).getCharge(articleCharge)
                            .getValue();
                    checkoutNode.getChildNamed(ManualStockCheckoutComplete_.charge).removeExistingValues();
                    checkoutNode.getChildNamed(ManualStockCheckoutComplete_.charge).setValue(chargeComplete, 0);
                }
                return null;
            }

            @Override
            public long getID() {
                // Uses the same fixed ID 0 as createNewData, whereas updateData uses the current
                // time and loadMasterData uses the caller's id.
                return 0;
            }
        };

        ThreadSafeLoader.run(run);

        return true;
    }

    public void reloadArticle(final Node<BasicArticleReference> article, final RemoteLoader listener) {
        // Passes the article node's light value, the listener, the node and this handler to a
        // BasicArticleLoader; only its constructor is called here.
        new BasicArticleLoader((BasicArticleReference)article.getValue(BasicArticleLight.class), listener, article, this);
    }

    @Override
    public void updateData(final Node<StockCheckoutGroupComplete> node, final RemoteLoader model, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // The owning module is found through the table's outside connection; the cast
                // throws ClassCastException inside the background task if that connection is not a
                // GroupCBStockCheckoutModule.
                GroupCBStockCheckoutModule module = (GroupCBStockCheckoutModule)GroupCBStockCheckoutModuleDataHandler.this.model.getTable()
                        .getOutSideConnection();

                // Customs documents shown as DTOProxyNode wrappers are committed through their
                // referenced node, so their edits reach the DTOs before the group itself is
                // committed below.
                Node<List<CustomsDocumentComplete>> documents = node.getChildNamed(StockCheckoutGroupComplete_.documents);
                Iterator<Node<?>> it = documents.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<?> next = it.next();
                    if (next instanceof DTOProxyNode) {
                        next = ((DTOProxyNode)next).getRefNode();
                        next.commitThis(CustomsDocumentComplete.class);
                    }
                }
                // commitThis writes the node's edited state into its StockCheckoutGroupComplete,
                // which is then read back and sent to the server together with the module's
                // charge-based flag.
                node.commitThis(StockCheckoutGroupComplete.class);
                StockCheckoutGroupComplete d = node.getValue(StockCheckoutGroupComplete.class);
                StockCheckoutGroupComplete dto = ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .updateStockCheckoutGroup(d, module.isChargeBased()).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();

                return node;
            }

            @Override
            public long getID() {
                // A time-based ID gives each update run a different ID, unlike the fixed 0 used by
                // reload and create.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<StockCheckoutGroupComplete> createEmptyNode() {
        // A new group gets a client-side id from ADTO.getNextId and the current time as its
        // checkout date; resetData sets only the id.
        StockCheckoutGroupComplete d = new StockCheckoutGroupComplete();
        d.setClientOId(ADTO.getNextId());
        d.setCheckoutDate(new Date(System.currentTimeMillis()));
        // Built with both flags false, whereas resetData passes true as the second flag.
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<StockCheckoutGroupComplete> node, final RemoteLoader model, final boolean sameNode,
            final ProgressListener progressListener) {

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                GroupCBStockCheckoutModule module = (GroupCBStockCheckoutModule)GroupCBStockCheckoutModuleDataHandler.this.model.getTable()
                        .getOutSideConnection();
                StockCheckoutGroupComplete d = node.getValue(StockCheckoutGroupComplete.class);

                // The current user is set on the group first, because it is copied onto every
                // remaining checkout line below.
                d.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());

                Iterator<ManualStockCheckoutComplete> it = d.getStockCheckouts().iterator();
                while (it.hasNext()) {
                    ManualStockCheckoutComplete c = it.next();
                    // For check-out-all lines the amount is replaced by the quantity of the charge
                    // batch at the line's store position. The last matching batch wins, and no
                    // match sets the amount to null. For example, batches at positions A with 5
                    // and B with 3 and a line at B give that line an amount of 3.
                    if (Boolean.TRUE.equals(c.getCheckOutAll())) {
                        ArticleChargeLight charge = c.getCharge();
                        StorePositionLight position = c.getStorePosition();
                        ArticleChargeBatchComplete selectedBatch = null;
                        // One server call fetches the complete charge for each check-out-all line,
                        // since only the complete charge lists its batches.
                        ArticleChargeComplete chargeComplete = ServiceManagerRegistry.getService(StoreServiceManager.class).getCharge(
                                new ArticleChargeReference(charge.getId())).getValue();
                        for (ArticleChargeBatchComplete batch : chargeComplete.getBatches()) {
                            if (batch.getPosition().equals(position)) {
                                selectedBatch = batch;
                            }
                        }
                        if (selectedBatch != null) {
                            StoreQuantityComplete q = new StoreQuantityComplete(selectedBatch.getQuantity());
                            c.setAmount(q);
                        } else {
                            c.setAmount(null);
                        }
                    }
                    // Lines whose amount is zero are dropped through the iterator, which avoids a
                    // ConcurrentModificationException; a null amount keeps the line. A
                    // check-out-all line whose batch holds 0 therefore disappears here.
                    if ((c.getAmount() != null) && (c.getAmount().getAmount().longValue() == 0)) {
                        it.remove();
                        continue;
                    }
                    // Each remaining line takes the group's cost center, destination and user and
                    // gets a back-reference to the group before the whole group is sent.
                    c.setCostCenter(d.getCostCenter());
                    c.setCheckoutDestination(d.getDestination());
                    c.setUser(d.getUser());
                    c.setContainingGroup(d);
                }

                // Fall back to the current location if no eligible location is set
                if (d.getEligibleLocations().isEmpty()) {
                    d.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                }

                // The server's created group, with its server-side state, replaces the node's
                // content the same way a reload does.
                StockCheckoutGroupComplete dto = ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .createStockCheckoutGroup(d, module.isChargeBased()).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                return node;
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
            public RemoteLoader getInvoker() {
                // Unlike the other tasks, the invoker is the handler's own model and not the
                // loader parameter.
                return GroupCBStockCheckoutModuleDataHandler.this.model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 8 matches the eight showNextMessage calls below, one before each
                // load; adding a load means raising this count.
                GroupCBStockCheckoutModuleDataHandler.this.setCurrentLoadMaximum(8);
                // load all the master data for cache use
                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                // Each getAllCached call fills a cache so later screens can read currencies, cost
                // centers, destinations and other lists without another server call; the returned
                // lists are not used here.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CheckoutDestinationComplete.class);
                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();

                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CustomsDocumentTypeComplete.class);
                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ManualStockCheckoutRemarkComplete.class);
                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                // Units are loaded through UnitToolkit rather than the master data service, but
                // they count as one progress step like the others.
                UnitToolkit.loadUnits();
                GroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

                // An empty Node is returned because the loaded data lives in the caches, not in
                // the result.
                return new Node();
            }

            @Override
            public long getID() {
                // The caller's id is passed through as the task ID.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void doRemoteValidation(final Node<StockCheckoutGroupComplete> node, final RemoteLoader listener, final ProgressListener l,
            final boolean validateAll) {

    }

    @Override
    public Node<StockCheckoutGroupComplete> resetData(final Node<StockCheckoutGroupComplete> node) {
        // The passed node is ignored; a fresh group with only a new client id is returned, without
        // the checkout date that createEmptyNode sets.
        StockCheckoutGroupComplete n = new StockCheckoutGroupComplete();
        n.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<StockCheckoutGroupComplete> getCommittingClass() {
        // Commits in updateData use this same class when writing the node's state into its DTO.
        return StockCheckoutGroupComplete.class;
    }

}
