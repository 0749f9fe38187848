/*
 * Mirrors a node tree into a ListView as a grouped inventory of products, articles, equipment
 * templates and catering-service parts, each under a header item. setNode subscribes to a root
 * node, and childAdded adopts the root's children named MealServices, Products, Articles and the
 * equipment label as category sources. It subscribes to each of them and turns the children
 * reported to it into leaf items of type 11, under headers that ensureParentCategory creates on
 * demand. Service nodes expand into one item per loading-group part, plus SPML and à la carte
 * space items per meal type. childRemoved deletes the matching item and prunes subcategories left
 * empty, and setNode resets the shared category fields and header caches before switching roots.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.EquipmentTemplateConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators.InventoryComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.ArticleSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.EquipmentTemplateSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.ProductSearchAlgorithm;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Triple;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class InventoryListViewModel extends DefaultListViewModel {

    protected Node      theNode;
    protected ListView  theList;
    /**
     * Nodes watched besides the root and the four category roots; setNode and childRemoved
     * unsubscribe them and drop them from this list.
     */
    protected ArrayList<Node> theListenChilds = new ArrayList<Node>();
    protected String    theDefaultToolTip     = "";

    //special Categories we open up
    protected Node      services;
    protected Node      products;
    protected Node      equipments;
    protected Node      articles;

    /**
     * Labels of the lazily created product and article headers; they are static, so every instance
     * shares them.
     */
    protected static String productSuperCatID = "Products";
    protected static String articleSuperCatID = "Articles";

    /**
     * Headers are cached so each category is created once per root; setNode nulls them after
     * clearing the list, and ensureParentCategory recreates them when needed. The services header
     * is not cached here but looked up by its label each time.
     */
    protected ListViewItem equipmentSuperCat;
    protected ListViewItem productSuperCat;
    protected ListViewItem articleSuperCat;

    /**
     * True while setNode registers with a new root, so the childAdded calls made meanwhile skip
     * updateOrder and the list is reordered once at the end.
     */
    private boolean     isBlocked         = false;

    /**
     * Label and lookup key of the services header; it is static, so the constructor's assignment
     * of the localized word changes it for every instance.
     */
    public static String   serviceString  = "Services";

    /**
     * Serves both as the name of the root child holding equipment templates and as the label of
     * their header item.
     */
    public static String equipmentString = "Equipment Template";

    /**
     * Installs the inventory comparator used by every later updateOrder call, and titles the list
     * with the localized products word.
     */
    public InventoryListViewModel(ListView list, PegasusSubModule peg) {
        super(list, peg);
        theList = list;
        theList.setComparator(ComparatorRegistry.getComparator(InventoryComparator.class));
        serviceString = Words.Services;
        theList.setTitle(Words.Products);
    }

    @Override
    public void setDefaultToolTip(String tt) {
        theDefaultToolTip = tt;
    }

    @Override
    public Node getNode() {
        return theNode;
    }

    @Override
    public void setNode(Node node) {
        // Passing the current root again keeps the list and all subscriptions as they are.
        if (node == theNode) {
            return;
        }
        // The list is cleared before the header caches are nulled, so no cached header outlives
        // its entry in the list.
        theList.resetList();
        productSuperCat = null;
        articleSuperCat = null;
        equipmentSuperCat = null;
        // Unsubscribe from the old root, any extra watched nodes and the four category roots, so
        // events from the previous tree can no longer add items to the new list.
        if (theNode != null) {
            theNode.removeNodeListener(this);
        }

        for (Node n : theListenChilds) {
            n.removeNodeListener(this);
        }
        theListenChilds.clear();
        for (Node n : new Node[] {services, products, articles, equipments}) {
            if (n != null) {
                n.removeNodeListener(this);
            }
        }
        services = null;
        products = null;
        articles = null;
        equipments = null;

        // Subscribing to the new root and requesting its child-add events runs with isBlocked set,
        // so the childAdded calls it causes fill the list without reordering after each item.
        theNode = node;
        if (theNode != null) {
            isBlocked = true;
            theNode.addNodeListener(this);
            theNode.getAllChildAddEvents(this);
            isBlocked = false;
        }
        // Ordering runs once here, also after switching to a null root, which leaves an empty
        // list.
        theList.updateOrder();
    }

    /**
     * gets or creates the category item the given node belongs to
     * (products, articles, services or equipment templates).
     * @return the category item, or null if the node fits no category.
     */
    private ListViewItem ensureParentCategory(Node prod) {
        // Products and articles each get one top-level header of type 3, created at first use and
        // reused through the cached field.
        if (prod.getValue() instanceof ProductComplete) {
            if (productSuperCat == null) {
                productSuperCat = new ListViewItem(productSuperCatID, null, theList, 3, true, pegasus);
                theList.addChild(productSuperCat);
            }
            return productSuperCat;
        } else if (prod.getValue() instanceof BasicArticleLight) {
            if (articleSuperCat == null) {
                articleSuperCat = new ListViewItem(articleSuperCatID, null, theList, 3, true, pegasus);
                theList.addChild(articleSuperCat);
            }
            return articleSuperCat;
        } else if (prod.getValue() instanceof CateringServiceScheduleComplete || prod.getValue() instanceof CateringServiceComplete) {
            // Services need a non-null "type" child. Under the services header there is a type 5
            // subcategory keyed by the service value itself, so each distinct service value gets
            // its own group.
            Node cat = prod.getChildNamed("type");
            if (cat != null && cat.getValue() != null) {
                ListViewItem catItem = theList.getItem4Object(serviceString);
                if (catItem == null) {
                    catItem = new ListViewItem(serviceString, null, theList, 3, true, pegasus);
                    theList.addChild(catItem);
                }
                ListViewItem subCat = catItem.getItem4Object(prod.getValue());
                if (subCat == null) {
                    subCat = new ListViewItem(prod.getValue(), catItem, theList, 5, true, pegasus);
                    catItem.addChild(subCat);
                }
                return subCat;
            }

        } else if (prod.getValue() instanceof EquipmentTemplateComplete) {
            if (equipmentSuperCat == null) {
                equipmentSuperCat = new ListViewItem(equipmentString, null, theList, 3, true, pegasus);
                theList.addChild(equipmentSuperCat);
            }
            return equipmentSuperCat;
        }
        // A service without a usable type child, or any other kind of value, yields null; the
        // services branch of childAdded then places the item at the list's top level.
        return null;
    }

    @Override
    public void childAdded(Node parent, Node child) {
        // Children of the root: only the four known names are adopted. Each one replaces any
        // earlier root of that category, moves the listener to itself, and requests add events
        // that re-enter this method with the category as the parent.
        if (parent == theNode) {
            // Search algorithm slots are fixed: 0 for articles, 1 for products, 2 for equipment
            // templates. Each adopted category node is handed to its slot; the services root has
            // no slot.
            if (child.getName().equals("MealServices")) {

                if (services != null) {
                    services.removeNodeListener(this);
                }
                services = child;
                services.addNodeListener(this);
                services.getAllChildAddEventsFor(this);
            } else if (child.getName().equals("Products")) {
                ((ProductSearchAlgorithm) theList.getSearchAlgorithm(1)).setNode(child);
                if (products != null) {
                    products.removeNodeListener(this);
                }

                products = child;
                products.addNodeListener(this);
                products.getAllChildAddEventsFor(this);
            } else if (child.getName().equals("Articles")) {
                ((ArticleSearchAlgorithm) theList.getSearchAlgorithm(0)).setNode(child);
                if (articles != null) {
                    articles.removeNodeListener(this);
                }
                articles = child;
                articles.addNodeListener(this);
                articles.getAllChildAddEventsFor(this);
            } else if (child.getName().equals(equipmentString)) {
                ((EquipmentTemplateSearchAlgorithm) theList.getSearchAlgorithm(2)).setNode(child);
                if (equipments != null) {
                    equipments.removeNodeListener(this);
                }
                equipments = child;
                equipments.addNodeListener(this);
                equipments.getAllChildAddEventsFor(this);
            }
        } else if (parent == services) {

            // A service child is either a CateringServiceComplete, read from its "parts" choices,
            // or otherwise read as a CateringServiceScheduleComplete in the else branch.
            if (child.getValue() instanceof CateringServiceComplete) {

                CateringServiceComplete service = (CateringServiceComplete) child.getValue();
                // Meal-type spaces are gathered in sets first, so a pair repeated across several
                // loading groups yields one entry, as far as Tuple equality matches equal pairs.
                Set<Tuple<MealTypeComplete, CateringServiceComplete>> spmlSpaces = new HashSet<Tuple<MealTypeComplete, CateringServiceComplete>>();
                Set<Tuple<MealTypeComplete, CateringServiceComplete>> alaCarteSpaces = new HashSet<Tuple<MealTypeComplete, CateringServiceComplete>>();

                Iterator<Node> choices = child.getChildNamed("parts").getChilds();

                while (choices.hasNext()) {
                    Node<CateringServicePartChoiceComplete> n2 = (Node<CateringServicePartChoiceComplete>) choices.next();

                    ListViewItem aItem = null;
                    LoadingGroupComplete lg = ((Node<LoadingGroupComplete>) n2.getChildNamed("loadingGroup")).getValue();
                    // Boolean.TRUE.equals treats a null stowage flag as false. A group contributes
                    // spaces only when the flag is set and it has a meal type, and then to the
                    // SPML set, the à la carte set or both, depending on its deliver flags.
                    if (Boolean.TRUE.equals(lg.getUseMealTypeSPMLStowage()) && lg.getMealType() != null) {
                        if (lg.getDeliverSpml()) {
                            spmlSpaces.add(new Tuple<MealTypeComplete, CateringServiceComplete>(lg.getMealType(), lg.getContainingService()));
                        }
                        if (lg.getDeliverAlaCarte()) {
                            alaCarteSpaces.add(new Tuple<MealTypeComplete, CateringServiceComplete>(lg.getMealType(), lg.getContainingService()));
                        }
                    }

                    // The part label is both the duplicate key and a user object of the new item.
                    // The lookup runs under the service's subcategory when there is one, and
                    // across the list otherwise, so a label seen twice in one group yields a
                    // single item.
                    String t = MealPlanToolkit.createServicePartString(n2.getChildNamed("loadingGroup"), true);
                    ListViewItem p = ensureParentCategory(child);
                    if (p != null) {
                        aItem = p.getItem4Object(t);
                    } else {
                        aItem = theList.getItem4Object(t);
                    }
                    if (aItem == null) {
                        // The item wraps the loadingGroup node with type 11. It is attached to the
                        // subcategory, or to the list's top level when the service has no type.
                        aItem = new ListViewItem(n2.getChildNamed("loadingGroup"), p, theList, 11, true, pegasus);
                        aItem.addUserObject(t);
                        if (p == null) {
                            theList.addChild(aItem);
                        } else {
                            p.addChild(aItem);
                        }
                    }

                }

                // The label is built from the meal type alone, and every tuple here gets the same
                // subcategory. Two tuples with the same meal type but different containing
                // services therefore share one item, which keeps the Triple of whichever tuple the
                // set yields first.
                for (Tuple<MealTypeComplete, CateringServiceComplete> spmlSpace : spmlSpaces) {
                    String t = MealPlanToolkit.createMealTypeSPMLSpaceString(spmlSpace.getS());
                    ListViewItem p = ensureParentCategory(child);
                    ListViewItem aItem = null;
                    if (p != null) {
                        aItem = p.getItem4Object(t);
                    } else {
                        aItem = theList.getItem4Object(t);
                    }

                    // A separate Node holding the label becomes the item's object. It is built
                    // even when an item already exists, and is then left unused.
                    Node<String> tn = new Node<String>();
                    tn.setValue(t, 0);

                    if (aItem == null) {
                        aItem = new ListViewItem(tn, p, theList, 11, true, pegasus);
                        // The item keeps meal type, containing service and label together as one
                        // user object.
                        aItem.addUserObject(new Triple<MealTypeComplete, CateringServiceComplete, String>(spmlSpace.getS(), spmlSpace.getT(), t));
                        if (p == null) {
                            theList.addChild(aItem);
                        } else {
                            p.addChild(aItem);
                        }
                    }
                }

                // À la carte spaces repeat the SPML steps, using their own label builder.
                for (Tuple<MealTypeComplete, CateringServiceComplete> alaCarteSpace : alaCarteSpaces) {
                    String t = MealPlanToolkit.createMealTypealaCarteSpaceString(alaCarteSpace.getS());
                    ListViewItem p = ensureParentCategory(child);
                    ListViewItem aItem = null;
                    if (p != null) {
                        aItem = p.getItem4Object(t);
                    } else {
                        aItem = theList.getItem4Object(t);
                    }

                    Node<String> tn = new Node<String>();
                    tn.setValue(t, 0);

                    if (aItem == null) {
                        aItem = new ListViewItem(tn, p, theList, 11, true, pegasus);
                        aItem.addUserObject(new Triple<MealTypeComplete, CateringServiceComplete, String>(alaCarteSpace.getS(), alaCarteSpace.getT(), t));
                        if (p == null) {
                            theList.addChild(aItem);
                        } else {
                            p.addChild(aItem);
                        }
                    }
                }

            } else {
                // Any other value is read as a schedule, and its part items come from the
                // schedule's current variant.
                CateringServiceScheduleComplete service = (CateringServiceScheduleComplete) child.getValue(CateringServiceScheduleComplete.class);
                Set<Tuple<MealTypeComplete, CateringServiceScheduleComplete>> spmlSpaces = new HashSet<Tuple<MealTypeComplete, CateringServiceScheduleComplete>>();
                Set<Tuple<MealTypeComplete, CateringServiceScheduleComplete>> alaCarteSpaces = new HashSet<Tuple<MealTypeComplete, CateringServiceScheduleComplete>>();

                Node q = child.getChildNamed(CateringServiceScheduleComplete_.currentVariant);

                // Only the first rotation of the variant is read, so parts that appear only in
                // later rotations add no items.
                if (q.getChildNamed("rotations") != null) {
                    Iterator<Node> rotations = q.getChildNamed("rotations").getChilds();
                    if (rotations.hasNext()) {
                        Node<CateringServiceRotationComplete> n = (Node<CateringServiceRotationComplete>) rotations.next();
                        Iterator<Node<?>> parts = n.getChildNamed("parts").getChilds();
                        while (parts.hasNext()) {
                            Node<CateringServicePartComplete> n2 = (Node<CateringServicePartComplete>) parts.next();

                            ListViewItem aItem = null;
                            LoadingGroupTemplateComplete lg = ((Node<LoadingGroupTemplateComplete>) n2.getChildNamed("loadingGroup")).getValue();
                            if (lg.getUseMealTypeSPMLStowage() && lg.getMealType() != null) {
                                if (lg.getDeliverSpml()) {
                                    // The tuple stores the base of the containing service, which
                                    // matches the schedule type of these sets.
                                    spmlSpaces.add(new Tuple<MealTypeComplete, CateringServiceScheduleComplete>(lg.getMealType(), lg.getContainingService().getBase()));
                                }
                                if (lg.getDeliverAlaCarte()) {
                                    alaCarteSpaces.add(new Tuple<MealTypeComplete, CateringServiceScheduleComplete>(lg.getMealType(), lg.getContainingService().getBase()));
                                }
                            }

                            String t = MealPlanToolkit.createServicePartString(n2.getChildNamed("loadingGroup"), true);
                            // Part items are grouped by the variant's "base" child, while the
                            // space items below are grouped by the schedule node itself;
                            // ensureParentCategory keys both by the node's value.
                            ListViewItem p = ensureParentCategory(q.getChildNamed(CateringServiceScheduleVariantComplete_.base));
                            if (p != null) {
                                aItem = p.getItem4Object(t);
                            } else {
                                aItem = theList.getItem4Object(t);
                            }
                            if (aItem == null) {
                                aItem = new ListViewItem(n2.getChildNamed("loadingGroup"), p, theList, 11, true, pegasus);
                                aItem.addUserObject(t);
                                if (p == null) {
                                    theList.addChild(aItem);
                                } else {
                                    p.addChild(aItem);
                                }
                            }
                        }
                    }
                }
                // Space items for schedules follow the same steps as for plain services.
                for (Tuple<MealTypeComplete, CateringServiceScheduleComplete> spmlSpace : spmlSpaces) {
                    String t = MealPlanToolkit.createMealTypeSPMLSpaceString(spmlSpace.getS());
                    ListViewItem p = ensureParentCategory(child);
                    ListViewItem aItem = null;
                    if (p != null) {
                        aItem = p.getItem4Object(t);
                    } else {
                        aItem = theList.getItem4Object(t);
                    }

                    Node<String> tn = new Node<String>();
                    tn.setValue(t, 0);

                    if (aItem == null) {
                        aItem = new ListViewItem(tn, p, theList, 11, true, pegasus);
                        aItem.addUserObject(new Triple<MealTypeComplete, CateringServiceScheduleComplete, String>(spmlSpace.getS(), spmlSpace.getT(), t));
                        if (p == null) {
                            theList.addChild(aItem);
                        } else {
                            p.addChild(aItem);
                        }
                    }
                }

                for (Tuple<MealTypeComplete, CateringServiceScheduleComplete> alaCarteSpace : alaCarteSpaces) {
                    String t = MealPlanToolkit.createMealTypealaCarteSpaceString(alaCarteSpace.getS());
                    ListViewItem p = ensureParentCategory(child);
                    ListViewItem aItem = null;
                    if (p != null) {
                        aItem = p.getItem4Object(t);
                    } else {
                        aItem = theList.getItem4Object(t);
                    }

                    Node<String> tn = new Node<String>();
                    tn.setValue(t, 0);

                    if (aItem == null) {
                        aItem = new ListViewItem(tn, p, theList, 11, true, pegasus);
                        aItem.addUserObject(new Triple<MealTypeComplete, CateringServiceScheduleComplete, String>(alaCarteSpace.getS(), alaCarteSpace.getT(), t));
                        if (p == null) {
                            theList.addChild(aItem);
                        } else {
                            p.addChild(aItem);
                        }

                    }
                }

            }

        } else if (parent == products) {
            // Product children: the header comes from ensureParentCategory and the converter is
            // set before the item is built. The node itself is the duplicate key, so a repeated
            // add event for the same node creates nothing.
            ListViewItem p = ensureParentCategory(child);
            child.setConverter(ProductViewConverter.class); //hack
            ListViewItem aItem = null;
            if (p != null) {
                aItem = p.getItem4Object((child));
            } else {
                aItem = theList.getItem4Object((child));
            }
            if (aItem == null) {
                aItem = new ListViewItem(child, p, theList, 11, true, pegasus);

                if (p == null) {
                    productSuperCat.addChild(aItem);
                } else {
                    p.addChild(aItem);
                }

            }
        } else if (parent == articles) {
            // Articles follow the product pattern, with their own converter and header.
            ListViewItem p = ensureParentCategory(child);
            child.setConverter(BasicArticleConverter.class); //hack
            ListViewItem aItem = null;
            if (p != null) {
                aItem = p.getItem4Object((child));
            } else {
                aItem = theList.getItem4Object((child));
            }
            if (aItem == null) {
                aItem = new ListViewItem(child, p, theList, 11, true, pegasus);
                if (p == null) {
                    articleSuperCat.addChild(aItem);
                } else {
                    p.addChild(aItem);
                }
            }
        } else if (parent == equipments) {
            // Equipment templates follow the same pattern, with their own converter and header.
            ListViewItem p = ensureParentCategory(child);
            child.setConverter(EquipmentTemplateConverter.class); //hack
            ListViewItem aItem = null;
            if (p != null) {
                aItem = p.getItem4Object((child));
            } else {
                aItem = theList.getItem4Object((child));
            }
            if (aItem == null) {
                aItem = new ListViewItem(child, p, theList, 11, true, pegasus);
                if (p == null) {
                    equipmentSuperCat.addChild(aItem);
                } else {
                    p.addChild(aItem);
                }
            }
        }
        // While setNode is registering, isBlocked suppresses this call and leaves a single
        // updateOrder at its end.
        if (!isBlocked) {
            theList.updateOrder();
        }
    }

    @Override
    public void childRemoved(Node parent, Node child) {
        // The item is looked up by the removed node; when no item matches, only the unsubscribing
        // below takes place.
        ListViewItem item = theList.getItem4Object(child);
        if (item != null) {
            ListViewItem aParent = item.getParentItem();
            if (aParent != null) {
                aParent.removeChild(item);
                // remove sub categories left empty
                while (aParent.getType() > 3) {
                    // Climbs while the parent's type is above 3. For example, removing the last
                    // part from a type 5 service group removes the group, and reaching the type 3
                    // header ends the loop, so top-level headers stay even when empty.
                    if (aParent.getChilds().size() == 0) {
                        ListViewItem nP = aParent.getParentItem();
                        nP.removeChild(aParent);
                        aParent = nP;
                    } else {
                        aParent = aParent.getParentItem();
                    }
                }
            } else {
                // An item with no parent sits at the list's top level.
                theList.removeChild(item);
            }
            // The list is laid out again at its current size after every removal.
            theList.layoutPanel(theList.getWidth(), theList.getHeight(), false);
        }
        if (theListenChilds.contains(child)) {
            theListenChilds.remove(child);
        }
        // The listener is removed whether or not an item was found, so the removed node no longer
        // reports to this model.
        child.removeNodeListener(this);
    }

    @Override
    public boolean checkIfContains(Node node) {
        // Contained means the list already holds an item for this node.
        ListViewItem aItem = theList.getItem4Object(node);
        if (aItem != null) {
            return true;
        }
        return false;
    }

    @Override
    public void valueChanged(Node node) {
    }

}
