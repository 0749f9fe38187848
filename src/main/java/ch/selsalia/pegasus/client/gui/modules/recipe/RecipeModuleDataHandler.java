/*
 * Supplies the data work behind the recipe overview screen: warming master-data caches, refreshing
 * a recipe before it opens, saving edits and creating new recipes. Most of these run as background
 * jobs through ThreadSafeLoader and report the resulting node to a RemoteLoader. Each job works on
 * a tree of Node objects in which the recipe node has a child named "variants", whose children
 * hold variant DTOs at reference, light or complete detail. Saving and creating both gather the
 * variant children, mark those without a state as draft, commit the node to a RecipeComplete, send
 * it to the recipe service and rebuild the node from the server's answer. Static helpers fetch
 * full article or recipe DTOs for ingredient nodes on the calling thread.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.RecipeVariantSorter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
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
import ch.selsalia.pegasus.client.util.loaders.RecipeVariantLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.RecipeCalculationToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class RecipeModuleDataHandler extends DefaultDataHandler<RecipeReference, RecipeComplete> {

    /**
     * Both arguments go to DefaultDataHandler; the table view is checked again in createNewRecipe
     * to decide whether a new recipe is a service item.
     */
    public RecipeModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation message is offered, which fits doRemoteValidation below doing
        // nothing.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener pListener) {
        showMessage(pListener, "Refresh Recipe");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The node must already hold a RecipeComplete. Its variant references are resolved
                // to light variants in one service call, and the recipe itself is fetched again by
                // id so the node gets the server's current state.
                RecipeComplete rl = (RecipeComplete) node.getValue(RecipeComplete.class);
                List<RecipeVariantLight> l = ServiceManagerRegistry.getService(RecipeServiceManager.class)
                                .getRecipeVariants(new ListWrapper(rl.getVariants())).getList();
                RecipeComplete r = ServiceManagerRegistry.getService(RecipeServiceManager.class)
                                .getRecipe(new RecipeReference(rl.getId())).getValue();
                // Each fetched variant is pointed at the freshly fetched recipe, so the variants'
                // back-references match the recipe value that is put on the node below.
                l.forEach((rv) -> {
                    rv.setRecipe(r);
                });
                // Existing values are cleared first so the node carries only the fresh recipe
                // after setValue.
                node.removeExistingValues();
                node.setValue(r, 0);
                node.updateNode();
                // Events on the recipe node and on its variants child are switched off while the
                // variant list is cleared and replaced, then switched back on in reverse order.
                // Listeners therefore see the finished change rather than the empty intermediate
                // state.
                node.disableEvents();
                node.getChildNamed(new String[]{"variants"}).disableEvents();
                node.getChildNamed(new String[]{"variants"}).removeExistingValues();
                node.getChildNamed(new String[]{"variants"}).setValue(l, 0L);
                node.getChildNamed(new String[]{"variants"}).updateNode();
                node.getChildNamed(new String[]{"variants"}).enableEvents();
                node.enableEvents();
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

    @SuppressWarnings("unchecked")
    public void reloadDataNow(final Node<ADTO> node, final RemoteLoader listener) {
        if (node.getValue(BasicArticleLight.class) != null) {
            if (node.getValue(BasicArticleComplete.class) == null) {
                new BasicArticleLoader((BasicArticleReference) node.getValue(BasicArticleLight.class), listener, node, this);
            } else {
                listener.remoteObjectLoaded(node);
            }
        } else if (node.getValue(RecipeVariantLight.class) != null) {
            if (node.getValue(RecipeVariantComplete.class) != null) {
                listener.remoteObjectLoaded(node);
            } else {
                new RecipeVariantLoader((RecipeVariantReference) node.getValue(RecipeVariantLight.class), listener, node, this);
            }
        }
    }

    /**
     * Chooses which child to reload by ingredient kind: a simple ingredient's "article" child,
     * otherwise the "recipe" child. reloadIt then decides what to fetch from that child's parent
     * value, which is this ingredient.
     */
    public static void processIt(final Node<IngredientComplete> comps) throws ClientServerCallException {
        if (comps.getValue() instanceof SimpleIngredientComplete) {
            reloadIt(comps.getChildNamed(new String[]{"article"}));
        }
        else {
            reloadIt(comps.getChildNamed(new String[]{"recipe"}));
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void reloadIt(final Node<ADTO> node) throws ClientServerCallException {
        if (node.getParent().getValue() instanceof SimpleIngredientComplete) {
            if (node.getValue(BasicArticleComplete.class) == null && node.getValue(BasicArticleLight.class) != null) {
                // The current time in milliseconds is passed as the second setValue argument for
                // the loaded article.
                Long cId = System.currentTimeMillis();
                BasicArticleComplete art = null;
                // The node's own value is used as the lookup key. If it holds none but is a
                // ProxyNode, the proxy's source value is used instead. If neither applies, art
                // stays null and that null is what gets set.
                if (node.getValue() != null) {
                    art = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                                    .getBasicArticle((BasicArticleLight) node.getValue())
                                    .getValue();
                }
                else if (node instanceof ProxyNode) {
                    art = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                                    .getBasicArticle((BasicArticleLight) ((ProxyNode) node).getSource())
                                    .getValue();
                }
                // For a ProxyNode the loaded value is written to the node it refers to, not to the
                // proxy itself.
                Node nn = node;
                if (node instanceof ProxyNode) {
                    nn = ((ProxyNode) node).getRefNode();
                }
                nn.setValue(art, cId);
            }
        }
        else if (node.getParent().getValue() instanceof CompoundIngredientComplete) {
            // Same flow as the article branch above, keyed on a RecipeReference and fetched
            // through the recipe service.
            if (node.getValue(RecipeComplete.class) == null && node.getValue(RecipeReference.class) != null) {
                Long cId = System.currentTimeMillis();
                RecipeComplete art = null;
                if (node.getValue() != null) {
                    art = ServiceManagerRegistry.getService(RecipeServiceManager.class)
                                    .getRecipe((RecipeReference) node.getValue())
                                    .getValue();
                }
                else if (node instanceof ProxyNode) {
                    art = ServiceManagerRegistry.getService(RecipeServiceManager.class)
                                    .getRecipe((RecipeReference) ((ProxyNode) node).getSource())
                                    .getValue();
                }
                Node nn = node;
                if (node instanceof ProxyNode) {
                    nn = ((ProxyNode) node).getRefNode();
                }
                nn.setValue(art, cId);
            }
        }
    }

    /**
     * Drops simple ingredients without an article and compound ingredients without an underlying
     * recipe. Only when something was removed does it renumber the remaining ingredients 1, 2, 3…
     * in list order. Example: numbers 1, 2, 3 where the second has no article become 1, 2.
     * Ingredients of any other type are kept untouched. Removal goes through the list's iterator,
     * so the variant's ingredient list must support remove.
     */
    private void ensureIngredients(final RecipeVariantComplete recipe) {
        // check if null ingredients were submitted (2 steps removal).
        Iterator<IngredientComplete> it = recipe.getIngredients().iterator();
        boolean removedSomething = false;
        while (it.hasNext()) {
            IngredientComplete ingr = it.next();
            if (ingr instanceof SimpleIngredientComplete) {
                if (((SimpleIngredientComplete) ingr).getArticle() == null) {
                    it.remove();
                    removedSomething = true;
                }
                // A simple ingredient skips the compound check below, whether or not it was
                // removed.
                continue;
            }
            if (ingr instanceof CompoundIngredientComplete) {
                if (((CompoundIngredientComplete) ingr).getUnderlyingRecipe() == null) {
                    it.remove();
                    removedSomething = true;
                }
            }
        }
        // With no removal, the existing sequence numbers stay as they are, gaps included.
        if (removedSomething) {
            int count = 1;
            it = recipe.getIngredients().iterator();
            while (it.hasNext()) {
                IngredientComplete ingr = it.next();
                ingr.setSequenceNumber(count);
                count++;
            }
        }
    }

    @Override
    public void updateData(final Node<RecipeReference> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public Node<?> loadData() throws Exception {
                showMessage(l, Words.SaveData);

                RecipeComplete dto = node.getValue(RecipeComplete.class);
                CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();
                RecipeVariantAccessor recipeAccessor = new RecipeVariantAccessorImpl();
                Node newNode = node;
                List<RecipeVariantComplete> cl = new ArrayList<RecipeVariantComplete>();
                List<RecipeVariantLight> ll = new ArrayList<RecipeVariantLight>();
                List<RecipeVariantReference> allVariants = new ArrayList<RecipeVariantReference>();
                // The system settings provide the currency used in the price calculation below.
                SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                Iterator<Node<?>> it = node.getChildNamed(new String[]{"variants"}).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node n = it.next();
                    // Each variant's "recipe" child gets the recipe being saved before the variant
                    // itself is committed.
                    n.getChildNamed(new String[]{"recipe"}).setValue(dto, 0L);
                    if (n.getValue(RecipeVariantComplete.class) != null) {
                        RecipeVariantComplete vc = (RecipeVariantComplete) n.getValue(RecipeVariantComplete.class);
                        // Clearing the node and setting only the complete variant leaves
                        // commitThis a single value to work from. The committed object is then
                        // read back, and that object, not vc, receives the state, price and recipe
                        // link.
                        n.removeExistingValues();
                        n.setValue(vc, 0L);
                        n.commitThis(RecipeVariantComplete.class);
                        RecipeVariantComplete c = (RecipeVariantComplete) n.getValue(RecipeVariantComplete.class);
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        // The price is worked out for one unit of the variant's own yield unit.
                        // For example, a yield in kilograms gives the price of 1 kilogram. It uses
                        // the settings currency and the current time, and the calculation runs on
                        // the pre-commit object vc.
                        PriceComplete np = RecipeCalculationToolkit.getPrice(vc, new QuantityComplete(1.0, vc.getYield().getUnit()), s.getCurrency(),
                                        accessor, recipeAccessor, new Timestamp(System.currentTimeMillis()), null, false);
                        c.setPrice(np);
                        // The same price is written into the node's price child and pushed with
                        // updateNode, so the table shows it straight away.
                        n.getChildNamed(RecipeVariantLight_.price).setValue(np, 0L);
                        n.getChildNamed(RecipeVariantLight_.price).updateNode();
                        c.setRecipe(dto);
                        cl.add(c);
                        allVariants.add(c);
                    }
                    else if (n.getValue(RecipeVariantLight.class) != null) {
                        RecipeVariantLight c = (RecipeVariantLight) n.getValue(RecipeVariantLight.class);
                        n.removeExistingValues();
                        n.setValue(c, 0L);
                        n.commitThis(RecipeVariantLight.class);
                        c = (RecipeVariantLight) n.getValue(RecipeVariantLight.class);
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        c.setRecipe(dto);
                        ll.add(c);
                        allVariants.add(c);
                    }
                    else {
                        // A child with neither a complete nor a light value still keeps its place
                        // in the saved list through its raw reference value.
                        allVariants.add((RecipeVariantReference) n.getValue());
                    }
                }

                Hashtable<Class<?>, Class<?>> t = new Hashtable<>();
                t.put(RecipeVariantLight.class, RecipeVariantComplete.class);
                t.put(RecipeVariantReference.class, RecipeVariantComplete.class);
                t.put(RecipeVariantReference.class, RecipeVariantLight.class);
                // The recipe is committed only after every variant child has been committed above.
                // Its committed value is read back on the next line because the variant list and
                // current variant are applied to that object.
                node.commit(RecipeComplete.class, t);

                dto = node.getValue(RecipeComplete.class);
                RecipeComplete savedDto = dto;
                // The variant list is replaced by allVariants, so what is sent keeps the child
                // order and the mix of detail levels gathered above.
                savedDto.setVariants(allVariants);
                // The first complete variant in child order becomes the current variant. If there
                // is no complete variant, the current variant is cleared before sending.
                if (!cl.isEmpty()) {
                    dto.setCurrentVariant(cl.get(0));
                }
                else {
                    dto.setCurrentVariant(null);
                }

                // The current time is sent as the validity date of this update.
                Timestamp validityDate = new Timestamp(System.currentTimeMillis());

                RecipeComplete newDTO = ServiceManagerRegistry.getService(RecipeServiceManager.class).updateRecipe(dto,
                                new TimestampWrapper(validityDate)).getValue();
                // When the server returns no current variant but does return variants, the first
                // variant is fetched in full and set as current.
                if (newDTO.getCurrentVariant() == null && newDTO.getVariants() != null && newDTO.getVariants().size() > 0) {
                    newDTO.setCurrentVariant((RecipeVariantLight) ServiceManagerRegistry.getService(RecipeServiceManager.class)
                                    .getRecipeVariant(newDTO.getVariants().get(0))
                                    .getValue());
                }
                if (newDTO != null) {
                    // The variant children are removed before the new recipe is set, so updateNode
                    // rebuilds them from the returned DTO instead of mixing them with the old
                    // ones.
                    newNode.getChildNamed(new String[]{"variants"}).removeAllChilds();
                    newNode.removeExistingValues();
                    newNode.setValue(newDTO, 0);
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
                return loadingID;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Puts the complete and light variants into one list and sorts it with the registered
     * RecipeVariantSorter comparator. The first sorted variant then takes the recipe period's
     * start date and the last takes its end date, so together the variants reach both edges of the
     * recipe period. With a single variant, both dates land on it. Dates between variants are not
     * touched. At least one of the two lists must be non-empty, since the first and last elements
     * are read.
     */
    private void ensurePeriodMatching(final PeriodComplete pTime, final List<RecipeVariantComplete> cl, final List<RecipeVariantLight> ll,
                    final boolean b) {

        List<RecipeVariantLight> l = new ArrayList<>();
        l.addAll(cl);
        l.addAll(ll);
        Collections.sort(l, ComparatorRegistry.getComparator(RecipeVariantSorter.class));

        RecipeVariantLight first = l.get(0);
        RecipeVariantLight last = l.get(l.size() - 1);

        first.getValidityPeriod().setStartDate(pTime.getStartDate());
        last.getValidityPeriod().setEndDate(pTime.getEndDate());

    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void createNewData(final Node<RecipeComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                RecipeComplete dto = node.getValue(RecipeComplete.class);
                Node nn = node;
                List<RecipeVariantComplete> cl = new ArrayList<RecipeVariantComplete>();
                List<RecipeVariantLight> ll = new ArrayList<RecipeVariantLight>();
                Iterator<Node<?>> it = node.getChildNamed(new String[]{"variants"}).getChilds();
                while (it.hasNext()) {
                    Node n = it.next();
                    if (n.getValue(RecipeVariantComplete.class) != null) {
                        RecipeVariantComplete c = (RecipeVariantComplete) n.getValue(RecipeVariantComplete.class);
                        if (c.getState() == null) {
                            c.setState(ModificationStateE.DRAFT);
                        }
                        // Ingredients without an article or recipe are dropped before the variant
                        // is linked to the recipe and sent.
                        ensureIngredients(c);
                        c.setRecipe(dto);
                        cl.add(c);
                    }
                    else if (n.getValue(RecipeVariantLight.class) != null) {
                        RecipeVariantLight l = (RecipeVariantLight) n.getValue(RecipeVariantLight.class);
                        if (l.getState() == null) {
                            l.setState(ModificationStateE.DRAFT);
                        }
                        l.setRecipe(dto);
                        ll.add(l);
                    }
                }
                // Only the light-to-complete mapping is handed to commit here.
                Hashtable<Class<?>, Class<?>> t = new Hashtable<>();
                t.put(RecipeVariantLight.class, RecipeVariantComplete.class);
                node.commit(RecipeComplete.class, t);

                // The period alignment works on the variant objects gathered from the child nodes
                // before the commit.
                PeriodComplete pTime = dto.getPeriod();
                ensurePeriodMatching(pTime, cl, ll, true);
                // The committed recipe is read back so that the current variant and the back-links
                // below apply to the object that will be sent.
                dto = node.getValue();
                if (!cl.isEmpty()) {
                    dto.setCurrentVariant(cl.get(0));
                }
                else {
                    dto.setCurrentVariant(null);
                }
                // Each light variant in the committed list is pointed back at the committed recipe
                // object.
                for (RecipeVariantReference r : dto.getVariants()) {
                    if (r instanceof RecipeVariantLight) {
                        ((RecipeVariantLight) r).setRecipe(dto);
                    }
                }
                // A recipe without eligible locations gets the user's current location before it
                // is sent, so it is not created with an empty list.
                if (dto.getEligibleLocations().isEmpty()) {
                    dto.getEligibleLocations()
                                    .add(ServiceManagerRegistry.getService(UserServiceManager.class)
                                                    .getCurrentLocation()
                                                    .getValue());
                }

                RecipeComplete newDTO = ServiceManagerRegistry.getService(RecipeServiceManager.class).createRecipe(dto).getValue();
                // Variants the server returns without an id are removed from the result before the
                // node is rebuilt from it.
                Iterator<RecipeVariantReference> it2 = newDTO.getVariants().iterator();
                while (it2.hasNext()) {
                    RecipeVariantReference r = it2.next();
                    if (r.getId() == null) {
                        it2.remove();
                    }
                }
                // If the server sets no current variant, the first remaining variant is fetched
                // and used. This expects at least one variant with an id to remain after the
                // filter above.
                if (newDTO.getCurrentVariant() == null) {
                    newDTO.setCurrentVariant((RecipeVariantLight) ServiceManagerRegistry.getService(RecipeServiceManager.class)
                                    .getRecipeVariant(newDTO.getVariants().get(0))
                                    .getValue());
                }
                if (newDTO != null) {
                    nn = node;
                    // As in updateData, the old variant children are removed so updateNode builds
                    // them fresh from the created recipe.
                    node.getChildNamed(new String[]{"variants"}).removeAllChilds();
                    node.removeExistingValues();
                    node.setValue(newDTO, 0);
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
                return loadingID;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public long getID() {
                return id;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // This is the number of progress steps. There are 15 calls to showNextMessage
                // below, one before each load.
                setCurrentLoadMaximum(15);
                showNextMessage(progressListener);
                // Load Units
                UnitToolkit.loadUnits();

                showNextMessage(progressListener);
                // Load Settings
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();

                showNextMessage(progressListener);
                // Load super recipe categories
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllSuperRecipeCategoriesCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(AllergenCharacteristicComplete.class);

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(AdditiveCharacteristicComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(OtherCharacteristicComplete.class);

                showNextMessage(progressListener);
                StaticEnumServiceManager.getAllModificationStates();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PreparationGroupComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(TaxZoneComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(RecipeProductGroupComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ProductionScalingTypeComplete.class);

                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getQualitySettingsCached();

                // The returned node is empty; it only signals to the invoker that loading has
                // finished.
                Node dto = new Node();
                return dto;
            }
        };
        ThreadSafeLoader.run(run);

    }

    @Override
    public Node<RecipeComplete> resetData(final Node<RecipeComplete> node) {
        return createEmptyNode();
    }

    /**
     * Builds a new recipe with one complete variant that sits in the variant list and is also the
     * current variant. The variant is valid from the default start date to the infinity date, and
     * its yield quantity starts at 0.0. Settings-based defaults (yield unit, category, creation
     * date, batch size, automatic process costs) are applied only when system settings are
     * available. Without settings the variant gets no yield at all.
     */
    private RecipeComplete createNewRecipe() {
        RecipeComplete aProduct = new RecipeComplete();
        aProduct.setCreationDate(new Timestamp(System.currentTimeMillis()));
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        RecipeVariantComplete variant = new RecipeVariantComplete();
        variant.setValidityPeriod(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate()));
        variant.setExcludeFromKonterProben(true);
        QuantityComplete yield = new QuantityComplete();
        yield.setQuantity(0.0);
        if (settings != null && settings.getValue() != null) {
            yield.setUnit(settings.getValue().getDefaultRecipeUnit());
            // Only when the table view is a RecipeModule is the service-item flag set. A service
            // item gets the piece unit as its yield unit, and any other recipe keeps the default
            // recipe unit.
            if (tableView instanceof RecipeModule) {
                RecipeModule r = (RecipeModule) tableView;
                if (r.isServiceItem()) {
                    yield.setUnit(settings.getValue().getPieceUnit());
                    aProduct.setServiceItem(true);
                }
                else {
                    yield.setUnit(settings.getValue().getDefaultRecipeUnit());
                    aProduct.setServiceItem(false);
                }
            }
            variant.setYield(yield);
            variant.setCategory(settings.getValue().getDefaultRecipeCategory());
            variant.setCreationDate(aProduct.getCreationDate());
            variant.setBatchMaxSizeAmount(1.0);
            variant.setBatchMaxSizeUnit(settings.getValue().getDefaultCustomsPenaltyUnit());
            variant.setAutoCalculateProcessCosts(true);
        }
        aProduct.getVariants().add(variant);
        aProduct.setCurrentVariant(variant);
        return aProduct;
    }

    @Override
    public void doRemoteValidation(final Node<RecipeReference> node, final RemoteLoader listener, final ProgressListener l, boolean validateAll) {
    }

    @Override
    public Node<RecipeComplete> createEmptyNode() {
        RecipeComplete recipe = createNewRecipe();
        PeriodComplete p = new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate());
        recipe.setPeriod(p);
        recipe.getCurrentVariant().setValidityPeriod(new PeriodComplete(p.getStartDate(), p.getEndDate()));
        return INodeCreator.getDefaultImpl().getNode4DTO(recipe, false, false);
    }

    @Override
    public Class<RecipeComplete> getCommittingClass() {
        // RecipeComplete is the same class passed to node.commit in updateData and createNewData.
        return RecipeComplete.class;
    }
}
