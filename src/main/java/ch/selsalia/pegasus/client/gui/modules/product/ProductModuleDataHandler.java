/*
 * Loads, refreshes, creates and saves products and their variants for the product screen. Each
 * edit lives in a Node tree, and the remote work runs in the loadData method of a
 * ThreadSafeExecutable that is passed to ThreadSafeLoader.run with the caller's RemoteLoader as
 * invoker. Before saving, updateData and createNewData walk the variants child, commit the nodes
 * and fill defaults such as draft state, zero prices and currency. They tidy component groups
 * through ensureComponents, send the product to the supply service and write the returned DTO back
 * into the node. The static stateMap holds the state each complete variant had when it was loaded,
 * and updateData reads it to detect state changes. loadMasterData fills the master data caches and
 * registers the solar settings affix that createEmptyNode reads later.
 */
package ch.selsalia.pegasus.client.gui.modules.product;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SeasonComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.solar.SolarCompanySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductStateToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Several methods cast tableView to ProductModule to build the search configuration, so this
 * handler must be created with a ProductModule as its table view.
 */
public class ProductModuleDataHandler extends DefaultDataHandler<ProductReference, ProductComplete> {
    /**
     * Static, so it is shared by every handler instance. The key is a complete variant and the
     * value is the state it had when reloadDataBeforeOpening, createGroup or reloadVariant fetched
     * it. updateData passes that value to ProductStateToolkit as the old state. Lookups go through
     * the variant's equals and hashCode, not through object identity.
     */
    private static Map<ProductVariantComplete, ModificationStateE> stateMap = new HashMap<>();

    public ProductModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    /**
     * Returning null means this handler supplies no remote validation text; doRemoteValidation
     * further down is also empty.
     */
    @Override
    public String getRemoteValidationText() {
        return null;
    }

    /**
     * Runs the module's current product search and rewrites the closed node with the matching
     * result. A match by server id wins and returns at once. A match by client object id replaces
     * the value but keeps scanning. If the search yields exactly one product, that product is
     * written last. The boolean result comes from the superclass call, not from this search.
     */
    @Override
    public boolean reloadDataAfterClosing(final Node<?> node, final RemoteLoader listener, ProgressListener progressListener) {

        // The search and node rewrite run in loadData; getInvoker hands the caller's listener to
        // ThreadSafeLoader, and getID returns 0.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ProductComplete f = (ProductComplete) node.getValue();
                ProductModule pm = (ProductModule) tableView;
                // These arguments to getSearchParameters recur in every method that asks for a
                // configuration here. The result is cast to ProductSearchConfiguration, which the
                // search and supply services take.
                ProductSearchConfiguration configuration = (ProductSearchConfiguration) pm.getSearchParameters(null, null, false, false, null);
                final Node<ProductComplete> productNode = (Node<ProductComplete>) node;
                SearchResult<ProductComplete> r = ServiceManagerRegistry.getService(SearchServiceManager.class)
                        .search(configuration);
                for (ProductComplete fl : r.getResults()) {
                    // The client object id test is nested inside this block. It is only tried when
                    // both products have server ids and those ids differ, so a node whose product
                    // has no id can only be matched by the single-result rule below.
                    if (fl.getId() != null && f.getId() != null) {
                        if (fl.getId().equals(f.getId())) {
                            // Existing values are cleared before the new value is set at index 0,
                            // and updateNode then refreshes the node; the other methods use the
                            // same three steps.
                            productNode.removeExistingValues();
                            productNode.setValue(fl, 0);
                            productNode.updateNode();
                            return node;
                        }
                        if (f.getClientOId() != null && fl.getClientOId() != null) {
                            if (f.getClientOId().equals(fl.getClientOId())) {
                                productNode.removeExistingValues();
                                productNode.setValue(fl, 0);
                                productNode.updateNode();
                            }
                        }
                    }
                }
                // This overwrites whatever the loop set. For example, with results [A] the node
                // ends up holding A even if the loop already matched it; with three results and no
                // id match, only a client object id match can change the node.
                if (r.getResults().size() == 1) {
                    productNode.removeExistingValues();
                    productNode.setValue(r.getSingleResult(), 0);
                    productNode.updateNode();
                }
                return productNode;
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
        return super.reloadDataAfterClosing(node, listener, progressListener);
    }

