/*
 * Client-side data handler for the stowing list template screen. It loads, saves and creates
 * templates and their variants through services from ServiceManagerRegistry, and writes the
 * results back into the Node tree the screen is bound to. Each remote operation is wrapped in a
 * ThreadSafeExecutable and handed to ThreadSafeLoader. Its loadData does the service calls and
 * returns the refreshed node to the RemoteLoader given as invoker. Before a template is shown, its
 * configurations get their stowing lists and flight schedules filled in, and variant legs are
 * synced with the template's legs through LegToolkit, saving again if any were out of sync. Meal
 * plans known only by id are fetched, and each loaded variant's state is recorded in a static map,
 * while used galleys and referenced legs are published as named affix nodes through NodeToolkit.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalutationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.OrderTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table rows are keyed by StowingListTemplateReference, while edits are committed as
 * StowingListTemplateLight. The node usually carries a StowingListTemplateComplete, which the
 * methods below read and write.
 */
public class StowingListModuleDataHandler extends DefaultDataHandler<StowingListTemplateReference, StowingListTemplateLight> {

    /**
     * Static, so one map is shared by every instance of this handler. It maps a loaded variant to
     * the modification state it had when reloadDataBeforeOpening or reloadVariant last fetched it.
     * Keys are variant objects, so whether a reloaded variant replaces an entry depends on the
     * variant type's equals and hashCode.
     */
    private static Map<StowingListTemplateVariantLight, ModificationStateE> stateMap = new HashMap<>();

