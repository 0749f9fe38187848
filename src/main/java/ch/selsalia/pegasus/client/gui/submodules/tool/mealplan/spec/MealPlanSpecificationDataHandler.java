/*
 * Loads, refreshes, creates and saves the catering service schedules of one meal plan for a client
 * screen, and keeps a tree of Node objects in step with MealPlanServiceManager. Each remote
 * operation wraps its work in an anonymous ThreadSafeExecutable. That executable's loadData makes
 * the service calls and rewrites the nodes, and it is handed to ThreadSafeLoader.run along with
 * the RemoteLoader returned by getInvoker. The meal plan node given to setCurrentNode is shared
 * state. loadMasterData, reloadDataBeforeOpening, createNewData and createEmptyNode all read the
 * meal plan from it, so it must be set before they run, and only loadMasterData checks it for
 * null. updateData saves existing schedules and createNewData saves new ones; both commit the node
 * tree into DTOs, build the variant list, and then replace the node's value with the schedule the
 * server returns.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CateringServiceScheduleVariantSorter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ICateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MealPlanSpecificationDataHandler extends
        DefaultDataHandler<CateringServiceScheduleComplete, CateringServiceScheduleComplete> {

    private static final Logger log = LoggerFactory.getLogger(MealPlanSpecificationDataHandler.class);

    /**
     * Meal plan node of the screen, set through setCurrentNode. Its value is cast to MealPlanLight
     * or MealPlanReference by the loaders, and loadMasterData may replace it with a
     * MealPlanComplete fetched from the server.
     */
    @SuppressWarnings("rawtypes")
    private Node currentNode;

    public MealPlanSpecificationDataHandler(long id) {
        super(id, null);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @SuppressWarnings("rawtypes")
    public void setCurrentNode(Node n) {
        this.currentNode = n;
    }

    /**
     * Replaces the value of a single variant node with the complete variant from the server. The
     * id comes from the node's reference value if there is one, and from its light value
     * otherwise. If neither is present, the initial 0 stays and a lookup for id 0 is sent. The
     * fetch is skipped only when the chosen getId() itself returned null.
     */
    public boolean reloadVariant(Node<CateringServiceScheduleVariantComplete> aNode, final RemoteLoader listener,
            final ProgressListener pListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                showMessage(pListener, Words.LoadData);
                Long id = Long.valueOf(0);
                if (aNode.getValue(CateringServiceScheduleVariantReference.class) != null) {
                    id = aNode.getValue(
                            CateringServiceScheduleVariantReference.class).getId();
                } else if (aNode.getValue(CateringServiceScheduleVariantLight.class) != null) {
                    id = aNode.getValue(
                            CateringServiceScheduleVariantLight.class).getId();
                }
                if (id != null) {
                    CateringServiceScheduleVariantComplete variantComplete = ServiceManagerRegistry.getService(
                            MealPlanServiceManager.class).getVariant(new CateringServiceScheduleVariantReference(id))
                            .getValue();
                    // Old values are removed before the fetched DTO is set, so afterwards the node
                    // holds only that one value; the same remove, set, updateNode sequence is used
                    // by every reload in this class.
                    aNode.removeExistingValues();
                    aNode.setValue(variantComplete, 0L);
                    aNode.updateNode();
                }
                return aNode;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            // Every loader in this class reports ID 0, except the one in loadMasterData, which
            // reports the id it was asked to load.
            @Override
            public long getID() {
                return 0L;
            }
        };
        // The result is true whenever ThreadSafeLoader.run returns normally; it says nothing about
        // how loadData went.
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Refreshes the schedule held by node by sending its current CateringServiceScheduleComplete
     * value to getServiceSchedule and storing the answer. Unlike reloadDataBeforeOpening, it does
     * not itself touch the variants, referenced loading group or meal plan children.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public boolean reloadDataAfterClosing(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // Here the progress message is shown before the executable is handed over, not inside
        // loadData as in reloadVariant and updateData.
        this.showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                CateringServiceScheduleComplete oldService = (CateringServiceScheduleComplete) node
                        .getValue(CateringServiceScheduleComplete.class);
                CateringServiceScheduleComplete newService = ServiceManagerRegistry.getService(
                        MealPlanServiceManager.class).getServiceSchedule(oldService).getValue();
                node.removeExistingValues();
                node.setValue(newService, 0L);
                node.updateNode();
                return node;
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

    /**
     * Prepares a schedule node for editing in five steps: refresh the schedule itself, replace its
     * variants child with the light variant list, load the loading groups the schedule uses into a
     * referencedLoadingGroups child, copy the meal plan state, and refresh the meal plan child.
     * Each step uses the newService just fetched, so all children reflect the same server answer.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        this.showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                CateringServiceScheduleComplete oldService = (CateringServiceScheduleComplete) node
                        .getValue(CateringServiceScheduleComplete.class);
                CateringServiceScheduleComplete newService = ServiceManagerRegistry.getService(
                        MealPlanServiceManager.class).getServiceSchedule(oldService).getValue();
                node.removeExistingValues();
                node.setValue(newService, 0L);
                node.updateNode();

                // Variants are requested by the id of the refreshed schedule, so the node's old
                // value is no longer needed past this point.
                List<CateringServiceScheduleVariantLight> variants = ServiceManagerRegistry.getService(
                        MealPlanServiceManager.class).getMealPlanLightVariants(
                        new CateringServiceScheduleReference(newService.getId())).getList();
                @SuppressWarnings("unused")
                CateringServiceScheduleVariantLight variantLight = null;
                // Events are switched off on the schedule node and on its variants child while the
                // list is removed and set again. They are switched back on in reverse order: child
                // first, then parent.
                node.disableEvents();
                node.getChildNamed("variants").disableEvents();
                node.getChildNamed("variants").removeExistingValues();
                node.getChildNamed("variants").setValue(variants, 0L);
                node.getChildNamed("variants").updateNode();
                node.getChildNamed("variants").enableEvents();
                node.enableEvents();

                // current is read back after the refresh. The used loading groups are therefore
                // asked for with the server's copy, and a schedule whose id is null gets no
                // request at all.
                Node nodeAlias = node;
                CateringServiceScheduleComplete current = (CateringServiceScheduleComplete) nodeAlias
                        .getValue(CateringServiceScheduleComplete.class);
                MealPlanLight mp = (MealPlanLight) MealPlanSpecificationDataHandler.this.currentNode.getValue();
                List<ALoadingGroupReference> referencedParts = null;
                if (current.getId() != null) {
                    referencedParts = ServiceManagerRegistry
                            .getService(MealPlanServiceManager.class)
                            .getUsedLoadingGroups(
                                    null,
                                    current);
                }

                // The service may answer null, and the id check may skip the call; both cases end
                // in an empty list, so the code below never has to handle null.
                if (referencedParts == null) {
                    referencedParts = new ArrayList<ALoadingGroupReference>();
                }
                // The child is created only on the first call for this node. If the node creator
                // returns null for the list, a plain ListNode is used instead. Either way the
                // child is named and attached at index 0.
                Node dpNode = node.getChildNamed("referencedLoadingGroups");
                if (dpNode == null) {
                    dpNode = INodeCreator.getDefaultImpl().createNodes(referencedParts, true);
                    if (dpNode == null) {
                        dpNode = new ListNode();
                    }
                    dpNode.setName("referencedLoadingGroups");
                    node.addChild(dpNode, 0L);
                }

                // Values are replaced on every call, also right after creation, so a reused child
                // never keeps groups from the previous load.
                dpNode.removeExistingValues();
                dpNode.setValue(referencedParts, 0L);
                dpNode.updateNode();

                // The state is written into the nested state child of the meal plan child; it is
                // not taken from the node's old meal plan value.
                node.getChildNamed(CateringServiceScheduleComplete_.mealplan, MealPlanLight_.state).setValue(
                        newService.getMealplan().getState(), 0L);

                Node<MealPlanLight> mealPlan = node.getChildNamed(CateringServiceScheduleComplete_.mealplan);
                // A proxy child is refreshed by giving it the new meal plan as source and
                // resetting the node it refers to, when there is one. Any other node gets the meal
                // plan set directly.
                if (mealPlan instanceof ProxyNode) {
                    ProxyNode<MealPlanLight> mpNode = (ProxyNode<MealPlanLight>) mealPlan;
                    mpNode.setSource(newService.getMealplan());
                    if (mpNode.getRefNode() != null) {
                        mpNode.getRefNode().removeExistingValues();
                        mpNode.getRefNode().setValue(newService.getMealplan(), 0L);
                    }
                } else {
                    mealPlan.removeExistingValues();
                    mealPlan.setValue(newService.getMealplan(), 0L);
                }

                return node;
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

    /**
     * Saves an existing schedule. The node tree is committed into a
     * CateringServiceScheduleComplete. The loading groups and each variant node are committed
     * separately, and complete variants get their rotation parts renumbered. The combined variant
     * list is then sent to updateServiceSchedule, and the node is rebuilt from the returned
     * schedule. The variant nodes are emptied first, because the answer replaces them.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void updateData(final Node<CateringServiceScheduleComplete> node, final RemoteLoader model,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {

                showMessage(l, Words.SaveData);
                // Tells commit which complete DTO type to build wherever the tree holds a rotation
                // light, a schedule reference or a loading group reference.
                Map<Class<?>, Class<?>> classMapping = new HashMap<Class<?>, Class<?>>();
                classMapping.put(CateringServiceRotationLight.class, CateringServiceRotationComplete.class);
                classMapping.put(CateringServiceScheduleReference.class, CateringServiceScheduleComplete.class);
                classMapping.put(ALoadingGroupReference.class, LoadingGroupTemplateComplete.class);
                node.commit(CateringServiceScheduleComplete.class, classMapping);

                CateringServiceScheduleComplete dto = node
                        .getValue(CateringServiceScheduleComplete.class);

                // The loading group list is rebuilt from the committed child nodes, one
                // LoadingGroupTemplateComplete per child in iteration order, and replaces whatever
                // list the commit produced.
                Iterator<Node<?>> it = node.getChildNamed(CateringServiceScheduleComplete_.loadingGroups)
                        .getFailSafeChildIterator();
                List<LoadingGroupTemplateComplete> loadingGroups = new ArrayList<LoadingGroupTemplateComplete>();
                while (it.hasNext()) {
                    Node<?> n = it.next();
                    n.commitThis(LoadingGroupTemplateComplete.class);
                    LoadingGroupTemplateComplete value = n
                            .getValue(LoadingGroupTemplateComplete.class);
                    loadingGroups.add(value);
                }
                dto.setLoadingGroups(loadingGroups);

                List<CateringServiceScheduleVariantComplete> cl = new ArrayList<CateringServiceScheduleVariantComplete>();
                List<CateringServiceScheduleVariantLight> ll = new ArrayList<CateringServiceScheduleVariantLight>();
                List<ICateringServiceScheduleVariantReference> allVariants = new ArrayList<ICateringServiceScheduleVariantReference>();

                @SuppressWarnings("unused")
                SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                // Each variant node first gets the committed schedule written into its base child,
                // so a variant commits against the schedule being saved.
                it = node.getChildNamed("variants").getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node n = it.next();
                    n.getChildNamed("base").setValue(dto, 0L);
                    if (n.getValue(CateringServiceScheduleVariantComplete.class) != null) {
                        CateringServiceScheduleVariantComplete vc = (CateringServiceScheduleVariantComplete) n
                                .getValue(CateringServiceScheduleVariantComplete.class);
                        // The variant's own value is removed and set again before commitThis, so
                        // the node holds only that DTO when the commit runs.
                        n.removeExistingValues();
                        n.setValue(vc, 0L);
                        n.commitThis(CateringServiceScheduleVariantComplete.class, classMapping);
                        CateringServiceScheduleVariantComplete c = (CateringServiceScheduleVariantComplete) n
                                .getValue(CateringServiceScheduleVariantComplete.class);
                        // Rotation 1 defines the part order: each loading group is mapped to its
                        // part number there, and the parts of every later rotation take the number
                        // of the same loading group. For example, rotation 1 with A as 1 and B as
                        // 2, and rotation 2 with B as 1 and A as 2, gives rotation 2 A as 1 and B
                        // as 2 after re-sorting. This relies on rotation 1 coming before the
                        // others after the natural-order sort.
                        Map<ALoadingGroupComplete, Integer> partSortIndex = new HashMap<ALoadingGroupComplete, Integer>();
                        Collections.sort(c.getRotations());
                        for (CateringServiceRotationComplete rot : c.getRotations()) {
                            if (rot.getNumber().intValue() == 1) {
                                for (CateringServicePartComplete part : rot.getParts()) {
                                    partSortIndex.put(part.getLoadingGroup(), part.getNumber());
                                }
                            } else {
                                for (CateringServicePartComplete part : rot.getParts()) {
                                    // Each loading group of a later rotation must also occur in
                                    // rotation 1. Otherwise get returns null, and intValue throws
                                    // NullPointerException.
                                    int newIndex = partSortIndex.get(part.getLoadingGroup()).intValue();
                                    part.setNumber(newIndex);
                                }
                            }
                            Collections.sort(rot.getParts());
                        }

                        // The complete variant is collected in both cl and allVariants. cl decides
                        // the current variant below, while allVariants keeps the order of the
                        // child nodes for all three kinds of value.
                        c.setBase(dto);
                        cl.add(c);
                        allVariants.add(c);
                    } else if (n.getValue(CateringServiceScheduleVariantLight.class) != null) {
                        CateringServiceScheduleVariantLight vc = (CateringServiceScheduleVariantLight) n
                                .getValue(CateringServiceScheduleVariantLight.class);
                        n.removeExistingValues();
                        n.setValue(vc, 0L);
                        n.commitThis(CateringServiceScheduleVariantLight.class, classMapping);
                        CateringServiceScheduleVariantLight c = (CateringServiceScheduleVariantLight) n
                                .getValue(CateringServiceScheduleVariantLight.class);

                        c.setBase(dto);
                        ll.add(c);
                        allVariants.add(c);
                    } else {
                        // A node that holds neither a complete nor a light variant is passed on
                        // with its raw value, which must implement
                        // ICateringServiceScheduleVariantReference.
                        allVariants.add((ICateringServiceScheduleVariantReference) n.getValue());
                    }
                }

                // The second commit has its own mapping: variant references become lights, lights
                // become completes, and loading group references become
                // LoadingGroupTemplateComplete.
                Hashtable<Class<?>, Class<?>> t = new Hashtable<Class<?>, Class<?>>();
                t.put(CateringServiceScheduleVariantReference.class, CateringServiceScheduleVariantLight.class);
                t.put(CateringServiceScheduleVariantLight.class, CateringServiceScheduleVariantComplete.class);
                t.put(ALoadingGroupReference.class, LoadingGroupTemplateComplete.class);
                node.commit(CateringServiceScheduleComplete.class, t);

                // The schedule is read again after the second commit, so the loading groups are
                // rebuilt once more and set on this fresh value.
                dto = node.getValue(CateringServiceScheduleComplete.class);

                it = node.getChildNamed(CateringServiceScheduleComplete_.loadingGroups).getFailSafeChildIterator();
                loadingGroups = new ArrayList<LoadingGroupTemplateComplete>();
                while (it.hasNext()) {
                    Node<?> n = it.next();
                    n.commitThis(LoadingGroupTemplateComplete.class);
                    LoadingGroupTemplateComplete value = n
                            .getValue(LoadingGroupTemplateComplete.class);
                    loadingGroups.add(value);
                }
                dto.setLoadingGroups(loadingGroups);

                CateringServiceScheduleComplete serviceSchedule = dto;
                serviceSchedule.setVariants(allVariants);
                // The first complete variant in child order becomes the current one. If there is
                // no complete variant, the current variant is cleared.
                if (!cl.isEmpty()) {
                    dto.setCurrentVariant(cl.get(0));
                } else {
                    dto.setCurrentVariant(null);
                }

                // Every entry of the variant list must be castable to
                // CateringServiceScheduleVariantReference; otherwise the cast throws
                // ClassCastException before anything is sent.
                CateringServiceScheduleComplete h = node.getValue(getCommittingClass());
                List<CateringServiceScheduleVariantReference> refs = new ArrayList<CateringServiceScheduleVariantReference>();
                for (ICateringServiceScheduleVariantReference variant : h.getVariants()) {
                    refs.add((CateringServiceScheduleVariantReference) variant);
                }
                CateringServiceScheduleComplete nh = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                        .updateServiceSchedule(h, new ListWrapper<CateringServiceScheduleVariantReference>(refs))
                        .getValue();

                // The variant child nodes are removed before the server's schedule is set, so the
                // node is rebuilt only from the returned value.
                node.getChildNamed("variants").removeAllChilds();
                node.removeExistingValues();
                node.setValue(nh, 0L);
                node.updateNode();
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
     * Creates a new schedule under the current meal plan. The node is committed, and only its
     * complete variants are collected. Their validity periods are laid out end to end over the
     * schedule period, and the result is sent to createServiceSchedule for the meal plan held by
     * currentNode.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void createNewData(final Node<CateringServiceScheduleComplete> node, final RemoteLoader model,
            boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {

                Map<Class<?>, Class<?>> classMapping = new HashMap<Class<?>, Class<?>>();
                classMapping.put(CateringServiceRotationLight.class, CateringServiceRotationComplete.class);
                classMapping.put(CateringServiceScheduleReference.class, CateringServiceScheduleComplete.class);
                classMapping.put(ALoadingGroupReference.class, LoadingGroupTemplateComplete.class);

                CateringServiceScheduleComplete before = node
                        .getValue(CateringServiceScheduleComplete.class);
                node.commit(CateringServiceScheduleComplete.class, classMapping);
                CateringServiceScheduleComplete h = node.getValue(CateringServiceScheduleComplete.class);
                Node sourceNode = node;

                List<CateringServiceScheduleVariantComplete> cl = new ArrayList<CateringServiceScheduleVariantComplete>();
                // Only child nodes holding a CateringServiceScheduleVariantComplete are collected;
                // each one has the committed schedule set as its base.
                Iterator<Node<?>> it = node.getChildNamed("variants").getChilds();
                while (it.hasNext()) {
                    Node n = it.next();
                    if (n.getValue(CateringServiceScheduleVariantComplete.class) != null) {
                        CateringServiceScheduleVariantComplete c = (CateringServiceScheduleVariantComplete) n
                                .getValue(CateringServiceScheduleVariantComplete.class);
                        c.setBase(h);
                        cl.add(c);
                    }
                }
                // h was read before this second commit, and it is h, not a value read afterwards,
                // that is sent to the server.
                node.commit(CateringServiceScheduleComplete.class);

                PeriodComplete pTime = h.getPeriod();

                // Rewrites the validity period of every collected variant in place, so the variant
                // objects in cl carry the new periods.
                ensurePeriodMatching(pTime, cl, true);

                if (!cl.isEmpty()) {
                    h.setCurrentVariant(cl.get(0));
                } else {
                    h.setCurrentVariant(null);
                }

                // The schedule's variant list is replaced by the collected complete variants;
                // light or reference variants present before the commit are not sent.
                h.getVariants().clear();
                h.getVariants().addAll(cl);

                // The meal plan id comes from currentNode, which therefore must be set, and a new
                // MealPlanReference carrying only that id is sent.
                MealPlanReference ref = (MealPlanReference) MealPlanSpecificationDataHandler.this.currentNode.getValue();
                ListWrapper<CateringServiceScheduleVariantReference> objectListWrapper = new ListWrapper<CateringServiceScheduleVariantReference>();
                for (ICateringServiceScheduleVariantReference variant : h.getVariants()) {
                    CateringServiceScheduleVariantReference varRef = (CateringServiceScheduleVariantReference) variant;
                    objectListWrapper.getList().add(varRef);
                }

                CateringServiceScheduleComplete nh = ServiceManagerRegistry
                        .getService(MealPlanServiceManager.class)
                        .createServiceSchedule(new MealPlanReference(ref.getId()), h, objectListWrapper).getValue();

                // If the server returns null, the node keeps its committed value and its variant
                // children.
                if (nh != null) {
                    node.getChildNamed("variants").removeAllChilds();
                    node.removeExistingValues();
                    node.setValue(nh, 0L);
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

    // Splits the given period evenly across the sorted variants so their validity periods follow each other.
    private void ensurePeriodMatching(PeriodComplete pTime, List<CateringServiceScheduleVariantComplete> cl, boolean b) {

        // Sorting a copy leaves the order of cl unchanged. The elements are shared, however, so
        // the period setters below change the variants inside cl.
        List<CateringServiceScheduleVariantComplete> l = new ArrayList<CateringServiceScheduleVariantComplete>();
        l.addAll(cl);
        Collections.sort(l, ComparatorRegistry.getComparator(CateringServiceScheduleVariantSorter.class));
        // d starts as the period length in milliseconds and becomes the share of each variant. For
        // a start of 0, an end of 3000 and three variants, d is 1000, giving 0 to 999, 1000 to
        // 1999 and 2000 to 3000. With no variants the loop does not run.
        long d = pTime.getEndDate().getTime() - pTime.getStartDate().getTime();
        if (l.size() > 0) {
            d = d / l.size();
        }
        // latestTS holds the end of the previous variant plus one millisecond, so every variant
        // after the first starts right after its predecessor; -1 marks the first round.
        long latestTS = -1;
        for (int i = 0; i < l.size(); i++) {
            CateringServiceScheduleVariantComplete f = l.get(i);
            long dd;
            dd = pTime.getStartDate().getTime() + i * d;
            if (latestTS != -1) {
                f.getValidityPeriod().setStartDate(new Date(latestTS));
            } else {
                f.getValidityPeriod().setStartDate(new Date(dd));
            }
            // The last variant always ends exactly at the period end and so absorbs the remainder
            // of the integer division. For example, 10 ms over 3 variants gives d of 3 and the
            // ranges 0 to 2, 3 to 5 and 6 to 10.
            if (i == (l.size() - 1)) {
                f.getValidityPeriod().setEndDate(pTime.getEndDate());
            } else {
                dd = pTime.getStartDate().getTime() + (i + 1) * d;
                dd = dd - 1;
                f.getValidityPeriod().setEndDate(new Date(dd));
            }
            latestTS = f.getValidityPeriod().getEndDate().getTime() + 1;
        }
    }

    /**
     * Warms the master data and settings caches in a fixed order of thirteen calls, each announced
     * with a progress message. Then, if a meal plan node is set, it refreshes the referenced
     * services affix, loads the complete meal plan if needed, and returns the node tree built from
     * the meal plan's schedules. Without a meal plan node, loadData returns null once the caches
     * are filled.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener listener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {

                showMessage(listener, "Load 1/13 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        SpecialMenuTypeComplete.class);
                showMessage(listener, "Load 2/13 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        CateringServiceTypeComplete.class);
                showMessage(listener, "Load 3/13 Modules");
                StaticEnumServiceManager.getAllRotationStrategies();
                showMessage(listener, "Load 4/13 Modules");
                StaticEnumServiceManager.getAllDateDurations();
                showMessage(listener, "Load 5/13 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                showMessage(listener, "Load 6/13 Modules");
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showMessage(listener, "Load 7/13 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
                showMessage(listener, "Load 8/13 Modules");
                StaticEnumServiceManager.getAllRotationQuantityTypes();
                showMessage(listener, "Load 9/13 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        GalleyEquipmentInsertTypeComplete.class);
                showMessage(listener, "Load 10/13 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(MealTypeComplete.class);
                showMessage(listener, "Load 11/13 Modules");
                StaticEnumServiceManager.getRoundingStrategies(true);
                showMessage(listener, "Load 12/13 Modules");
                StaticEnumServiceManager.getListInterpretationModes();
                showMessage(listener, "Load 13/13 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        AlaCarteMenuTypeComplete.class);

                // The null check here is the only guard on currentNode in this class; the other
                // readers assume it is set.
                if (MealPlanSpecificationDataHandler.this.currentNode != null) {
                    MealPlanLight mpl = (MealPlanLight) MealPlanSpecificationDataHandler.this.currentNode.getValue();
                    List<CateringServiceScheduleReference> referencedServices = null;
                    referencedServices = ServiceManagerRegistry
                            .getService(MealPlanServiceManager.class)
                            .getUsedServices(mpl)
                            .getList();
                    if (referencedServices == null) {
                        referencedServices = new ArrayList<CateringServiceScheduleReference>();
                    }
                    // The referencedServices node is a global affix found by name. It is created
                    // and registered once, falling back to a ListNode when the creator returns
                    // null, and its values are replaced on every load.
                    @SuppressWarnings("rawtypes")
                    Node dsNode = NodeToolkit.getAffixNamed("referencedServices");
                    if (dsNode == null) {
                        dsNode = INodeCreator.getDefaultImpl().createNodes(referencedServices, true);
                        if (dsNode == null) {
                            dsNode = new ListNode();
                        }
                        dsNode.setName("referencedServices");
                        NodeToolkit.addAffix(dsNode);
                    }

                    dsNode.removeExistingValues();
                    dsNode.setValue(referencedServices, 0L);

                    MealPlanLight l = (MealPlanLight) MealPlanSpecificationDataHandler.this.currentNode.getValue();
                    // The complete meal plan is fetched only while the node does not yet hold one.
                    // Later loads log a skip entry instead of fetching it again.
                    if (MealPlanSpecificationDataHandler.this.currentNode.getValue(MealPlanComplete.class) == null) {
                        MealPlanComplete c = ServiceManagerRegistry
                                .getService(MealPlanServiceManager.class)
                                .getMealPlan(new MealPlanReference(l.getId()))
                                .getValue();
                        MealPlanSpecificationDataHandler.this.currentNode.removeExistingValues();
                        MealPlanSpecificationDataHandler.this.currentNode.setValue(c, 0L);
                    } else {
                        log.info("MEAL_PLAN_SPEC_TIMING operation=mealPlan skipped=true");
                    }
                    // l is read before any replacement of the node's value, and its id selects the
                    // schedules. Those schedules become the node tree returned as the loaded data.
                    List<CateringServiceScheduleComplete> services = ServiceManagerRegistry
                            .getService(MealPlanServiceManager.class)
                            .getServiceSchedules(new MealPlanReference(l.getId()))
                            .getList();
                    Node<?> serviceNodes = INodeCreator.getDefaultImpl().createNodes(services, false);
                    return serviceNodes;
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MealPlanSpecificationDataHandler.this.model;
            }

            @Override
            public long getID() {
                // Unlike the other loaders, this one reports the id it was asked to load.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Logs the time elapsed since startedAt, which must be a System.nanoTime value, under a fixed
     * MEAL_PLAN_SPEC_TIMING prefix; the overload below adds one named count.
     */
    private static void logTiming(String operation, long startedAt) {
        log.info("MEAL_PLAN_SPEC_TIMING operation={} durationMs={}", operation, Long.valueOf(elapsedMillis(startedAt)));
    }

    private static void logTiming(String operation, long startedAt, String measurementName, int measurementValue) {
        log.info("MEAL_PLAN_SPEC_TIMING operation={} durationMs={} {}={}", operation,
                Long.valueOf(elapsedMillis(startedAt)), measurementName, Integer.valueOf(measurementValue));
    }

    /**
     * The nanosecond difference is truncated to whole milliseconds; for example, 2,500,000 ns
     * becomes 2.
     */
    private static long elapsedMillis(long startedAt) {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAt);
    }

    /**
     * Asks the server to remove the loading group held by node as a LoadingGroupTemplateComplete.
     * The returned schedule is discarded, no node is changed here, and loadData yields null.
     */
    public boolean removeLoadingGroup(final Node node, RemoteLoader listener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                @SuppressWarnings("unused")
                CateringServiceScheduleComplete ret = ServiceManagerRegistry
                        .getService(MealPlanServiceManager.class)
                        .removeLoadingGroup(
                                (LoadingGroupTemplateComplete) node.getValue(LoadingGroupTemplateComplete.class))
                        .getValue();
                return null;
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

    /**
     * Refreshes a meal plan node from the server, but only when isAdd is false; when isAdd is
     * true, loadData does nothing and returns null. The node's value must be a MealPlanReference,
     * whose id is used for the fetch.
     */
    public boolean reloadData(final Node node, final RemoteLoader listener, final ProgressListener progressListener,
            final boolean isAdd) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                if (!isAdd) {
                    MealPlanComplete c = ServiceManagerRegistry
                            .getService(MealPlanServiceManager.class)
                            .getMealPlan(new MealPlanReference(((MealPlanReference) node
                                    .getValue(MealPlanReference.class)).getId()))
                            .getValue();
                    node.removeExistingValues();
                    node.setValue(c, 0L);
                    node.updateNode();
                }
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
        return true;
    }

    /**
     * The given node is ignored; a reset always produces the same fresh schedule as
     * createEmptyNode.
     */
    @Override
    public Node<CateringServiceScheduleComplete> resetData(Node<CateringServiceScheduleComplete> node) {
        return createEmptyNode();
    }

    /**
     * Builds a new schedule with one variant, both given client ids from ADTO.getNextId. The node
     * is created from the schedule before the variant, eligible locations and periods are set on
     * it. The eligible locations come from the current meal plan, so currentNode must be set.
     */
    @Override
    public Node<CateringServiceScheduleComplete> createEmptyNode() {

        CateringServiceScheduleComplete ser = new CateringServiceScheduleComplete();
        ser.setClientOId(ADTO.getNextId());

        CateringServiceScheduleVariantComplete v = new CateringServiceScheduleVariantComplete();
        v.setClientOId(ADTO.getNextId());

        Node n = INodeCreator.getDefaultImpl().getNode4DTO(ser, true, false);

        ser.setCurrentVariant(v);
        ser.getVariants().add(v);
        MealPlanLight mp = (MealPlanLight) this.currentNode.getValue();
        ser.setEligibleLocations(mp.getEligibleLocations());

        // The variant is valid from the default start date to the infinity date. The schedule
        // period is a distinct PeriodComplete object built from it, so setters called on one
        // period object do not change the other.
        PeriodComplete period = new PeriodComplete(CalendarUtil.getDefaultStartDate(true),
                CalendarUtil.getInfinityDate());
        v.setValidityPeriod(period);

        ser.setPeriod(new PeriodComplete(period));
        return n;
    }

    /**
     * updateData reads the node's value through this class before sending the schedule to the
     * server.
     */
    @Override
    public Class<CateringServiceScheduleComplete> getCommittingClass() {
        return CateringServiceScheduleComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<CateringServiceScheduleComplete> node, RemoteLoader listener,
            ProgressListener l, boolean validateAll) {

    }

}