    /**
     * Fetches a fresh copy of the product, its variants as light objects and its current variant
     * as a complete object, then rebuilds the node's children from them. It returns true as soon
     * as the executable is handed to ThreadSafeLoader.
     */
    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, ProgressListener pListener) {
        showMessage(pListener, "Refresh Product");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                ProductModule pm = (ProductModule) tableView;
                ProductSearchConfiguration configuration = (ProductSearchConfiguration) pm.getSearchParameters(null, null, false, false, null);
                // The node must hold a ProductComplete with a server id, because the fresh copy is
                // requested through a ProductReference built from that id.
                ProductComplete pc = (ProductComplete) node.getValue(ProductComplete.class);
                ProductComplete npc = ServiceManagerRegistry.getService(SupplyServiceManager.class).getProduct(
                        new ProductReference(pc.getId()), configuration).getValue();
                node.removeExistingValues();
                node.setValue(npc, 0);
                node.updateNode();

                // The variant references of the fresh product are wrapped in a ListWrapper and
                // come back as ProductVariantLight objects, which later fill the variants child.
                List<ProductVariantLight> l = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getProductVariants(new ListWrapper(npc.getVariants()), configuration).getList();

                ProductVariantComplete pvc = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getProductVariant(npc.getCurrentVariant(), configuration).getValue();
                // The fetched variant is linked back to the fresh product before it is stored in
                // the map and in the node.
                pvc.setProduct(npc);
                // HashMap.put keeps the old key object when an equal key already exists, so
                // removing first makes the freshly fetched variant the stored key.
                if (ProductModuleDataHandler.stateMap.get(pvc) != null) {
                    ProductModuleDataHandler.stateMap.remove(pvc);
                }
                // The state recorded here becomes the old state in updateData. If the user changes
                // the state before saving, ProductStateToolkit is told about the move from this
                // value.
                ProductModuleDataHandler.stateMap.put(pvc, pvc.getState());
                // Events are turned off on the product node and on each child while its values and
                // sub-nodes are replaced, then turned back on in reverse order, so listeners see
                // the rebuilt tree only once it is complete.
                node.disableEvents();
                node.getChildNamed(ProductComplete_.currentVariant).disableEvents();
                node.getChildNamed(ProductComplete_.currentVariant).removeExistingValues();
                // Sub-nodes of the current variant are removed permanently before the complete
                // variant is set, so nothing built from the previous variant stays attached.
                node.getChildNamed(ProductComplete_.currentVariant).removeChildsPermanent();
                node.getChildNamed(ProductComplete_.currentVariant).setValue(pvc, 0);
                node.getChildNamed(ProductComplete_.currentVariant).updateNode();
                node.getChildNamed(ProductComplete_.currentVariant).enableEvents();
                node.getChildNamed(ProductComplete_.variants).disableEvents();
                node.getChildNamed(ProductComplete_.variants).removeExistingValues();
                node.getChildNamed(ProductComplete_.variants).setValue(l, 0);
                node.getChildNamed(ProductComplete_.variants).updateNode();
                node.getChildNamed(ProductComplete_.variants).enableEvents();
                node.enableEvents();
                Node n = node;
                return node;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Loads the complete variant behind a reference node, records its state and returns a view
     * node holding its component groups. If the reference has no server id, the node is returned
     * unchanged and no group view is built.
     */
    public boolean createGroup(final Node<ProductVariantReference> aNode, final RemoteLoader listener, final ProgressListener pListener) {
        final Node<ProductVariantReference> nodeObject = aNode;
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                showMessage(pListener, Words.LoadData);
                Node<ProductVariantReference> newNode = aNode;
                ProductVariantReference pr = nodeObject.getValue(ProductVariantReference.class);
                if (pr.getId() != null) {
                    ProductVariantComplete pc = ServiceManagerRegistry
                            .getService(SupplyServiceManager.class).getProductVariantByReference(new ProductVariantReference(pr.getId()))
                            .getValue();
                    // Remove-then-put makes the fetched object the map key, as in
                    // reloadDataBeforeOpening.
                    ProductModuleDataHandler.stateMap.remove(pc);
                    ProductModuleDataHandler.stateMap.put(pc, pc.getState());
                    nodeObject.removeExistingValues();
                    nodeObject.setValue(pc, 0);
                    // The loader receives the group view, not the variant node, when the variant
                    // was found.
                    Node g = createGroupView(nodeObject);

                    return g;
                }
                return nodeObject;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Builds an unnamed ViewNode whose children are the component group nodes of a complex
     * variant. If the node does not yet hold a complete variant, that variant is first fetched by
     * the reference id and set on the node. For a simple variant the view node is returned without
     * children.
     */
    private Node createGroupView(Node node) throws ClientServerCallException {
        Node startNode = new ViewNode("");
        final Node n = node;
        if (n.getValue(ProductVariantComplete.class) == null) {
            ProductVariantReference r = (ProductVariantReference) n.getValue();
            ProductVariantComplete nv = ServiceManagerRegistry
                    .getService(SupplyServiceManager.class).getProductVariantByReference(new ProductVariantReference(r.getId())).getValue();
            n.setValue(nv, 0);
        }
        // simple products have no component groups
        if (n.getValue(ComplexProductVariantComplete.class) != null) {
            // Only a complex variant has the productComponentGroups child, which is why this
            // lookup sits inside the type check.
            Iterator<Node> groupIt = n.getChildNamed(ComplexProductVariantComplete_.productComponentGroups).getChilds();

            while (groupIt.hasNext()) {
                Node childNode = groupIt.next();
                startNode.addChild(childNode, 0);
            }
        }
        return startNode;
    }

    /**
     * Same fetch and state recording as createGroup, but the loader gets the variant node itself
     * rather than a group view. A reference without an id leaves the node as it is.
     */
    public boolean reloadVariant(final Node<ProductVariantReference> aNode, final RemoteLoader listener, final ProgressListener pListener) {
        final Node<ProductVariantReference> nodeObject = aNode;
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                showMessage(pListener, Words.LoadData);
                Node<ProductVariantReference> newNode = aNode;
                ProductVariantReference pr = nodeObject.getValue(ProductVariantReference.class);
                if (pr.getId() != null) {
                    ProductVariantComplete pc = ServiceManagerRegistry
                            .getService(SupplyServiceManager.class).getProductVariantByReference(new ProductVariantReference(pr.getId()))
                            .getValue();
                    ProductModuleDataHandler.stateMap.remove(pc);
                    ProductModuleDataHandler.stateMap.put(pc, pc.getState());
                    nodeObject.removeExistingValues();
                    nodeObject.setValue(pc, 0);
                }

                return nodeObject;
            }
        };
        ThreadSafeLoader.run(run);
        return true;
    }

    /**
     * Completes a node lazily, depending on what it holds. A light basic article goes to
     * BasicArticleLoader, and a light recipe variant is fetched as a complete one on the loader
     * thread. Anything else, including values that are already complete, goes straight to
     * listener.remoteObjectLoaded on the calling thread.
     */
    public void reloadDataNow(Node<ADTO> node, RemoteLoader listener) {
        if (!(node.getValue() instanceof BasicArticleComplete) && node.getValue() instanceof BasicArticleLight) {
            new BasicArticleLoader((BasicArticleReference) node.getValue(BasicArticleLight.class), listener, node, this);
        } else if (!(node.getValue() instanceof RecipeVariantComplete) && node.getValue() instanceof RecipeVariantLight) {
            final Node<ADTO> p = node;
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public RemoteLoader getInvoker() {
                    return listener;
                }

                @Override
                public long getID() {
                    return 0;
                }

                @Override
                public Node<?> loadData() throws Exception {
                    RecipeVariantComplete rc = ServiceManagerRegistry
                            .getService(RecipeServiceManager.class).getRecipeVariant((RecipeVariantLight) p.getValue()).getValue();
                    // A complete recipe variant can arrive with only a recipe id. The base recipe
                    // is then fetched and attached, so the node's recipe is filled when the
                    // variant reaches the listener.
                    if (rc.getRecipe() == null && rc.getRecipeId() != null) {
                        RecipeComplete base = ServiceManagerRegistry
                                .getService(RecipeServiceManager.class).getRecipe(new RecipeReference(rc.getRecipeId())).getValue();

                        rc.setRecipe(base);
                    }
                    p.setValue(rc, 0);
                    p.updateNode();
                    return p;
                }
            };
            ThreadSafeLoader.run(run);
        } else {
            listener.remoteObjectLoaded(node);
        }
    }

    /**
     * Normalises a variant before it is saved, changing the objects in place. For complex variants
     * it uploads or clears group images, drops empty components, fills a missing gross or net
     * quantity from the other and renumbers the survivors. For any other variant it casts to
     * SimpleProductVariantComplete and resets its component quantity from the net quantity.
     */
    private void ensureComponents(ProductVariantComplete product, RecipeVariantAccessor accessor) throws Exception {
        if (product instanceof ComplexProductVariantComplete) {
            ComplexProductVariantComplete complexProduct = (ComplexProductVariantComplete) product;
            // A complex variant without a group list is left untouched.
            if (complexProduct.getProductComponentGroups() == null) {
                return;
            }
            for (SimpleProductComponentGroupComplete group : complexProduct.getProductComponentGroups()) {
                // Image rule: if images are enabled and the image has no id, it is uploaded as a
                // PICTURE. If images are enabled but there is no image, the flag is switched off.
                // If images are disabled, any image is dropped.
                if (group.getUseImage()) {
                    if (group.getImage() != null) {
                        if (group.getImage().getId() == null) {
                            group.getImage().setCategory(FileCategoryE.PICTURE);
                            try {
                                // The transfer listener ignores status changes and only prints
                                // exceptions. On an IOException the group keeps its image without
                                // an id, and saving goes on.
                                PegasusFileComplete r = FileTransferUtil.upload(group.getImage(), new FileTransferListener() {
                                    @Override
                                    public void statusChanged(File file, FileTransferState state) {
                                    }

                                    @Override
                                    public void exceptionOccurred(Exception exception) {
                                        exception.printStackTrace();
                                    }
                                });
                                // The uploaded file returned by FileTransferUtil replaces the
                                // local one, so the group now refers to a file that has a server
                                // id.
                                group.setImage(r);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        group.setUseImage(false);
                    }
                } else {
                    group.setImage(null);
                }
                // Tracks whether any component was dropped, which decides whether the numbering
                // pass below runs.
                boolean wasRemoving = false;
                Iterator<ProductComponentComplete> componentIt = group.getComponents().iterator();
                while (componentIt.hasNext()) {
                    ProductComponentComplete pcc = componentIt.next();
                    if (pcc instanceof SimpleComponentComplete) {
                        SimpleComponentComplete scc = (SimpleComponentComplete) pcc;
                        // Components are removed through the iterator so the list can shrink while
                        // it is being walked without a ConcurrentModificationException. A simple
                        // component without an article is dropped.
                        if (scc.getArticle() == null) {
                            componentIt.remove();
                            wasRemoving = true;
                            continue;
                        } else if (scc.getNettoQuantity() == null && scc.getQuantity() != null) {
                            scc.setNettoQuantity(CopyTemplateToolkit.copyQuantityInterpolation(scc.getQuantity()));
                        } else if (scc.getQuantity() == null && scc.getNettoQuantity() != null) {
                            scc.setQuantity(CopyTemplateToolkit.copyQuantityInterpolation(scc.getNettoQuantity()));
                        }
                    } else if (pcc instanceof CompoundComponentComplete) {
                        // A compound component without an underlying recipe is dropped, and its
                        // quantities are filled by the same rule as for simple components.
                        if (((CompoundComponentComplete) pcc).getUnderlyingRecipe() == null) {
                            componentIt.remove();
                            wasRemoving = true;
                            continue;
                        } else if (pcc.getNettoQuantity() == null && pcc.getQuantity() != null) {
                            pcc.setNettoQuantity(CopyTemplateToolkit.copyQuantityInterpolation(pcc.getQuantity()));
                        } else if (pcc.getQuantity() == null && pcc.getNettoQuantity() != null) {
                            pcc.setQuantity(CopyTemplateToolkit.copyQuantityInterpolation(pcc.getNettoQuantity()));
                        }
                    }
                }
                // renumber the remaining components after removals
                if (wasRemoving) {
                    // Numbers restart at 1 in list order. For example, with components numbered 1,
                    // 2 and 3 where 2 is dropped, the remaining two become 1 and 2.
                    componentIt = group.getComponents().iterator();
                    int count = 1;
                    while (componentIt.hasNext()) {
                        ProductComponentComplete pcc = componentIt.next();
                        pcc.setNumber(count);
                        count++;
                    }
                }
            }
        } else {
            // Unlike the complex branch, the gross quantity is always overwritten with a copy of
            // the net quantity, whether or not it was already set.
            SimpleProductVariantComplete simpleProduct = (SimpleProductVariantComplete) product;
            simpleProduct.getComponent().setQuantity(
                    CopyTemplateToolkit.copyQuantityInterpolation(simpleProduct.getComponent().getNettoQuantity()));
        }
    }

    /**
     * Saves an edited product. Each variant node is committed and given defaults, the product node
     * is committed, and state changes and component checks are applied to the complete variants.
     * The product then goes to updateProductWithConfig, and the node is rebuilt from the DTO the
     * service returns.
     */
    @Override
    public void updateData(final Node<ProductReference> node, final RemoteLoader model, final ProgressListener list) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                showMessage(list, Words.SaveData);
                ProductComplete dto = node.getValue(ProductComplete.class);
                Node newNode = node;

                // cl collects committed complete variants and ll collects committed light ones.
                // allVariants keeps every variant in node order, including ones that were never
                // loaded beyond a reference.
                List<ProductVariantComplete> cl = new ArrayList<ProductVariantComplete>();
                List<ProductVariantLight> ll = new ArrayList<ProductVariantLight>();
                List<ProductVariantReference> allVariants = new ArrayList<ProductVariantReference>();
                // The system settings affix must be present, because its currency is read below
                // for default prices without a null check.
                SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                Iterator<Node<?>> it = node.getChildNamed(ProductComplete_.variants).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node variantNode = it.next();
                    if (variantNode.getValue(ProductVariantComplete.class) != null) {
                        // The product child is set to the current DTO before the commit, so the
                        // committed variant points at the product being saved.
                        variantNode.getChildNamed(ProductVariantComplete_.product).setValue(dto, 0);
                        ProductVariantComplete vc = (ProductVariantComplete) variantNode.getValue(ProductVariantComplete.class);
                        variantNode.removeExistingValues();
                        variantNode.setValue(vc, 0);
                        // A complex variant is committed as ComplexProductVariantComplete and any
                        // other complete variant as SimpleProductVariantComplete, so the commit
                        // produces the concrete type.
                        if (variantNode.getValue(ProductVariantComplete.class) instanceof ComplexProductVariantComplete) {
                            variantNode.commitThis(ComplexProductVariantComplete.class);
                        } else {
                            variantNode.commitThis(SimpleProductVariantComplete.class);
                        }
                        // The value is read again after the commit, so the defaults below are
                        // applied to the committed object rather than to vc.
                        ProductVariantComplete c = (ProductVariantComplete) variantNode.getValue(ProductVariantComplete.class);

                        // Every catering point cost on the variant, and on each component group of
                        // a complex variant, is switched to linear costs before saving.
                        for (CateringPointCostComplete cateringPointCost : c.getCateringPointCosts()) {
                            cateringPointCost.setLinearCosts(true);
                        }
                        if (c instanceof ComplexProductVariantComplete) {
                            ComplexProductVariantComplete cp = (ComplexProductVariantComplete) c;
                            for (SimpleProductComponentGroupComplete group : cp.getProductComponentGroups()) {
                                for (CateringPointCostComplete cateringPointCost : group.getCateringPointCosts()) {
                                    cateringPointCost.setLinearCosts(true);
                                }
                                for (CateringPointCostComplete cateringPointCost : group.getCateringPointCosts()) {
                                    cateringPointCost.setLinearCosts(true);
                                }
                            }
                        }
                        // An image reference without a URI is removed instead of being sent.
                        if (c.getImageReference() != null && c.getImageReference().getUri() == null) {
                            c.setImageReference(null);
                        }
                        // Defaults: a missing state becomes DRAFT and a missing sales price
                        // becomes 0.0 in the system currency. The material price must exist, and
                        // only its currency is filled when missing.
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        if (c.getSalesPrice() == null) {
                            c.setSalesPrice(new PriceComplete(s.getCurrency(), 0.0));
                        }
                        if (c.getMaterialPrice().getCurrency() == null) {
                            c.getMaterialPrice().setCurrency(s.getCurrency());
                        }
                        c.setProduct(dto);
                        cl.add(c);
                        allVariants.add(c);
                    } else if (variantNode.getValue(ProductVariantLight.class) != null) {
                        variantNode.getChildNamed(ProductVariantLight_.product).setValue(dto, 0);
                        ProductVariantLight c = (ProductVariantLight) variantNode.getValue(ProductVariantLight.class);
                        variantNode.removeExistingValues();
                        variantNode.setValue(c, 0);
                        variantNode.commitThis(ProductVariantLight.class);
                        c = (ProductVariantLight) variantNode.getValue(ProductVariantLight.class);
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        if (c.getSalesPrice() == null) {
                            c.setSalesPrice(new PriceComplete(s.getCurrency(), 0.0));
                        }
                        c.setProduct(dto);
                        ll.add(c);
                        allVariants.add(c);
                    } else {
                        // A node that holds neither a complete nor a light variant keeps its plain
                        // reference, so variants that were not opened stay in the product's list.
                        allVariants.add((ProductVariantReference) variantNode.getValue());
                    }
                }

                // The class mapping given to commit pairs light with complete and reference with
                // light.
                Hashtable<Class<?>, Class<?>> t = new Hashtable<Class<?>, Class<?>>();
                t.put(ProductVariantLight.class, ProductVariantComplete.class);
                t.put(ProductVariantReference.class, ProductVariantLight.class);
                node.commit(ProductComplete.class, t);
                dto = node.getValue(ProductComplete.class);
                ProductComplete l = dto;
                // The committed product's variant list is replaced by allVariants, in node order.
                l.setVariants(allVariants);
                for (ProductVariantReference r : l.getVariants()) {
                    // For each variant reference, a node is looked up, and only references whose
                    // node holds a complete variant go through the state and component steps.
                    Node vn = INodeCreator.getDefaultImpl().getNode4DTO(r, true, false);
                    ProductVariantComplete vv = (ProductVariantComplete) vn.getValue(ProductVariantComplete.class);
                    if (vv != null) {
                        // The old state comes from stateMap. If there is no entry, the variant's
                        // own state is used, which makes the two equal and skips the state update.
                        ModificationStateE oldState = stateMap.get(vv);
                        if (oldState == null) {
                            oldState = vv.getState();
                        }
                        RecipeVariantAccessor accessor = new RecipeVariantAccessorImpl();
                        for (ProductVariantComplete c : cl) {
                            // The timestamp is built for every complete variant in cl before the
                            // equality test, so each one needs a validity period with a start
                            // date.
                            Timestamp ts = new Timestamp(c.getValidityPeriod().getStartDate().getTime());
                            if (c.equals(vv)) {
                                // States are compared by identity, which is correct for enum
                                // constants. For example, a variant loaded as DRAFT and saved in
                                // another state makes the toolkit record the move from DRAFT,
                                // stamped with the validity start.
                                if (c != null && oldState != c.getState()) {
                                    ProductStateToolkit.updateProductState(c, c.getState(), oldState, ts, accessor);
                                }
                                ensureComponents(c, accessor);
                            }
                        }
                    }
                }
                // The first complete variant is preferred as the current variant, then the first
                // light one; with neither, the current variant is cleared.
                if (!cl.isEmpty()) {
                    dto.setCurrentVariant(cl.get(0));
                } else if (!ll.isEmpty()) {
                    dto.setCurrentVariant(ll.get(0));
                } else {
                    dto.setCurrentVariant(null);
                }
                ProductModule pm = (ProductModule) tableView;
                ProductSearchConfiguration configuration = (ProductSearchConfiguration) pm.getSearchParameters(null, null, false, false, null);
                ProductComplete newDTO = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .updateProductWithConfig(dto, configuration).getValue();
                // If the service returns null, the locally committed DTO is used, minus any
                // variant without a server id. For example, three variants with one new unsaved
                // one leave two.
                if (newDTO == null) {
                    newDTO = dto;
                    Iterator<ProductVariantReference> removeIt = newDTO.getVariants().iterator();
                    while (removeIt.hasNext()) {
                        ProductVariantReference r = removeIt.next();
                        if (r.getId() == null) {
                            removeIt.remove();
                        }
                    }
                }
                // When no current variant came back but variants exist, the first one is fetched
                // by reference and used; the cast widens the complete variant to its light type.
                if (newDTO.getCurrentVariant() == null && newDTO.getVariants() != null && newDTO.getVariants().size() > 0) {
                    newDTO.setCurrentVariant((ProductVariantLight) (ServiceManagerRegistry
                            .getService(SupplyServiceManager.class)).getProductVariantByReference(newDTO.getVariants().get(0)).getValue());
                }
                if (newDTO != null) {
                    // The variants child is emptied before the new value is set, so its sub-nodes
                    // are rebuilt from newDTO instead of being merged with the old ones.
                    newNode.getChildNamed(ProductComplete_.variants).removeAllChilds();
                    newNode.removeExistingValues();
                    newNode.setValue(newDTO, 0);
                    newNode.updateNode();
                }
                return node;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Creates a product that has not been saved yet. New complete variants are treated as moving
     * from DRAFT to their current state, and the committed objects replace the collected ones.
     * Periods are aligned and a location is added when none is chosen. After createProduct, the
     * node is rebuilt from the result; sameNode is not read here.
     */
    @Override
    public void createNewData(final Node<ProductComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                ProductComplete dto = node.getValue(ProductComplete.class);
                Node nn = node;
                List<ProductVariantComplete> cl = new ArrayList<ProductVariantComplete>();
                List<ProductVariantLight> ll = new ArrayList<ProductVariantLight>();
                RecipeVariantAccessor accessor = new RecipeVariantAccessorImpl();
                // The plain child iterator is used here, unlike the fail-safe iterator in
                // updateData.
                Iterator<Node<?>> it = node.getChildNamed(ProductComplete_.variants).getChilds();
                while (it.hasNext()) {
                    Node variantNode = it.next();
                    if (variantNode.getValue(ProductVariantComplete.class) != null) {
                        ProductVariantComplete c = (ProductVariantComplete) variantNode.getValue(ProductVariantComplete.class);
                        // The validity start date is read before any default is applied, so every
                        // complete variant needs a validity period with a start date.
                        Timestamp ts = new Timestamp(c.getValidityPeriod().getStartDate().getTime());
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        // Components are normalised before the state update, so the toolkit sees
                        // the cleaned groups.
                        ensureComponents(c, accessor);
                        // The old state passed is always DRAFT. A variant whose state is still
                        // DRAFT therefore reaches the toolkit with equal states, whereas
                        // updateData skips equal states.
                        ProductStateToolkit.updateProductState(c, c.getState(), ModificationStateE.DRAFT, ts, accessor);
                        c.setProduct(dto);
                        cl.add(c);
                    } else if (variantNode.getValue(ProductVariantLight.class) != null) {
                        ProductVariantLight l = (ProductVariantLight) variantNode.getValue(ProductVariantLight.class);
                        if (l.getState() == null) {
                            l.setState(ModificationStateE.DRAFT);
                        }
                        l.setProduct(dto);
                        ll.add(l);
                    }
                }
                Hashtable<Class<?>, Class<?>> t = new Hashtable<Class<?>, Class<?>>();
                t.put(ProductVariantLight.class, ProductVariantComplete.class);
                node.commit(ProductComplete.class, t);
                dto = node.getValue();
                for (ProductVariantReference r : dto.getVariants()) {
                    // indexOf uses equals, so a committed variant equal to a collected one
                    // replaces it at the same index. ensurePeriodMatching then works on the
                    // committed objects.
                    int ci = cl.indexOf(r);
                    if (ci >= 0 && r instanceof ProductVariantComplete) {
                        cl.set(ci, (ProductVariantComplete) r);
                    }
                    int li = ll.indexOf(r);
                    if (li >= 0 && r instanceof ProductVariantLight) {
                        ll.set(li, (ProductVariantLight) r);
                    }
                    // Each light variant, which also covers complete ones, is linked back to the
                    // committed product.
                    if (r instanceof ProductVariantLight) {
                        ((ProductVariantLight) r).setProduct(dto);
                    }
                }

                PeriodComplete pTime = dto.getPeriod();
                ensurePeriodMatching(pTime, cl, ll, true);

                // Here the first light variant is preferred as the current variant, then the first
                // complete one; updateData uses the opposite order.
                if (!ll.isEmpty()) {
                    dto.setCurrentVariant(ll.get(0));
                } else if (!cl.isEmpty()) {
                    dto.setCurrentVariant(cl.get(0));
                } else {
                    dto.setCurrentVariant(null);
                }
                                
                // A product with no eligible location gets the user's current location, fetched
                // from the user service.
                if(dto.getEligibleLocations().isEmpty()) {
                	dto.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                }
                
                ProductComplete newDTO = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .createProduct(dto).getValue();
                // Variants the service returned without an id are dropped from the created
                // product.
                Iterator<ProductVariantReference> removeIt = newDTO.getVariants().iterator();
                while (removeIt.hasNext()) {
                    ProductVariantReference r = removeIt.next();
                    if (r.getId() == null) {
                        removeIt.remove();
                    }
                }
                // Unlike updateData, no size check guards get(0), so the created product must come
                // back with at least one variant when it has no current variant.
                if (newDTO.getCurrentVariant() == null) {
                    newDTO.setCurrentVariant((ProductVariantLight) (ServiceManagerRegistry
                            .getService(SupplyServiceManager.class)).getProductVariantByReference(newDTO.getVariants().get(0)).getValue());
                }
                if (newDTO != null) {
                    Node<ProductComplete> n = node;
                    node.getChildNamed(ProductComplete_.variants).removeAllChilds();
                    node.removeExistingValues();
                    node.setValue(newDTO, 0);
                    node.updateNode();
                }
                return node;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Splits the collected variants into tender variants, where getTenderVariant is TRUE, and
     * productive ones, where it is false or null. Each group goes through sortProductList.
     * Complete variants fit in these lists because they are also light variants. The flag b is not
     * read.
     */
    private void ensurePeriodMatching(PeriodComplete pTime, List<ProductVariantComplete> cl, List<ProductVariantLight> ll, boolean b) {
        List<ProductVariantLight> tenders = new ArrayList<>();
        List<ProductVariantLight> productives = new ArrayList<>();

        for (ProductVariantComplete variantComplete : cl) {
            if (Boolean.TRUE.equals(variantComplete.getTenderVariant())) {
                tenders.add(variantComplete);
            } else {
                productives.add(variantComplete);
            }
        }
        for (ProductVariantLight variantLight : ll) {
            if (Boolean.TRUE.equals(variantLight.getTenderVariant())) {
                tenders.add(variantLight);
            } else {
                productives.add(variantLight);
            }
        }
        sortProductList(pTime, tenders);
        sortProductList(pTime, productives);
    }

    /**
     * Makes no change to the list order. When a group has exactly one variant, that variant's
     * validity period is set to the product period as new Date copies. For example, with one
     * tender and two productive variants, only the tender gets the product dates; with two or more
     * in a group, nothing changes.
     */
    private void sortProductList(PeriodComplete pTime, List<ProductVariantLight> l) {
        if (l.size() == 1) {
            ProductVariantLight productVariantLight = l.get(0);
            productVariantLight.getValidityPeriod().setStartDate(new Date(pTime.getStartDate().getTime()));
            productVariantLight.getValidityPeriod().setEndDate(new Date(pTime.getEndDate().getTime()));
        }
    }

    /**
     * Builds the node for a new product. The product is shown on the kitchen sheet and has a
     * default period that ends at the infinity date. It gets one DRAFT complex variant with fresh
     * client ids, zero prices and a validity period from now to infinity. Currency and default
     * category come from system settings when that affix holds a value.
     */
    @Override
    public Node<ProductComplete> createEmptyNode() {
        ProductComplete p = new ProductComplete();
        p.setShowOnKitchenSheet(true);
        p.setClientOId(ADTO.getNextId());
        p.setPeriod(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate()));
        ComplexProductVariantComplete aProduct = new ComplexProductVariantComplete();
        aProduct.setClientOId(ADTO.getNextId());
        aProduct.setAdditional(true);
        aProduct.setFixedPrice(true);
        aProduct.setTakeKonterProbe(true);
        aProduct.setAutoCalculateProcessCosts(true);
        aProduct.setValidityPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), CalendarUtil.getInfinityDate()));
        aProduct.setState(ModificationStateE.DRAFT);
        aProduct.setProduct(p);
        // add the solar customer by default
        boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue().getCompany().getSolarCompanyType());
        if (isSolarCompany) {
            SolarCompanySettingsComplete solarSettings = NodeToolkit.getAffixClass(
                    SolarCompanySettingsComplete.class).getValue();
            p.setCustomer(solarSettings.getSolarCustomer());
            SimpleProductComponentGroupComplete group = new SimpleProductComponentGroupComplete();
            group.setClientOId(ADTO.getNextId());
            aProduct.getProductComponentGroups().add(group);
        }
        PriceComplete pr = new PriceComplete();
        pr.setPrice(0.0);
        aProduct.setSalesPrice(pr);
        PriceComplete mp = new PriceComplete();
        mp.setPrice(0.0);
        aProduct.setMaterialPrice(mp);

        // The variant is both in the list and the current variant, which matches the order
        // updateData uses when picking a current variant.
        p.getVariants().add(aProduct);
        p.setCurrentVariant(aProduct);
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        if (settings != null && settings.getValue() != null) {
            pr.setCurrency(settings.getValue().getCurrency());
            mp.setCurrency(pr.getCurrency());
            aProduct.setCategory(settings.getValue().getDefaultProductCategory());
        }
        // The product is wrapped through the default INodeCreator with both flags false.
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        Node child = n.getChildNamed(ProductComplete_.variants);

        return n;
    }

    /**
     * Fills the client caches the product screen uses, one remote call per step, reporting
     * progress after each. The returned node is empty, so the value lies in the cached side
     * effects.
     */
    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener listener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public long getID() {
                // This executable reports the id passed in, whereas the other executables in this
                // class report 0.
                return id;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Thirty-one showNextMessage calls follow, one per step, so this maximum must
                // change whenever a step is added or removed.
                setCurrentLoadMaximum(31);
                // In a solar setup, the solar settings are fetched, wrapped in a node named by
                // DefaultServiceManager's affix name for their class, and registered as an affix.
                // createEmptyNode reads them from there.
                boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                        .getValue().getCompany().getSolarCompanyType());
                if (isSolarCompany) {
                    SolarCompanySettingsComplete value = ServiceManagerRegistry
                            .getService(SystemSettingsServiceManager.class).getSolarCompanySettings().getValue();
                    Node<SolarCompanySettingsComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
                    node4DTO.setName(ServiceManagerRegistry.getService(DefaultServiceManager.class)
                            .getAffixNameForClass(value.getClass()));
                    NodeToolkit.addAffix(node4DTO);
                }
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<CabinClassComplete> getAllCached(CabinClassComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsCached();
                showNextMessage(listener);
                UnitToolkit.loadUnits();
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<InternalCostCenterComplete> getAllCached(InternalCostCenterComplete.class);
                showNextMessage(listener);
                // get all master data
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<CateringServiceTypeComplete> getAllCached(CateringServiceTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<SpecialMenuTypeComplete> getAllCached(SpecialMenuTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<HaulTypeComplete> getAllCached(HaulTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<SeasonComplete> getAllCached(SeasonComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<TaxRateComplete> getAllCached(TaxRateComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<AircraftTypeComplete> getAllCached(AircraftTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperProductCategoriesCached();
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<SalesPriceFactorComplete> getAllCached(SalesPriceFactorComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<GalleyEquipmentInsertTypeComplete> getAllCached(GalleyEquipmentInsertTypeComplete.class);
                showNextMessage(listener);
                StaticEnumServiceManager.getAllModificationStates();
                showNextMessage(listener);
                StaticEnumServiceManager.getAllReturnCountTypes();
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<AllergenCharacteristicComplete> getAllCached(AllergenCharacteristicComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                showNextMessage(listener);
                UnitToolkit.loadUnits();
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<MealTypeComplete> getAllCached(MealTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<AlaCarteMenuTypeComplete> getAllCached(AlaCarteMenuTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<DiscountTypeComplete> getAllCached(DiscountTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<ProductTypeComplete> getAllCached(ProductTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<PaxMealTypeComplete> getAllCached(PaxMealTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<TaxZoneComplete> getAllCached(TaxZoneComplete.class);
                showNextMessage(listener);
                /**
                 * cache the meal types
                 */
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<MealTypeComplete> getAllCached(MealTypeComplete.class);
                showNextMessage(listener);
                /**
                 * cache the commissionType Class
                 */
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<ProductCommissionComplete> getAllCached(ProductCommissionComplete.class);
                showNextMessage(listener);
                /**
                 * cache retail In Motion Settings
                 */
                ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                        .getRetailInMotionSettingsCached();
                showNextMessage(listener);
                /**
                 * cache color Settings
                 */
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<ColorComplete> getAllCached(ColorComplete.class);
                showNextMessage(listener);
                /**
                 * cache product category Settings
                 */
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<ProductCategoryComplete> getAllCached(ProductCategoryComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<ProductGroupTypeComplete> getAllCached(ProductGroupTypeComplete.class);
                showNextMessage(listener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .<LabelTagComplete> getAllCached(LabelTagComplete.class);
                // The result is an empty Node; callers get the master data through the caches
                // filled above.
                return new Node();
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Replaces the node's value with a blank product whose period starts and ends at the current
     * time. Its complex variant has no fixed price and zero prices, with currency and category
     * from settings when available. Unlike createEmptyNode, the variant gets no client id, state
     * or validity period, and setValue receives the current time instead of 0.
     */
    @Override
    public Node<ProductComplete> resetData(Node<ProductComplete> node) {
        ProductComplete p = new ProductComplete();
        p.setClientOId(ADTO.getNextId());
        p.setPeriod(new PeriodComplete());
        Date startDate = new Date(System.currentTimeMillis());
        Date endDate = new Date(System.currentTimeMillis());
        p.getPeriod().setStartDate(startDate);
        p.getPeriod().setEndDate(endDate);
        ComplexProductVariantComplete aProduct = new ComplexProductVariantComplete();
        aProduct.setFixedPrice(false);
        aProduct.setAdditional(true);
        PriceComplete pr = new PriceComplete();
        pr.setPrice(0.0);
        aProduct.setSalesPrice(pr);
        PriceComplete mp = new PriceComplete();
        mp.setPrice(0.0);
        aProduct.setMaterialPrice(mp);
        p.getVariants().add(aProduct);
        p.setCurrentVariant(aProduct);
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        if (settings != null && settings.getValue() != null) {
            pr.setCurrency(settings.getValue().getCurrency());
            mp.setCurrency(pr.getCurrency());
            aProduct.setCategory(settings.getValue().getDefaultProductCategory());
        }
        node.setValue(p, System.currentTimeMillis());
        node.updateNode();
        return node;
    }

    /**
     * Matches the class that updateData and createNewData commit the product node as.
     */
    @Override
    public Class<ProductComplete> getCommittingClass() {
        return ProductComplete.class;
    }

    /**
     * Does nothing, so the listener is not called for remote validation.
     */
    @Override
    public void doRemoteValidation(Node<ProductReference> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {
    }
}
