/*
 * Client-side data handler for an overview screen of equipment templates, each with a list of
 * variants and a current variant. Every remote operation wraps its work in an anonymous
 * ThreadSafeExecutable and passes it to ThreadSafeLoader.run; the loadData body does the service
 * calls and returns the node handed to the RemoteLoader from getInvoker. The shared state is the
 * template Node tree, whose children named currentVariant and variants hold variant values.
 * Reload, update and create all end by replacing the node's value with the object the supply
 * service returned and calling updateNode.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Both type parameters are EquipmentTemplateComplete, so the displayed and the committed type are
 * the same DTO class.
 */
public class EquipmentTemplateModuleDataHandler extends DefaultDataHandler<EquipmentTemplateComplete, EquipmentTemplateComplete> {

    public EquipmentTemplateModuleDataHandler(long theID, ScreenTableView theTableView) {
        super(theID, theTableView);
    }

    @Override
    public Node<EquipmentTemplateComplete> createEmptyNode() {
        // Builds a new unsaved template with one draft variant, so the editor always opens with a
        // variant to fill in.
        EquipmentTemplateComplete dto = new EquipmentTemplateComplete();
        dto.setClientOId(ADTO.getNextId());
        EquipmentTemplateVariantComplete variant = new EquipmentTemplateVariantComplete();
        variant.setClientOId(ADTO.getNextId());
        // The variant's validity period starts empty; createNewData fills it from the template
        // period when the template is saved with exactly one variant.
        variant.setValidityPeriod(new PeriodComplete());
        dto.setCurrentVariant(variant);
        // The same variant object is both the current variant and the only entry of the variants
        // list.
        dto.getVariants().add(variant);
        PeriodComplete p = new PeriodComplete();
        // The template period runs from the default start date to the infinity date, so a new
        // template is valid with no end.
        p.setStartDate(CalendarUtil.getDefaultStartDate(true));
        p.setEndDate(CalendarUtil.getInfinityDate());
        dto.setPeriod(p);
        variant.setState(ModificationStateE.DRAFT);
        dto.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
    }

    @Override
    public Class<EquipmentTemplateComplete> getCommittingClass() {
        return EquipmentTemplateComplete.class;
    }

