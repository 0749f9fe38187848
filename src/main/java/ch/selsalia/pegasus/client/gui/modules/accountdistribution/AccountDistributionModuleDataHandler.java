/*
 * Does the server-side work for the account distribution screen: preloads cached master data, and
 * creates, updates and reloads records through SupplyServiceManager. Each operation is wrapped in
 * a ThreadSafeExecutable and handed to ThreadSafeLoader.run. Create, update and reload all replace
 * the node's values with the DTO the server returns and then call updateNode. Remote validation
 * does nothing and has no text, and a reset always yields a fresh empty node.
 */
package ch.selsalia.pegasus.client.gui.modules.accountdistribution;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.search.AccountDistributionSearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class AccountDistributionModuleDataHandler
        extends
        DefaultDataHandler<AccountDistributionLight, AccountDistributionComplete> {

    /**
     * default constructor
     *
     * @param id identifier for this view
     * @param tableView parent view
     */
    public AccountDistributionModuleDataHandler(
            long id,
            ScreenTableView<AccountDistributionLight, AccountDistributionSearchConfiguration.ACCOUNT_DISTRIBUTION_COLUMN> tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void doRemoteValidation(
            Node<AccountDistributionLight> node, RemoteLoader model,
            ProgressListener l, boolean validateAll) {
    }

    @Override
    public void updateData(
            Node<AccountDistributionLight> node, RemoteLoader model, ProgressListener l) {
        // Reads the complete DTO from the node, sends it for update, and puts the returned DTO
        // back into the node at index 0.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                AccountDistributionComplete d =
                        node.getValue(AccountDistributionComplete.class);
                AccountDistributionComplete dto = service.updateAccountDistribution(d)
                        .getValue();
                // Existing values are removed first, so afterwards the node holds only the
                // server's copy.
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
                // Uses the current time as the run id, so each update gets a new id. Create and
                // reload use 0, and master-data loading uses the caller's id.
                return System.currentTimeMillis();
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<AccountDistributionComplete> createEmptyNode() {
        AccountDistributionComplete d = new AccountDistributionComplete();
        // Gives the new, unsaved DTO a client object id from ADTO.getNextId before it is wrapped
        // in a node.
        d.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(
            Node<AccountDistributionComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Runs before getValue, so the DTO sent to the server is the one read after the
                // commit.
                node.commit();
                SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                AccountDistributionComplete dto = node.getValue();
                AccountDistributionComplete nDto = service.createAccountDistribution(dto)
                        .getValue();
                node.removeExistingValues();
                // Unlike update and reload, the returned DTO is stored with the current time as
                // the second argument instead of 0.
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
    public void loadMasterData(long id, RemoteLoader loader, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum is 5, one for each progress message shown before the method
                // returns.
                setCurrentLoadMaximum(5);
                // Each showNextMessage call comes right before one loading step, so the five calls
                // match the maximum of 5. The returned values are discarded, so these calls are
                // made only for what they do inside the service managers.
                showNextMessage(progressListener);
                SystemSettingsServiceManager settingService =
                        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
                settingService.getSettingsCached();
                showNextMessage(progressListener);
                settingService.getAllLocationsCached();
                showNextMessage(progressListener);
                MasterDataServiceManager masterDataService =
                        ServiceManagerRegistry.getService(MasterDataServiceManager.class);
                masterDataService.getAllSuperArticleCategoriesCached();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllNominatedStates();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllDeletedStates();

                // Returns an empty node because this load produces nothing to display.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Reports the handler's own model field as the invoker, not the loader argument.
                return AccountDistributionModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<AccountDistributionComplete> resetData(Node<AccountDistributionComplete> node) {
        // Ignores the given node and always returns a new empty one.
        return createEmptyNode();
    }

    @Override
    public boolean reloadDataBeforeOpening(
            Node node, RemoteLoader listener, ProgressListener pListener) {
        // The refresh message is shown on the calling thread, before the load is handed to
        // ThreadSafeLoader.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The light value is only used as the key for fetching the complete record, which
                // then replaces it in the node.
                AccountDistributionLight acc = (AccountDistributionLight) node.getValue(AccountDistributionLight.class);
                SupplyServiceManager manager = ServiceManagerRegistry.getService(SupplyServiceManager.class);
                AccountDistributionComplete nacc =
                        manager.getAccountDistribution(acc).getValue();
                node.removeExistingValues();
                node.setValue(nacc, 0);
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
        // Always returns true once the load has been handed to ThreadSafeLoader.
        return true;
    }

    @Override
    public Class<AccountDistributionComplete> getCommittingClass() {
        // Names the complete DTO as the committing class, matching the type that create, update
        // and reload store in the node.
        return AccountDistributionComplete.class;
    }

}