    public StowingListModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // Returning null means this handler supplies no remote validation text.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
        showMessage(progressListener, "Refresh Stowing List");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the light value is used. The complete template, with
                // configurations and variant references, is fetched fresh by that id.
                StowingListTemplateLight stw = (StowingListTemplateLight) node.getValue(StowingListTemplateLight.class);
                StowingListTemplateComplete nstw = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class)
                                .getStowingListTemplateComplete(new StowingListTemplateReference(stw.getId())).getValue();

                // Sets remove duplicate ids, so each referenced template or schedule is requested
                // once in the batch calls below, even when several configurations point at it.
                Set<StowingListTemplateReference> stowingIds = new HashSet<>();
                Set<FlightScheduleReference> flightScheduleIds = new HashSet<>();

                // A stowing list id is collected whether the configuration holds only the id or
                // already holds an object with an id. This means loaded lists are also swapped for
                // their complete version. A flight schedule id is collected only when the schedule
                // object is missing.
                for (StowingListConfigurationComplete config : nstw.getStowingListConfigs()) {
                    if (config.getStowingList() == null && config.getStowingListId() != null) {
                        stowingIds.add(new StowingListTemplateReference(config.getStowingListId()));
                    } else {
                        if (config.getStowingList() != null && config.getStowingList().getId() != null) {
                            stowingIds.add(new StowingListTemplateReference(config.getStowingList().getId()));
                        }
                    }
                    if (config.getFlightSchedule() == null && config.getFlightScheduleId() != null) {
                        flightScheduleIds.add(new FlightScheduleReference(config.getFlightScheduleId()));
                    }
                }

                if (!stowingIds.isEmpty()) {
                    // Passing false asks for inactive templates too, so a configuration that
                    // points at an inactive template can still be resolved.
                    boolean onlyActive = false;

                    ListWrapper<StowingListTemplateComplete> templates = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class)
                                    .getStowingListTemplatesComplete(new ListWrapper(new ArrayList(stowingIds)), onlyActive);

                    // Indexes the batch result by id. A configuration whose id is not in the
                    // response gets null from the map lookup below.
                    Map<Long, StowingListTemplateComplete> stowingIndex = new HashMap<>();
                    for (StowingListTemplateComplete templateComplete : templates.getList()) {
                        stowingIndex.put(templateComplete.getId(), templateComplete);
                    }

                    // Repeats the branch logic of the collecting loop, so each configuration that
                    // contributed an id now gets the complete template. For example, a
                    // configuration holding only stowingListId 7 receives stowingIndex.get(7).
                    for (StowingListConfigurationComplete config : nstw.getStowingListConfigs()) {
                        if (config.getStowingList() == null && config.getStowingListId() != null) {
                            config.setStowingList(stowingIndex.get(config.getStowingListId()));
                        } else {
                            if (config.getStowingList() != null && config.getStowingList().getId() != null) {
                                config.setStowingList(stowingIndex.get(config.getStowingList().getId()));
                            }
                        }
                    }
                }

                if (!flightScheduleIds.isEmpty()) {
                    // Inactive flight schedules are requested as well, for the same reason as the
                    // templates above.
                    boolean onlyActive = false;

                    ListWrapper<FlightScheduleComplete> flightSchedules = ServiceManagerRegistry
                            .getService(FlightServiceManager.class)
                                    .getFlightSchedules(new ListWrapper(new ArrayList(flightScheduleIds)), onlyActive);

                    Map<Long, FlightScheduleComplete> scheduleIndex = new HashMap<>();
                    for (FlightScheduleComplete scheduleComplete : flightSchedules.getList()) {
                        scheduleIndex.put(scheduleComplete.getId(), scheduleComplete);
                    }

                    // Only configurations without a schedule object are filled. Schedules that are
                    // already present are left as they are.
                    for (StowingListConfigurationComplete config : nstw.getStowingListConfigs()) {
                        if (config.getFlightSchedule() == null && config.getFlightScheduleId() != null) {
                            config.setFlightSchedule(scheduleIndex.get(config.getFlightScheduleId()));
                        }
                    }
                }

                // The enriched template is put into the node before the variant work, so the
                // node's child structure matches nstw when the variant children are replaced
                // further down.
                node.removeExistingValues();
                node.setValue(nstw, 0L);
                node.updateNode();

                // Turns the template's variant references into light variants in a single call.
                // The loop then checks each one against the template's legs.
                List<StowingListTemplateVariantLight> l = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class).getVariants(new ListWrapper<>(nstw.getVariants())).getList();
                boolean synced = true;
                // Any variant whose legs differ from the template's is synced locally and flags
                // the template for saving. Every variant also gets its meal plan resolved, so a
                // synced variant has ensureMealPlanForWS called on it twice.
                for (StowingListTemplateVariantLight variant : l) {

                    if (!LegToolkit.areLegsSynced(nstw, variant)) {
                        synced = false;
                        LegToolkit.syncLegs(nstw, variant, false);
                        StowingListModuleDataHandler.ensureMealPlanForWS(variant);
                    }
                    StowingListModuleDataHandler.ensureMealPlanForWS(variant);

                }
                // The references are replaced by the fetched light variants, so the template
                // carries full variant objects from here on.
                nstw.getVariants().clear();
                nstw.getVariants().addAll(l);


                // When at least one variant was synced, the template is saved through
                // updateTemplate. Its variants are then fetched again from the returned template,
                // so the node shows what the server stored rather than the local sync result.
                if (!synced) {
                    nstw = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                            .updateTemplate(nstw).getValue();
                    l = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                            .getVariants(new ListWrapper<>(nstw.getVariants())).getList();
                    for (StowingListTemplateVariantLight variant : l) {

                        StowingListModuleDataHandler.ensureMealPlanForWS(variant);

                    }

                    nstw.getVariants().clear();
                    nstw.getVariants().addAll(l);

                }
                // The current variant's meal plan is resolved separately, because the current
                // variant object need not be one of the instances in l.
                StowingListTemplateVariantLight pvc = nstw.getCurrentVariant();
                StowingListModuleDataHandler.ensureMealPlanForWS(pvc);

                // Removing before putting makes the new pvc instance the stored key. HashMap.put
                // on an equal existing key would keep the old key object and replace only the
                // value.
                if (stateMap.get(pvc) != null) {
                    stateMap.remove(pvc);
                }
                stateMap.put(pvc, pvc.getState());
                // Events are switched off on the template node and on each child around the
                // remove, set and update steps. They are switched back on only after both children
                // have been rebuilt.
                node.disableEvents();
                node.getChildNamed(StowingListTemplateComplete_.currentVariant).disableEvents();
                node.getChildNamed(StowingListTemplateComplete_.currentVariant).removeExistingValues();
                // The current variant's child nodes are dropped permanently, so updateNode
                // rebuilds them from pvc instead of keeping children from the previous variant.
                node.getChildNamed(StowingListTemplateComplete_.currentVariant).removeChildsPermanent();
                node.getChildNamed(StowingListTemplateComplete_.currentVariant).setValue(pvc, 0L);
                node.getChildNamed(StowingListTemplateComplete_.currentVariant).updateNode();
                node.getChildNamed(StowingListTemplateComplete_.currentVariant).enableEvents();

                node.getChildNamed(StowingListTemplateComplete_.variants).disableEvents();
                node.getChildNamed(StowingListTemplateComplete_.variants).removeExistingValues();
                node.getChildNamed(StowingListTemplateComplete_.variants).setValue(l, 0L);
                node.getChildNamed(StowingListTemplateComplete_.variants).updateNode();
                node.getChildNamed(StowingListTemplateComplete_.variants).enableEvents();
                node.enableEvents();

                // A null answer becomes an empty list, so the affix node below always receives a
                // list value.
                List<StowingListTemplateLegComplete> referencedLegs = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class).getUsedLegs(nstw).getList();
                if (referencedLegs == null) {
                    referencedLegs = new ArrayList<>();
                }
                // The "referencedLegs" affix is created only on the first load, built from the
                // list, or as a bare ListNode if creation yields null. Later loads reuse it and
                // only replace its value.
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

                // This is a fallback for configurations the batch passes left without an object.
                // For example, if id 7 was not in the batch response, stowingIndex.get(7) set
                // null, and the template is fetched on its own here. Schedules missing from their
                // batch are handled the same way.
                for (StowingListConfigurationComplete config : nstw.getStowingListConfigs()) {
                    if (config.getStowingList() == null && config.getStowingListId() != null) {
                        StowingListTemplateLight stwT =
                                (StowingListTemplateLight) (ServiceManagerRegistry
                                        .getService(StowingListServiceManager.class))
                                                .getStowingListTemplateComplete(
                                                        new StowingListTemplateReference(config.getStowingListId())).getValue();
                        config.setStowingList(stwT);
                    }
                    if (config.getFlightSchedule() == null && config.getFlightScheduleId() != null) {
                        FlightScheduleComplete flightSchedule = ServiceManagerRegistry
                                .getService(FlightServiceManager.class)
                                        .getFlightSchedule(new FlightScheduleReference(config.getFlightScheduleId()))
                                        .getValue();
                        config.setFlightSchedule(flightSchedule);
                    }
                }

                // Galleys are looked up for the current variant only and published as the
                // "usedGalleys" affix. A new affix node is added on every reload.
                List<String> galleyNames = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class)
                                .getGalleys(new StowingListTemplateVariantReference(pvc.getId()))
                                .getList();
                Node<List<String>> galleyNodes = INodeCreator.getDefaultImpl().createNodes(galleyNames, false, false);
                galleyNodes.setName("usedGalleys");
                NodeToolkit.addAffix(galleyNodes);

                // The node is reset once more with nstw, so the configuration objects filled in by
                // the fallback pass are part of the node's value.
                node.removeExistingValues();
                node.setValue(nstw, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                // Every handler task here reports 0 as its id, except loadMasterData, which passes
                // its id through.
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Fills a variant's meal plan link when only its id is known. The MealPlanLight is fetched,
     * attached, and stored in XmlCache under its id. Nothing happens when the variant has no link,
     * the meal plan is already loaded, or the link has no id. Service failures propagate as
     * ClientServerCallException.
     */
    public static void ensureMealPlanForWS(StowingListTemplateVariantLight pvc) throws ClientServerCallException {
        if (pvc.getMealplan() != null && pvc.getMealplan().getMealplan() == null && pvc.getMealplan().getMealPlanId() != null) {
            MealPlanLight ml = ServiceManagerRegistry
                    .getService(MealPlanServiceManager.class)
                            .getMealPlanLight(new MealPlanReference(pvc.getMealplan().getMealPlanId())).getValue();
            pvc.getMealplan().setMealplan(ml);
            XmlCache.getXmlCache().put(ml.getId(), ml);
        }
    }

    /**
     * Reloads one variant node from the server by its id. The same node is returned, refilled with
     * the fetched light variant, its meal plan resolved, and its galleys published as the
     * "usedGalleys" affix. A variant with a null id, one not yet saved, leaves the node unchanged.
     */
    public boolean reloadVariant(final Node<StowingListTemplateVariantReference> aNode, final RemoteLoader listener,
            final ProgressListener pListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                showMessage(pListener, Words.LoadData);
                Node<StowingListTemplateVariantReference> newNode = aNode;
                StowingListTemplateVariantReference pr =
                        aNode.getValue(StowingListTemplateVariantReference.class);
                if (pr.getId() != null) {
                    StowingListTemplateVariantLight pc = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class)
                                    .getVariantLight(new StowingListTemplateVariantReference(pr.getId())).getValue();
                    StowingListModuleDataHandler.ensureMealPlanForWS(pc);

                    List<String> galleyNames = ServiceManagerRegistry
                            .getService(StowingListServiceManager.class)
                                    .getGalleys(new StowingListTemplateVariantReference(pr.getId()))
                                    .getList();
                    Node<List<String>> galleyNodes = INodeCreator.getDefaultImpl().createNodes(galleyNames, false, false);
                    galleyNodes.setName("usedGalleys");
                    NodeToolkit.addAffix(galleyNodes);
                    // The entry is removed first so the freshly fetched pc becomes the key, for
                    // the same reason as in reloadDataBeforeOpening.
                    stateMap.remove(pc);
                    stateMap.put(pc, pc.getState());
                    // Only the node's value is replaced here, and updateNode is not called. The
                    // caller receives aNode through listener.
                    aNode.removeExistingValues();
                    aNode.setValue(pc, 0L);
                }
                return aNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    @Override
    public void updateData(final Node<StowingListTemplateReference> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                showMessage(l, Words.SaveData);
                StowingListTemplateComplete dto = node.getValue(StowingListTemplateComplete.class);

                Boolean copyChanges = false;

                if (node.getChildNamed(DtoFieldConstants.copyChanges) != null) {
                    copyChanges = node.getChildNamed(DtoFieldConstants.copyChanges).getValue();
                }

                Node newNode = node;
                List<StowingListTemplateVariantLight> completeDto = new ArrayList<>();
                List<StowingListTemplateVariantComplete> liteDto = new ArrayList<>();

                List<StowingListTemplateVariantReference> allVariants = new ArrayList<>();

                SystemSettingsComplete s =
                        NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                // The fail-safe child iterator is used because the loop resets values on the
                // children it visits. Before any commit, every variant child gets the template dto
                // as its base.
                Iterator<Node<?>> it = node.getChildNamed(StowingListTemplateComplete_.variants).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node n = it.next();
                    n.getChildNamed(StowingListTemplateVariantLight_.base).setValue(dto, 0L);
                    // Children holding a light variant are reset to that same object and
                    // committed, so edits made in the node are written into it before it is read
                    // back as c. Other children contribute only their reference to allVariants.
                    if (n.getValue(StowingListTemplateVariantLight.class) != null) {
                        StowingListTemplateVariantLight vc =
                                (StowingListTemplateVariantLight) n.getValue(StowingListTemplateVariantLight.class);
                        n.removeExistingValues();
                        n.setValue(vc, 0L);


                        n.commitThis(StowingListTemplateVariantLight.class);
                        StowingListTemplateVariantLight c = (StowingListTemplateVariantLight) n
                                .getValue(StowingListTemplateVariantLight.class);

                        // drop meal plan leg mappings whose leg is no longer part of the variant
                        List<ALegComplete> legs2Remove = new ArrayList<>();
                        // Mappings are keyed by template leg, with the variant leg as value. Keys
                        // are collected first and removed after the loop rather than while the key
                        // set is being iterated. For example, a mapping to a variant leg missing
                        // from c.getLegs() is dropped.
                        if (c.getMealplan() != null) {
                            for (ALegComplete l : (Set<ALegComplete>) (Set) c.getMealplan().getLegMapping().keySet()) {
                                ILegComplete vl = (ILegComplete) c.getMealplan().getLegMapping().get(l);
                                if (!c.getLegs().contains(vl)) {
                                    legs2Remove.add(l);
                                }
                            }

                            for (ILegComplete l : (List<ILegComplete>) (List) legs2Remove) {
                                c.getMealplan().getLegMapping().remove(l);
                            }
                            if (c.getMealplan() != null) {
                                // Points the meal plan back at the variant, so the saved meal plan
                                // refers to the committed variant object.
                                c.getMealplan().setStowingList(c);
                            }
                        }
                        // A variant that was never given a state is saved as DRAFT.
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        c.setBase(dto);
                        completeDto.add(c);
                        allVariants.add(c);

                    } else {
                        allVariants.add((StowingListTemplateVariantReference) n.getValue());
                    }
                }

                // During the template commit, this type map tells the commit to treat variant
                // references as light variants.
                Hashtable<Class<?>, Class<?>> t = new Hashtable<>();
                t.put(StowingListTemplateVariantReference.class, StowingListTemplateVariantLight.class);

                // The value is read again after the commit, so dto reflects the edits written into
                // the node.
                node.commit(StowingListTemplateComplete.class, t);
                dto = node.getValue(StowingListTemplateComplete.class);

                // Every leg is pointed back at the committed template before saving.
                for (StowingListTemplateLegComplete leg : dto.getLegs()) {
                    leg.setStowingList(dto);
                }

                StowingListTemplateComplete l = dto;
                // The variant list is rebuilt in child order: committed light variants for edited
                // children and plain references for the rest.
                l.setVariants(allVariants);

                // The current variant becomes the first committed light variant. For example,
                // children [reference only, light A, light B] make A current, and no light child
                // makes it null.
                if (!completeDto.isEmpty()) {
                    dto.setCurrentVariant(completeDto.get(0));
                } else {
                    dto.setCurrentVariant(null);
                }

                // A meal plan link without a loaded meal plan is removed before saving. Each light
                // variant's legs are brought in line with the template's.
                for (StowingListTemplateVariantReference variant : dto.getVariants()) {
                    if (variant instanceof StowingListTemplateVariantLight) {
                        StowingListTemplateVariantLight light = (StowingListTemplateVariantLight) variant;
                        if (light.getMealplan() != null) {
                            if (light.getMealplan().getMealplan() == null) {
                                light.setMealplan(null);
                            }
                        }
                        if (!LegToolkit.areLegsSynced(l, light)) {
                            LegToolkit.syncLegs(l, light, false);
                        }
                    }
                }


                StowingListTemplateComplete newDTO =
                        ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                .updateTemplate(dto).getValue();

                // When the server returns no template, the local dto is kept, and variants without
                // an id are dropped because the server never stored them.
                if (newDTO == null) {
                    newDTO = dto;
                    Iterator<StowingListTemplateVariantReference> it2 = newDTO.getVariants().iterator();
                    while (it2.hasNext()) {
                        StowingListTemplateVariantReference r = it2.next();
                        if (r.getId() == null) {
                            it2.remove();
                        }
                    }
                }

                // If the saved template has no current variant but has variants, the first one is
                // fetched from the server and made current.
                if (newDTO.getCurrentVariant() == null && newDTO.getVariants() != null && newDTO.getVariants().size() > 0) {
                    newDTO.setCurrentVariant(
                            (StowingListTemplateVariantLight) (ServiceManagerRegistry
                                    .getService(StowingListServiceManager.class))
                                            .getVariant(newDTO.getVariants().get(0)).getValue());
                }
                if (newDTO != null) {
                    // Variant child nodes are removed so that updateNode rebuilds them from newDTO
                    // instead of keeping the edited children.
                    newNode.getChildNamed(ProductComplete_.variants).removeAllChilds();
                    newNode.removeExistingValues();
                    newNode.setValue(newDTO, 0L);
                    newNode.updateNode();
                }
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void createNewData(final Node<StowingListTemplateLight> node, final RemoteLoader model, final boolean sameNode,
            final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StowingListTemplateComplete dto = node.getValue(StowingListTemplateComplete.class);
                Node nn = node;

                List<StowingListTemplateVariantComplete> cl = new ArrayList<>();
                List<StowingListTemplateVariantLight> ll = new ArrayList<>();

                // The complete type is tested first. It is used as a light variant elsewhere in
                // this class, so this order decides which list a child lands in and keeps it out
                // of the other.
                Iterator<Node<?>> it = node.getChildNamed(StowingListTemplateComplete_.variants).getChilds();
                while (it.hasNext()) {
                    Node n = it.next();

                    if (n.getValue(StowingListTemplateVariantComplete.class) != null) {
                        StowingListTemplateVariantComplete c =
                                (StowingListTemplateVariantComplete) n.getValue(StowingListTemplateVariantComplete.class);
                        // Variants without a state default to DRAFT before the commit.
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }


                        // A meal plan link without a loaded meal plan is cleared, so it is not
                        // sent with the new template.
                        if (c.getMealplan() != null && c.getMealplan().getMealplan() == null) {
                            c.setMealplan(null);
                        }
                        // Only complete variants are written back into their node and updated.
                        // Light variants are changed in place.
                        n.setValue(c, 0L);
                        n.updateNode();
                        // Each variant points at the template object being created, whichever list
                        // it goes into.
                        c.setBase(dto);
                        cl.add(c);
                    } else if (n.getValue(StowingListTemplateVariantLight.class) != null) {

                        StowingListTemplateVariantLight l = (StowingListTemplateVariantLight) n
                                .getValue(StowingListTemplateVariantLight.class);

                        if (l.getState() == null) {
                            l.setState(ModificationStateE.DRAFT);
                        }

                        if (l.getState() == null) {
                            l.setState(ModificationStateE.DRAFT);
                        }

                        if (l.getMealplan() != null && l.getMealplan().getMealplan() == null) {
                            l.setMealplan(null);
                        }

                        l.setBase(dto);
                        ll.add(l);
                    }
                }
                // During the commit, this map tells the commit to treat light variants as complete
                // variants.
                Hashtable<Class<?>, Class<?>> t = new Hashtable<>();
                t.put(StowingListTemplateVariantLight.class, StowingListTemplateVariantComplete.class);

                node.commit(StowingListTemplateLight.class, t);
                // The header period is taken from dto after the commit and passed to
                // ensurePeriodMatching as the source dates.
                PeriodComplete pTime = dto.getPeriod();

                for (StowingListTemplateVariantLight l : ll) {
                    if (l.getMealplan() != null && l.getMealplan().getMealplan() == null) {
                        l.setMealplan(null);
                    }
                }

                // With exactly one variant across both lists, that variant's validity period takes
                // the header's start and end dates. With any other count, periods stay as edited.
                ensurePeriodMatching(pTime, cl, ll);


                // The first light variant wins, then the first complete one, otherwise none. For
                // example, one complete variant and no light ones makes the complete variant
                // current.
                if (!ll.isEmpty()) {
                    dto.setCurrentVariant(ll.get(0));
                } else if (!cl.isEmpty()) {
                    dto.setCurrentVariant(cl.get(0));
                } else {
                    dto.setCurrentVariant(null);
                }

                // The commit wrote the edits into the node's own template object, so this reads
                // back the same object, current variant included.
                dto = node.getValue(StowingListTemplateComplete.class);

                // Legs and light variants are linked back to the template object that will be sent
                // to the server.
                for (StowingListTemplateLegComplete leg : dto.getLegs()) {
                    leg.setStowingList(dto);
                }

                for (StowingListTemplateVariantReference r : dto.getVariants()) {
                    if (r instanceof StowingListTemplateVariantLight) {
                        ((StowingListTemplateVariantLight) r).setBase(dto);
                    }
                }

                // A template with no eligible locations gets the user's current location, so it is
                // created with at least one.
                if (dto.getEligibleLocations().isEmpty()) {
                    dto.getEligibleLocations().add(ServiceManagerRegistry
                            .getService(UserServiceManager.class).getCurrentLocation().getValue());
                }

                // Only the current variant is synced before creation. The others are checked
                // against the server's answer below.
                LegToolkit.syncLegs(dto, dto.getCurrentVariant(), false);
                StowingListTemplateComplete newDTO =
                        ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                .createTemplate(dto).getValue();

                // Variants that came back without an id are removed, so getVariants is asked only
                // for stored variants.
                Iterator<StowingListTemplateVariantReference> it2 = newDTO.getVariants().iterator();
                while (it2.hasNext()) {
                    StowingListTemplateVariantReference r = it2.next();
                    if (r.getId() == null) {
                        it2.remove();
                    }
                }

                List<StowingListTemplateVariantLight> l = ServiceManagerRegistry
                        .getService(StowingListServiceManager.class)
                                .getVariants(new ListWrapper<>(newDTO.getVariants())).getList();
                showMessage(progressListener, "Check Leg Sync State");
                boolean synced = true;
                // Out-of-sync variants are synced locally. In that case the variant list is
                // replaced by these objects and saved with updateTemplate, so the stored legs
                // match the template.
                for (StowingListTemplateVariantLight variant : l) {

                    if (!LegToolkit.areLegsSynced(newDTO, variant)) {
                        synced = false;
                        LegToolkit.syncLegs(newDTO, variant, false);
                    }

                }

                if (!synced) {
                    showMessage(progressListener, "Update Leg Sync State");
                    newDTO.getVariants().clear();
                    for (StowingListTemplateVariantLight variant : l) {
                        newDTO.getVariants().add(variant);
                    }

                    newDTO = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                            .updateTemplate(newDTO).getValue();
                    l = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                            .getVariants(new ListWrapper<>(newDTO.getVariants())).getList();
                }

                // When the server set no current variant, the first variant is fetched and made
                // current.
                if (newDTO.getCurrentVariant() == null) {
                    newDTO.setCurrentVariant((StowingListTemplateVariantLight) (ServiceManagerRegistry
                            .getService(StowingListServiceManager.class))
                                    .getVariant(newDTO.getVariants().get(0)).getValue());
                }
                if (newDTO != null) {
                    Node n = node;
                    // Variant children are removed before the value is reset, so updateNode
                    // rebuilds them from newDTO.
                    node.getChildNamed(StowingListTemplateComplete_.variants).removeAllChilds();
                    node.removeExistingValues();
                    node.setValue(newDTO, 0L);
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
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Collects all variants and applies the header period to them when there is only one.
     */
    private void ensurePeriodMatching(PeriodComplete pTime, List<StowingListTemplateVariantComplete> cl,
            List<StowingListTemplateVariantLight> ll) {
        // The two lists are merged, complete variants first, and only the combined count matters.
        // For example, one complete and zero light variants gives a single variant, while two of
        // any kind leaves every period unchanged.
        List<StowingListTemplateVariantLight> productive = new ArrayList<>();
        for (StowingListTemplateVariantComplete variantComplete : cl) {
            productive.add(variantComplete);
        }
        for (StowingListTemplateVariantLight variantLight : ll) {
            productive.add(variantLight);
        }

        sortProductList(pTime, productive);

    }

    /**
     * Acts only when the list has exactly one variant. Start and end are copied into new
     * java.sql.Date objects, so the variant does not share Date instances with the header period.
     */
    private void sortProductList(PeriodComplete pTime, List<StowingListTemplateVariantLight> l) {
        // if only one variant use period from header
        if (l.size() == 1) {
            StowingListTemplateVariantLight variantLight = l.get(0);
            variantLight.getValidityPeriod().setStartDate(new Date(pTime.getStartDate().getTime()));
            variantLight.getValidityPeriod().setEndDate(new Date(pTime.getEndDate().getTime()));
            return;
        }

    }


    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return StowingListModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 14 matches the fourteen showNextMessage calls below. Adding or
                // removing a load means changing this number.
                setCurrentLoadMaximum(14);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(SalutationComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(OrderTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(AirportComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getAllLocationsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperArticleCategoriesCached();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllBondedStates();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(HaulTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(PaxMealTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(FlightLevelComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getTrolleyScanSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(EdelweissServiceManager.class)
                        .getSettingsCached();
                return new Node<StowingListTemplateLight>();
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<StowingListTemplateLight> resetData(Node<StowingListTemplateLight> node) {
        StowingListTemplateComplete p = new StowingListTemplateComplete();
        p.setClientOId(ADTO.getNextId());
        p.setPeriod(new PeriodComplete());

        Date d = new Date(System.currentTimeMillis());
        Date d2 = new Date(System.currentTimeMillis());

        p.getPeriod().setStartDate(d);
        p.getPeriod().setEndDate(d2);
        StowingListTemplateVariantComplete variant = new StowingListTemplateVariantComplete();

        variant.setValidityPeriod(new PeriodComplete(d, d2));
        p.getVariants().add(variant);
        p.setCurrentVariant(variant);

        node.setValue(p, System.currentTimeMillis());
        node.updateNode();
        return node;
    }

    @Override
    public void doRemoteValidation(Node<StowingListTemplateReference> node, RemoteLoader listener, ProgressListener l,
            boolean validateAll) {
    }

    @Override
    public Node<StowingListTemplateLight> createEmptyNode() {
        StowingListTemplateComplete p = new StowingListTemplateComplete();
        p.setPeriod(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate()));
        StowingListTemplateVariantComplete variant = new StowingListTemplateVariantComplete();
        variant.setClientOId(ADTO.getNextId());
        variant.setValidityPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), CalendarUtil.getInfinityDate()));
        variant.setState(ModificationStateE.DRAFT);
        variant.setBase(p);
        p.getVariants().add(variant);
        p.setCurrentVariant(variant);
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        n.getChildNamed(StowingListTemplateComplete_.variants);
        return n;
    }

    @Override
    public Class<StowingListTemplateLight> getCommittingClass() {
        return StowingListTemplateLight.class;
    }

}
