/*
 * Carries out the remote work behind the safety-stock screen: loading master data, fetching the
 * full record before a row opens, creating and updating records, and producing blank records for
 * new rows. Each remote operation is wrapped in a ThreadSafeExecutable handed to
 * ThreadSafeLoader.run; its loadData makes the service calls and then swaps the node's content for
 * the server's answer through removeExistingValues, setValue and updateNode, and its getInvoker
 * names the RemoteLoader to report to. Table rows hold SafetyStockLight while editing and
 * committing work on SafetyStockComplete, the class getCommittingClass declares.
 */
package ch.selsalia.pegasus.client.gui.modules.safetystock;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.safetystock.SafetyStockServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.search.SafetyStockSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class SafetyStockModuleDataHandler extends DefaultDataHandler<SafetyStockLight, SafetyStockComplete> {

    public SafetyStockModuleDataHandler(long id,
            ScreenTableView<SafetyStockLight, SafetyStockSearchConfiguration.SAFETY_STOCK_COLUMN> tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // Returns no remote validation text.
        return null;
    }

    @Override
    public void updateData(final Node<SafetyStockLight> node, final RemoteLoader model, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node's value is read as SafetyStockComplete, sent to updateSafetyStock, and
                // the returned DTO replaces it; existing values are removed first so the node
                // holds only the server's copy.
                SafetyStockComplete d = node.getValue(SafetyStockComplete.class);
                SafetyStockComplete dto = ServiceManagerRegistry.getService(SafetyStockServiceManager.class)
                        .updateSafetyStock(d).getValue();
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
                // Each update gets the current time as its id, unlike reload and create, which use
                // 0.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener pListener) {
        // The message is shown before the load is queued, and true is returned at once while
        // loadData continues on the loader.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The table row only holds SafetyStockLight, so the full SafetyStockComplete is
                // fetched from the server for it.
                SafetyStockLight acc = (SafetyStockLight) node.getValue(SafetyStockLight.class);
                SafetyStockComplete nacc = ServiceManagerRegistry.getService(SafetyStockServiceManager.class)
                        .getSafetyStock(acc).getValue();
                // preload the full articles so their nodes are cached
                for (SafetyStockArticleComplete article : nacc.getArticles()) {
                    // One extra service call is made per article, so a record with N articles
                    // costs N + 1 calls before it opens; the created node is not kept here.
                    BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getBasicArticle(new BasicArticleReference(article.getArticle().getId())).getValue();
                    INodeCreator.getDefaultImpl().getNode4DTO(artC, false, false);
                }
                node.removeExistingValues();
                node.setValue(nacc, 0L);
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
        return true;
    }

    @Override
    public Node<SafetyStockComplete> createEmptyNode() {
        SafetyStockComplete d = new SafetyStockComplete();
        // A new record gets today as the start and end of both its calculation and validity
        // periods, max daily usage switched off, and a client-side id from ADTO.getNextId.
        Date today = new Date(System.currentTimeMillis());
        d.setCalculationPeriod(new PeriodComplete(today, today));
        d.setValidityPeriod(new PeriodComplete(today, today));
        d.setUseMaxDailyUsage(Boolean.valueOf(false));
        d.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<SafetyStockComplete> node, final RemoteLoader model, boolean sameNode,
            ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // commit runs before the DTO is read, so the value sent is the node's committed
                // state.
                node.commit();
                SafetyStockComplete dto = node.getValue(SafetyStockComplete.class);
                // without a chosen location, the user's current location is used
                if (dto.getEligibleLocations().isEmpty()) {
                    // Only applies when no eligible location was chosen; chosen locations are sent
                    // unchanged.
                    dto.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentLocation().getValue());
                }
                SafetyStockComplete nDto = ServiceManagerRegistry.getService(SafetyStockServiceManager.class)
                        .createSafetyStock(dto).getValue();
                node.removeExistingValues();
                // The created DTO replaces the node's content, stamped with the current time
                // rather than 0 as in the reload.
                node.setValue(nDto, System.currentTimeMillis());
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
    public Class<SafetyStockComplete> getCommittingClass() {
        return SafetyStockComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<SafetyStockLight> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {

    }

    @Override
    public void loadMasterData(long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Three steps, each preceded by one progress message: system settings, all
                // locations, then safety-stock states; their return values are not used here.
                SafetyStockModuleDataHandler.this.setCurrentLoadMaximum(3);
                SafetyStockModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                SafetyStockModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                SafetyStockModuleDataHandler.this.showNextMessage(progressListener);
                StaticEnumServiceManager.getAllSafetyStockStates();
                // A new empty Node is returned once the three calls have finished.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Progress is reported to this handler's own model, not to the loader passed in.
                return SafetyStockModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<SafetyStockComplete> resetData(Node<SafetyStockComplete> node) {
        // Reset discards the given node and returns a fresh blank record from createEmptyNode.
        return createEmptyNode();
    }
}
