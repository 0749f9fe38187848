/*
 * Loads, refreshes, creates and saves recipe stock-checkout groups for a table screen. Each remote
 * step runs inside a ThreadSafeExecutable handed to ThreadSafeLoader.run. Reload, create and
 * update each call the weekly-plan service, clear the node's existing values, store the returned
 * complete DTO at index 0 and call updateNode, so the node ends up holding the server's copy.
 * Create and update first give every stock checkout and correction a back-reference to its group.
 * loadMasterData fills seven caches in a fixed order and reports one progress step for each.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.recipe.chargebased;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

/**
 * Handles the list type (RecipeStockCheckoutGroupLight) and the complete type used for editing and
 * saving (RecipeStockCheckoutGroupComplete).
 */
public class RecipeGroupCBStockCheckoutModuleDataHandler
        extends DefaultDataHandler<RecipeStockCheckoutGroupLight, RecipeStockCheckoutGroupComplete> {

    public RecipeGroupCBStockCheckoutModuleDataHandler(long id, ScreenTableView model) {
        super(id, model);
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation text is supplied here.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
        // The refresh message is shown before the task is built, so it appears before any remote
        // call starts.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {

                // At this point the node still holds the light value, and only its id is used to
                // build the reference for the full fetch.
                RecipeStockCheckoutGroupLight group = (RecipeStockCheckoutGroupLight) node
                        .getValue(RecipeStockCheckoutGroupLight.class);
                WeeklyPlanServiceManager service = ServiceManagerRegistry
                        .getService(WeeklyPlanServiceManager.class);

                RecipeStockCheckoutGroupComplete ngroup = service
                        .getRecipeCheckoutGroup(
                                new RecipeStockCheckoutGroupReference(
                                        group.getId())).getValue();
                // Clearing the node before setValue means the light value does not remain beside
                // the complete one; afterwards index 0 holds the fetched group.
                node.removeExistingValues();
                node.setValue(ngroup, 0);
                node.updateNode();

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
        // True is returned as soon as ThreadSafeLoader.run returns; nothing here checks the
        // fetched value.
        return true;
    }

    @Override
    public void updateData(Node<RecipeStockCheckoutGroupLight> node, RemoteLoader model,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                RecipeGroupCBStockCheckoutModule v = (RecipeGroupCBStockCheckoutModule) RecipeGroupCBStockCheckoutModuleDataHandler.this.model
                        .getTable().getOutSideConnection();
                RecipeStockCheckoutGroupComplete d = node.getValue(RecipeStockCheckoutGroupComplete.class);
                // The service receives the group with each checkout and correction pointing back
                // to d; without these links the children would not reference their group in the
                // sent DTO.
                d.getStockCheckouts().forEach(t -> t.setRecipeCheckoutGroup(d));
                d.getStockCheckoutCorrections().forEach(t -> t.setRecipeCheckoutGroup(d));
                WeeklyPlanServiceManager service = ServiceManagerRegistry
                        .getService(WeeklyPlanServiceManager.class);
                // The DTO returned by the update, not the edited d, replaces the node's value
                // below.
                RecipeStockCheckoutGroupComplete dto = service.updateRecipeCheckoutGroup(d).getValue();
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
                // Each update task gets the current millisecond time as its ID, whereas the reload
                // and create tasks use 0.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public Node<RecipeStockCheckoutGroupComplete> createEmptyNode() {
        RecipeStockCheckoutGroupComplete d = new RecipeStockCheckoutGroupComplete();
        // A fresh client-side id comes from ADTO.getNextId, so each new group is distinct on the
        // client before the server assigns anything.
        d.setClientOId(ADTO.getNextId());
        // The checkout date defaults to the moment the empty node is created, as a java.sql.Date
        // built from the current milliseconds.
        d.setCheckoutDate(new Date(System.currentTimeMillis()));
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(Node<RecipeStockCheckoutGroupComplete> node, RemoteLoader model, boolean sameNode,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                RecipeGroupCBStockCheckoutModule v = (RecipeGroupCBStockCheckoutModule) RecipeGroupCBStockCheckoutModuleDataHandler.this.model
                        .getTable().getOutSideConnection();
                // Commit runs before getValue, so the DTO read on the next line is the one after
                // committing; swapping the two would read the value as it stood before the commit.
                node.commit(RecipeStockCheckoutGroupComplete.class);
                RecipeStockCheckoutGroupComplete d = node.getValue(RecipeStockCheckoutGroupComplete.class);
                // The creator is always set to the current user, overwriting any user already on
                // the DTO.
                d.setUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentUser());
                // The current location is added only when the list is empty. An empty list ends
                // with exactly one entry, while a list that already has two locations keeps those
                // two unchanged.
                if (d.getEligibleLocations().isEmpty()) {
                    d.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentLocation().getValue());
                }
                d.getStockCheckouts().forEach(t -> t.setRecipeCheckoutGroup(d));
                d.getStockCheckoutCorrections().forEach(t -> t.setRecipeCheckoutGroup(d));
                WeeklyPlanServiceManager service = ServiceManagerRegistry
                        .getService(WeeklyPlanServiceManager.class);
                // The flag passed is the inverse of the module's charge-based setting. A
                // charge-based module sends false, and any other module sends true.
                RecipeStockCheckoutGroupComplete dto = service
                        .createRecipeCheckoutGroup(d, !v.isChargeBased()).getValue();
                // As in reload and update, the server's returned group replaces the local one at
                // index 0.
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
    public void loadMasterData(long id, RemoteLoader loader, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // This maximum matches the seven showNextMessage steps below, so the progress
                // display counts toward 7.
                RecipeGroupCBStockCheckoutModuleDataHandler.this.setCurrentLoadMaximum(7);
                // Each showNextMessage call comes just before the cache load it reports. Adding or
                // removing a load means changing the maximum of 7 set above.
                RecipeGroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);

                RecipeGroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class)
                        .getAllCached(CostCenterComplete.class);

                RecipeGroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class)
                        .getAllCached(CheckoutDestinationComplete.class);

                RecipeGroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();

                RecipeGroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class)
                        .getAllCached(ManualStockCheckoutRemarkComplete.class);

                RecipeGroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                // Units are loaded through UnitToolkit rather than the master-data service, but
                // they still count as one of the seven steps.
                UnitToolkit.loadUnits();

                RecipeGroupCBStockCheckoutModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .getAllLocationsCached();

                // The caches filled above are what this task produces. The returned Node holds no
                // value.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return RecipeGroupCBStockCheckoutModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // This task reuses the id given to loadMasterData, unlike the other tasks here,
                // which use 0 or a timestamp.
                return id;
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public void doRemoteValidation(Node<RecipeStockCheckoutGroupLight> currentNode, RemoteLoader model,
            ProgressListener progressListener, boolean b) {
    }

    @Override
    public Node<RecipeStockCheckoutGroupComplete> resetData(Node<RecipeStockCheckoutGroupComplete> node) {
        // A new group is built from scratch rather than from the given node. Unlike
        // createEmptyNode, it gets no checkout date, and getNode4DTO receives true as its first
        // flag.
        RecipeStockCheckoutGroupComplete n = new RecipeStockCheckoutGroupComplete();
        n.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<RecipeStockCheckoutGroupComplete> getCommittingClass() {
        // This must match the class passed to node.commit in createNewData, since both name the
        // complete group type.
        return RecipeStockCheckoutGroupComplete.class;
    }

}