    /**
     * Replaces the value of a single variant node with the full variant loaded from the server.
     * The method returns true as soon as the work has been handed to ThreadSafeLoader.run,
     * whatever the load later yields.
     */
    public boolean reloadVariant(final Node<EquipmentTemplateVariantReference> aNode, RemoteLoader listener, ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                showMessage(progressListener, Words.LoadData);

                Node<EquipmentTemplateVariantReference> n = aNode;
                EquipmentTemplateVariantReference pr;
                pr = n.getValue(EquipmentTemplateVariantReference.class);
                // A reference without an id has never been saved, so there is nothing to load; the
                // node is returned unchanged.
                if (pr.getId() != null) {
                    EquipmentTemplateVariantComplete pc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getEquipmentTemplateVariant(
                                    new EquipmentTemplateVariantReference(pr.getId())).getValue();
                    aNode.removeExistingValues();
                    // The old values are cleared first so the complete variant becomes the node's
                    // only value, stored at index 0.
                    aNode.setValue(pc, 0);
                }
                return aNode;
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
    public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener, ProgressListener progressListener) {
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                EquipmentTemplateComplete handling = (EquipmentTemplateComplete) node
                        .getValue(EquipmentTemplateComplete.class);
                // The value currently in the node serves as the key for the lookup; the fresh
                // template replaces it at index 0.
                EquipmentTemplateComplete nhandling = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getEquipmentTemplate(handling).getValue();
                node.removeExistingValues();
                node.setValue(nhandling, 0);
                node.updateNode();

                // Variants are fetched in their light form, using the variant list of the freshly
                // loaded template, while the current variant is fetched in full.
                List<EquipmentTemplateVariantLight> l = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getEquipmentTemplateVariants(new ListWrapper(nhandling.getVariants())).getList();
                EquipmentTemplateVariantComplete pvc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getEquipmentTemplateVariant(handling.getCurrentVariant()).getValue();
                // Events on the parent and on each child are disabled while children are cleared
                // and refilled, so no events are raised for the half-rebuilt tree; they are
                // enabled again in reverse order.
                node.disableEvents();
                node.getChildNamed(EquipmentTemplateComplete_.currentVariant).disableEvents();
                node.getChildNamed(EquipmentTemplateComplete_.currentVariant).removeExistingValues();
                // Child nodes of currentVariant are removed permanently, so after setValue and
                // updateNode they are built from pvc alone.
                node.getChildNamed(EquipmentTemplateComplete_.currentVariant).removeChildsPermanent();
                node.getChildNamed(EquipmentTemplateComplete_.currentVariant).setValue(pvc, 0);
                node.getChildNamed(EquipmentTemplateComplete_.currentVariant).updateNode();
                node.getChildNamed(EquipmentTemplateComplete_.currentVariant).enableEvents();
                node.getChildNamed(EquipmentTemplateComplete_.variants).disableEvents();
                node.getChildNamed(EquipmentTemplateComplete_.variants).removeExistingValues();
                // The whole list of light variants is stored as a single value at index 0 of the
                // variants child.
                node.getChildNamed(EquipmentTemplateComplete_.variants).setValue(l, 0);
                node.getChildNamed(EquipmentTemplateComplete_.variants).updateNode();
                node.getChildNamed(EquipmentTemplateComplete_.variants).enableEvents();
                node.enableEvents();

                Node n = node;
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
    public void doRemoteValidation(Node<EquipmentTemplateComplete> node, RemoteLoader listener, ProgressListener theProgressListener, boolean validateAll) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateData(final Node<EquipmentTemplateComplete> node, final RemoteLoader model,
            final ProgressListener l) {

        // Saves an existing template: each variant child is written back into its DTO, the
        // template is committed, and the result is sent to updateEquipmentTemplate.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                showMessage(l, Words.SaveData);
                EquipmentTemplateComplete dto = node
                        .getValue(EquipmentTemplateComplete.class);
                Node newNode = node;
                List<EquipmentTemplateVariantComplete> cl = new ArrayList<EquipmentTemplateVariantComplete>();
                List<EquipmentTemplateVariantReference> allVariants = new ArrayList<EquipmentTemplateVariantReference>();
                Node n;
                SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                // A fail-safe iterator is used because values of the child nodes are removed and
                // set again while iterating.
                for (Iterator<Node<?>> it = node.getChildNamed(EquipmentTemplateComplete_.variants)
                        .getFailSafeChildIterator(); it.hasNext();) {
                    n = it.next();
                    // Children holding a complete variant were loaded or edited in full; the rest
                    // hold only a reference and are passed through untouched.
                    if (n.getValue(EquipmentTemplateVariantComplete.class) != null) {
                        EquipmentTemplateVariantComplete vc = (EquipmentTemplateVariantComplete) n
                                .getValue(EquipmentTemplateVariantComplete.class);
                        // The value is set again and commitThis writes the node's edits into the
                        // variant DTO; the committed value is then read back from the node.
                        n.removeExistingValues();
                        n.setValue(vc, 0);
                        n.commitThis(EquipmentTemplateVariantComplete.class);
                        EquipmentTemplateVariantComplete c = (EquipmentTemplateVariantComplete) n
                                .getValue(EquipmentTemplateVariantComplete.class);
                        if (c.getState() == null) {
                            // A variant without a state is saved as a draft.
                            c.setState(ModificationStateE.DRAFT);
                        }
                        c.setBase(dto);
                        cl.add(c);
                        // allVariants keeps the order of the child nodes and mixes complete
                        // variants with plain references. For example, children [reference A,
                        // complete B, complete C] give variants [A, B, C] and cl [B, C].
                        allVariants.add(c);
                    } else {
                        allVariants.add((EquipmentTemplateVariantReference) n
                                .getValue());
                    }
                }
                Hashtable<Class<?>, Class<?>> t = new Hashtable<Class<?>, Class<?>>();
                // The table passed to commit pairs the variant reference type with the complete
                // variant type.
                t.put(EquipmentTemplateVariantReference.class, EquipmentTemplateVariantComplete.class);
                node.commit(EquipmentTemplateComplete.class, t);
                dto = node.getValue(EquipmentTemplateComplete.class);
                EquipmentTemplateComplete l1 = dto;
                // After the commit the variant list is overwritten with allVariants, so unchanged
                // variants travel as references and edited ones travel in full.
                l1.setVariants(allVariants);

                if (!cl.isEmpty()) {
                    // The first complete variant in child order becomes the current one; in the
                    // example above that is B. With no complete variant the current variant is
                    // null.
                    dto.setCurrentVariant(cl.get(0));
                } else {
                    dto.setCurrentVariant(null);
                }
                EquipmentTemplateComplete h = node
                        .getValue(getCommittingClass());
                EquipmentTemplateComplete nh = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .updateEquipmentTemplate(h).getValue();
                // Variant children are removed before the server's template is set, so the tree is
                // rebuilt from the returned object.
                node.getChildNamed(EquipmentTemplateComplete_.variants).removeAllChilds();
                node.removeExistingValues();
                node.setValue(nh, 0);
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

    @SuppressWarnings("unchecked")
    @Override
    public void createNewData(final Node<EquipmentTemplateComplete> node, final RemoteLoader model,
            boolean sameNode, final ProgressListener l) {

        // Creates a template on the server from a node that has not been saved yet. Unlike
        // updateData, only children holding complete variants are kept, and the children are
        // walked with getChilds.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                EquipmentTemplateComplete h = node
                        .getValue(EquipmentTemplateComplete.class);
                Node nn = node;
                List<EquipmentTemplateVariantComplete> cl = new ArrayList<EquipmentTemplateVariantComplete>();
                Node n;
                for (Iterator<Node<?>> it = node.getChildNamed(EquipmentTemplateComplete_.variants).getChilds(); it
                        .hasNext();) {
                    n = it.next();
                    if (n.getValue(EquipmentTemplateVariantComplete.class) != null) {
                        EquipmentTemplateVariantComplete c = (EquipmentTemplateVariantComplete) n
                                .getValue(EquipmentTemplateVariantComplete.class);
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        // Each variant points back to the template object h, which is later sent
                        // to createEquipmentTemplate.
                        c.setBase(h);
                        cl.add(c);
                    }
                }
                node.commit(EquipmentTemplateComplete.class);
                if (!cl.isEmpty()) {
                    h.setCurrentVariant(cl.get(0));
                } else {
                    h.setCurrentVariant(null);
                }

                // The variant list of h is replaced with the collected complete variants, so any
                // reference-only children are dropped.
                h.getVariants().clear();
                h.getVariants().addAll(cl);

                // A template with no eligible location gets the current user's location as its
                // only entry.
                if (h.getEligibleLocations().isEmpty()) {
                    h.getEligibleLocations()
                            .add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                                    .getValue());
                }

                // With exactly one variant, its validity period is set to the template period
                // through new java.sql.Date instances; with more than one, each variant keeps its
                // own period. For example, a template valid from the default start date to the
                // infinity date gives its sole variant that same range.
                if (h.getVariants().size() == 1) {
                    EquipmentTemplateVariantLight variant = (EquipmentTemplateVariantLight) h.getVariants().get(0);
                    variant.getValidityPeriod().setStartDate(new Date(h.getPeriod().getStartDate().getTime()));
                    variant.getValidityPeriod().setEndDate(new Date(h.getPeriod().getEndDate().getTime()));
                }

                EquipmentTemplateComplete nh = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .createEquipmentTemplate(h).getValue();

                // If the service returns null, the node keeps its local, uncommitted state and is
                // still returned to the invoker.
                if (nh != null) {
                    node.getChildNamed(EquipmentTemplateComplete_.variants).removeAllChilds();
                    node.removeExistingValues();
                    node.setValue(nh, 0);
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
    @SuppressWarnings("unchecked")
    public void loadMasterData(long id, RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 12 matches the twelve showNextMessage calls below, one before
                // each cache load, so progress reaches the end exactly when the last load starts.
                setCurrentLoadMaximum(12);
                showNextMessage(progressListener);
                // The results are discarded; the calls only fill the client caches of settings,
                // master data, enums, units and locations before the screen uses them.
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CabinClassComplete.class);
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();
                showNextMessage(progressListener);
                UnitToolkit.loadUnits();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllHandlingCostTypes();
                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllQuantityTypes();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(InternalCostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(TaxRateComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(GalleyEquipmentTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(GalleyEquipmentInsertTypeComplete.class);
                // An empty node is returned because this step only loads data into caches and has
                // no record to show.
                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // The invoker is the handler's own model field, not the loader argument, and getID
                // passes the requested id on, where the other operations use 0.
                return EquipmentTemplateModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public Node<EquipmentTemplateComplete> resetData(Node<EquipmentTemplateComplete> node) {
        return createEmptyNode();
    }

}
