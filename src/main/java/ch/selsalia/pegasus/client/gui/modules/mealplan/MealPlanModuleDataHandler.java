/*
 * Provides the server-side data operations for the meal plan module's overview screen. Each
 * operation that calls the server builds an anonymous ThreadSafeExecutable and passes it to
 * ThreadSafeLoader.run. Its loadData commits or reads the node, calls a service manager from
 * ServiceManagerRegistry, and writes the returned meal plan back with removeExistingValues,
 * setValue(..., 0L) and updateNode. Saving first drops leg mappings whose legs are no longer on
 * the plan, and creating adds the user's current location when the plan has no eligible locations.
 * Reopening fetches the complete plan again, publishes its used legs in a named affix node and
 * fills in stowing list variants by id, while new plans start as drafts.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table rows carry MealPlanLight values, while editing, saving and creating work on
 * MealPlanComplete, which is also the committing class below.
 */
public class MealPlanModuleDataHandler extends DefaultDataHandler<MealPlanLight, MealPlanComplete> {

    /**
     * @param id
     *            the id of this module.
     * @param tableView
     *            the table view this module should get updates from
     */
    public MealPlanModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation text is offered, and doRemoteValidation below has an empty body.
        return null;
    }

    @Override
    public void updateData(final Node<MealPlanLight> node, final RemoteLoader model, final ProgressListener l) {
        // The save runs inside ThreadSafeLoader.run, with the caller's RemoteLoader returned as
        // invoker and 0 as id, the same pattern every loading method here uses.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // Pending edits are committed into the MealPlanComplete value before it is read,
                // so the pruning and the save see the user's changes.
                node.commit(MealPlanComplete.class);
                MealPlanComplete cat = node.getValue(MealPlanComplete.class);

                // Leg mappings that point at legs missing from the plan's leg list are pruned,
                // relying on ALegComplete equality for contains. For example, a configuration
                // mapping legs A and B on a plan that now lists only A loses its mapping for B.
                for (MealPlanConfigurationComplete conf : cat.getMealplanConfigs()) {
                    // Stale keys are gathered first and removed afterwards, because removing from
                    // the map while looping over its key set could break that loop.
                    List<ALegComplete> legs2Remove = new ArrayList<ALegComplete>();
                    for (ALegComplete l : conf.getLegMapping().keySet()) {
                        if (!cat.getLegs().contains(l)) {
                            legs2Remove.add(l);
                        }
                    }
                    for (ILegComplete l : legs2Remove) {
                        conf.getLegMapping().remove(l);
                    }
                }

                // The server's copy replaces the node value only when it is not null. Otherwise
                // the node keeps the committed value, which already has its stale mappings pruned.
                MealPlanComplete nCat = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                        .updateMealPlan(cat).getValue();

                if (nCat != null) {
                    node.removeExistingValues();
                    node.setValue(nCat, 0L);
                    node.updateNode();
                }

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
    public void createNewData(final Node<MealPlanComplete> node, final RemoteLoader model, final boolean sameNode,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Commit pending edits before reading the meal plan value, using the same class
                // that is read on the next line.
                node.commit(MealPlanComplete.class);
                MealPlanComplete cat = node.getValue(MealPlanComplete.class);

                // A plan sent with no eligible locations gets the current user's location, so at
                // least one location travels with the create request.
                if (cat.getEligibleLocations().isEmpty()) {
                    cat.getEligibleLocations().add(
                            ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                                    .getValue());
                }

                MealPlanComplete nCat = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                        .createMealPlan(cat).getValue();
                // Unlike updateData, the server result is stored without a null check.
                node.removeExistingValues();
                node.setValue(nCat, 0L);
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

                // The maximum of 10 matches the ten showNextMessage calls below. The final
                // PaxMealTypeComplete load is not followed by a progress step.
                MealPlanModuleDataHandler.this.setCurrentLoadMaximum(10);
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                // Every return value in this sequence is discarded, so these calls matter only for
                // what the service managers keep from them.
                StaticEnumServiceManager.getAllFlightTypes();
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(AirportComplete.class);
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        CabinClassComplete.class);
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        SpecialMenuTypeComplete.class);
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                StaticEnumServiceManager.getAllModificationStates();
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TaxRateComplete.class);
                MealPlanModuleDataHandler.this.showNextMessage(progressListener);

                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        PaxMealTypeComplete.class);

                // The returned node is empty, because the loaded master data is not passed back
                // through it.
                return new Node<MealPlanLight>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Unlike the other methods, this one uses the handler's model field as invoker
                // rather than the loader parameter.
                return MealPlanModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // The progress message is shown on the calling path, before the refresh task is handed to
        // ThreadSafeLoader.
        showMessage(progressListener, "Refresh Meal Plan");

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {

                // Only the id of the light row value is used, to fetch the full MealPlanComplete
                // from the server.
                MealPlanLight cat = (MealPlanLight) node.getValue(MealPlanLight.class);
                MealPlanComplete nCat = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                        .getMealPlan(new MealPlanReference(cat.getId())).getValue();

                List<MealplanTemplateLegComplete> referencedLegs = ServiceManagerRegistry
                        .getService(MealPlanServiceManager.class).getUsedLegs(cat).getList();
                // A null list from getUsedLegs becomes an empty list, so the affix node below
                // always receives a list value.
                if (referencedLegs == null) {
                    referencedLegs = new ArrayList<>();
                }

                // The "referencedLegs" affix node is created and registered only once, falling
                // back to a plain ListNode when the creator returns null. Later calls reuse it and
                // only replace its value, so it always holds the legs of the plan opened most
                // recently.
                Node dlNode = NodeToolkit.getAffixNamed("referencedLegs");
                if (dlNode == null) {
                    dlNode = INodeCreator.getDefaultImpl().createNodes(referencedLegs, true);
                    if (dlNode == null) {
                        dlNode = new ListNode();
                    }
                    dlNode.setName("referencedLegs");
                    NodeToolkit.addAffix(dlNode);
                }
                dlNode.removeExistingValues();
                dlNode.setValue(referencedLegs, 0L);

                // Only configurations with a stowing list id but no loaded stowing list are
                // collected. The Set ensures an id shared by several configurations is requested
                // once, so three configurations that all name variant 7 yield one reference.
                Set<StowingListTemplateVariantReference> stowingListIds = new HashSet<>();
                for (MealPlanConfigurationComplete mealplanConfig : nCat.getMealplanConfigs()) {
                    if (mealplanConfig.getStowingList() == null && mealplanConfig.getStowingListId() != null) {
                        stowingListIds.add(new StowingListTemplateVariantReference(mealplanConfig.getStowingListId()));
                    }
                }

                if (!stowingListIds.isEmpty()) {
                    boolean onlyActive = false;
                    ListWrapper<StowingListTemplateVariantLight> variants = ServiceManagerRegistry.getService(
                            StowingListServiceManager.class).getVariants(
                            new ListWrapper<StowingListTemplateVariantReference>(
                                    new ArrayList<StowingListTemplateVariantReference>(stowingListIds)));
                    // Variants are indexed by id so each configuration can find its own variant.
                    // An id the server did not return maps to null, which leaves that
                    // configuration's stowing list unset.
                    Map<Long, StowingListTemplateVariantLight> variantIndex = new HashMap<Long, StowingListTemplateVariantLight>();
                    for (StowingListTemplateVariantLight light : variants.getList()) {
                        variantIndex.put(light.getId(), light);
                    }
                    for (MealPlanConfigurationComplete mealplanConfig : nCat.getMealplanConfigs()) {
                        if (mealplanConfig.getStowingList() == null && mealplanConfig.getStowingListId() != null) {
                            mealplanConfig.setStowingList(variantIndex.get(mealplanConfig.getStowingListId()));
                        }
                    }
                }

                // The node's light value is replaced by the complete plan with its stowing lists
                // resolved.
                node.removeExistingValues();
                node.setValue(nCat, 0L);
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

        // This returns true as soon as the task is handed off, before loadData has finished.
        return true;
    }

    @Override
    public void doRemoteValidation(final Node<MealPlanLight> node, final RemoteLoader listener,
            final ProgressListener l, final boolean validateAll) {

    }

    @Override
    public Node<MealPlanComplete> resetData(final Node<MealPlanComplete> node) {
        // The given node is ignored, and a reset always yields a fresh empty draft from
        // createEmptyNode.
        return createEmptyNode();
    }

    @Override
    public Node<MealPlanComplete> createEmptyNode() {
        MealPlanComplete cat = new MealPlanComplete();
        // The new plan gets a client-side id from ADTO.getNextId before it has any server id.
        cat.setClientOId(ADTO.getNextId());
        cat.setState(ModificationStateE.DRAFT);
        // Both the start and the end of the period are set to the current date as a java.sql.Date.
        cat.setPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
        return INodeCreator.getDefaultImpl().getNode4DTO(cat, true, false);
    }

    @Override
    public Class<MealPlanComplete> getCommittingClass() {
        // Must match the class passed to node.commit in updateData and createNewData.
        return MealPlanComplete.class;
    }

}
