/*
 * Shows the deliverables below a node as a grouped, always-expanded list inside a titled, fading
 * panel. The inner model listens to the watched node and turns each added child into a row:
 * products and articles go under their category, and under that category's parent when it has one.
 * Services and special-meal replacements go under a shared service header with a group subheader,
 * and equipment goes under an equipment header. Removal events delete the matching row along with
 * any category rows it leaves empty. setNode points the search algorithm at the node's
 * "deliverables" child, and the model then watches the search algorithm's filtered node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.SPMLMealTypeDeliverableConverter;
import ch.selsalia.pegasus.client.converter.ServiceDeliverableConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.InventoryListViewModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators.DeliveryInstructionComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter.DeliveryInstructionConverter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils.CategoryConverter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItemSelectionRule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.DeliveryInstructionSearchAlgorithm;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentTemplateDeliverableComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.SPMLMealTypeDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ServiceDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;

/**
 * Panel with a title and a single list that fills the area below it. Leaf rows are created with
 * type 11, nested category rows with type 5 and top-level headers with type 3, and the selection
 * rule and the removal code both depend on these numbers.
 */
public class ProductDetailsView extends FadeInOutPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Supplies the selection controller, the list view controller, the current state and the owner
     * passed to every new row. It is set to null on kill.
     */
    private PegasusSubModule pegasus;

    private ListView productList;

    /**
     * Kept as a field so setNode can repoint it later. Its filtered node, not the raw node, is
     * what the model watches.
     */
    private DeliveryInstructionSearchAlgorithm searchAlgo;

    /**
     * The order here matters: productList must be assigned before the model is built, because the
     * model's constructor calls setNode, which already uses productList through updateOrder and
     * the child-add handling.
     */
    public ProductDetailsView(Node<?> node, PegasusSubModule peg) {
        super(true);
        this.pegasus = peg;
        setTitleString(Words.Product);
        setHasBackground(true);
        // The anonymous subclass reports every item as expanded, so category rows show their
        // children.
        productList = new ListView(true, false) {
            @Override
            public boolean itemsExpanded() {
                return true;
            }
        };
        productList.setName("DeliveryInstructionList");
        // The assignment inside the call keeps a reference to the same algorithm instance that the
        // list uses for searching.
        productList.addSearchAlgorithm(searchAlgo = new DeliveryInstructionSearchAlgorithm(node));
        productList.setDefault(false);
        // Only type 11 rows can be selected; header and category rows cannot.
        productList.setSelectionRule(new SelectionRule());
        productList.setGlobalSelectionController(peg.getSelectionController());
        productList.setViewControler(pegasus.getListViewController());
        // The comparator is set before the model so that the updateOrder call made while the model
        // is built already sorts with it.
        productList.setComparator(ComparatorRegistry.getComparator(DeliveryInstructionComparator.class));
        // The model receives this same list as theList, so productList and theList refer to one
        // object throughout the model.
        productList.setModel(new ProductDetailsModel(node, productList));
        productList.setProgress(1);
        // paint uses theProgress as the alpha of the composite, so a progress of 1 draws the panel
        // fully opaque from the start.
        setProgress(1);
        setLayout(new ProductLayout());
        add(productList);
    }

    @Override
    public void kill() {
        // A second call returns early. Without this guard, it would call kill on the list field,
        // which the first call set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        productList.kill();
        productList = null;
        pegasus = null;
    }

    @Override
    public void layoutPanel(int w, int h, boolean resize) {
    }

    @Override
    public void movePanel(int x, int y, boolean smooth) {
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        productList.setEnabled(isEnabled);
    }

    /**
     * With null, the search algorithm is cleared, the list is emptied and the panel is disabled.
     * The model keeps whatever node it was watching. Otherwise the model is pointed at the
     * filtered "deliverables" subtree, and setNode on the model detaches it from its previous node
     * first.
     */
    public void setNode(Node<?> node) {
        if (node == null) {
            searchAlgo.setNode(null);
            productList.resetList();
            setEnabled(false);
        } else {
            searchAlgo.setNode(node.getChildNamed(new String[]{"deliverables"}));
            productList.getModel().setNode(searchAlgo.getFilteredNode());
            setEnabled(true);
        }
    }

    /**
     * Places the title at the top and gives the list the rest of the area, inset by one pixel on
     * the left and right. For example, a 300 by 200 parent with a 24-pixel title puts the list at
     * (1, 24) with a size of 298 by 176.
     */
    private class ProductLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            layoutTitle(parent);
            productList.movePanel(1, getTitleHeight(), false);
            productList.layoutPanel(w - 2, parent.getHeight() - getTitleHeight(), false);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the title height is requested; the width is left to the container and the list
            // takes whatever height remains.
            return new Dimension(0, getTitleHeight());
        }
    }

    /**
     * Listener-based model that builds rows from node events. The node field is the node it
     * listens to, and it is swapped only through setNode and cleared in kill.
     */
    private class ProductDetailsModel implements ListViewModel {

        private Node node;
        private final ListView theList;

        public ProductDetailsModel(Node node, ListView theList) {
            this.theList = theList;
            setNode(node);
        }

        @Override
        public boolean checkIfContains(Node node) {
            return false;
        }

        @Override
        public Node getNode() {
            return node;
        }

        @Override
        public int getPegasusState() {
            return pegasus.getCurrentState();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setNode(Node node) {
            if (this.node != null) {
                this.node.removeNodeListener(this);
            }
            this.node = node;
            if (this.node != null) {
                this.node.addNodeListener(this);
                // Requests child-add events addressed to this model from the newly watched node,
                // using an empty path array.
                this.node.getAllChildAddEventsFor(this, new String[0]);
            }
            // Re-sorts the list with the comparator set in the constructor.
            productList.updateOrder();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void childAdded(Node source, Node child) {
            if (source == node) {
                Node<DeliverableComplete> deliverable = null;
                if (child.getValue() instanceof DeliverableComplete) {
                    deliverable = child;
                } else if (child.getValue() instanceof DeliveryInstructionComplete) {
                    deliverable = child.getParent();
                } else {
                    throw new IllegalStateException("Unknown Type found");
                }
                if (deliverable != null && deliverable.getValue() instanceof ProductDeliverableComplete) {
                    Node<ProductComplete> product = deliverable.getChildNamed(new String[]{"product"});
                    // A null category means the product has no category, so its row is placed
                    // directly at the top of the list.
                    ListViewItem cat = ensureAndgetParentCategory(product, DeliverableTypeE.PRODUCT);
                    if (cat == null) {
                        ListViewItem aProduct = productList.getItem4Object(product);
                        if (aProduct == null) {
                            aProduct = new ListViewItem(product, null, productList, 11, false,
                                    pegasus);
                            aProduct.getView().setViewConverter(
                                    ConverterRegistry.getConverter(DeliveryInstructionConverter.class));
                            productList.addChild(aProduct);
                        }
                    } else {
                        ListViewItem aProduct = cat.getItem4Object(product);
                        if (aProduct == null) {
                            aProduct = new ListViewItem(product, cat, productList, 11, false, pegasus);
                            aProduct.getView().setViewConverter(
                                    ConverterRegistry.getConverter(DeliveryInstructionConverter.class));
                            cat.addChild(aProduct);
                        }
                    }
                } else if (deliverable != null && deliverable.getValue() instanceof ServiceDeliverableComplete) {
                    ListViewItem aItem = null;
                    // Service rows are found by their label string t, which is attached to each
                    // new row as a user object. When no subheader is returned, because the
                    // deliverable has no loading group, no row is added.
                    ListViewItem catP = ensureAndgetParentCategory(deliverable, DeliverableTypeE.SERVICE);
                    if (catP != null) {
                        String t = MealPlanToolkit.createServicePartString(
                                deliverable.getChildNamed(new String[]{"loadingGroup"}), true);
                        aItem = catP.getItem4Object(t);
                        if (aItem == null) {
                            aItem = new ListViewItem(deliverable.getChildNamed(new String[]{"loadingGroup"}),
                                    catP, productList, 11, true, pegasus);
                            aItem.getView().setViewConverter(
                                    ConverterRegistry.getConverter(DeliveryInstructionConverter.class));
                            aItem.addUserObject(t);
                            if (catP != null) {
                                catP.addChild(aItem);
                            }
                        }
                    }
                } else if (deliverable != null && deliverable.getValue() instanceof SPMLMealTypeDeliverableComplete) {
                    ListViewItem aItem = null;
                    ListViewItem catP = ensureAndgetParentCategory(deliverable, DeliverableTypeE.SPML_REPLACE);
                    if (catP != null) {
                        // The special-meal row holds the deliverable node itself and is labelled
                        // by its replace string. childRemoved relies on this, since it looks the
                        // row up by the deliverable node.
                        String t = MealPlanToolkit.createReplacePartString(deliverable);
                        aItem = catP.getItem4Object(t);
                        if (aItem == null) {
                            Node<String> nt = new Node<String>();
                            nt.setValue(t, 0L);
                            aItem = new ListViewItem(deliverable, catP, productList, 11, true, pegasus);
                            aItem.getView().setViewConverter(
                                    ConverterRegistry.getConverter(SPMLMealTypeDeliverableConverter.class));
                            aItem.addUserObject(t);
                            if (catP != null) {
                                catP.addChild(aItem);
                            }
                        }
                    }
                } else if (deliverable != null
                        && (deliverable.getValue() instanceof ArticleDeliverableLight || deliverable.getValue() instanceof ArticleDeliverableComplete)) {
                    // Articles follow the product path, but they read the "article" child and
                    // their category comes from its "category" child.
                    Node<BasicArticleComplete> article = deliverable.getChildNamed(new String[]{"article"});
                    ListViewItem cat = ensureAndgetParentCategory(article, DeliverableTypeE.ARTICLE);
                    if (cat == null) {
                        ListViewItem aArticle = productList.getItem4Object(article);
                        if (aArticle == null) {
                            aArticle = new ListViewItem(article, null, productList, 11, false, pegasus);
                            aArticle.getView().setViewConverter(
                                    ConverterRegistry.getConverter(DeliveryInstructionConverter.class));
                            productList.addChild(aArticle);
                        }
                    } else {
                        // The category row is made visible again in case it was hidden.
                        cat.setVisible(true);
                        ListViewItem aArticle = cat.getItem4Object(article);
                        if (aArticle == null) {
                            aArticle = new ListViewItem(article, cat, productList, 11, false, pegasus);
                            aArticle.getView().setViewConverter(
                                    ConverterRegistry.getConverter(DeliveryInstructionConverter.class));
                            cat.addChild(aArticle);
                        }
                    }
                } else if (deliverable != null && deliverable.getValue() instanceof EquipmentTemplateDeliverableComplete) {
                    Node<EquipmentTemplateComplete> template = deliverable
                            .getChildNamed(EquipmentTemplateDeliverableComplete_.equipment);
                    // For equipment, the returned row is always the equipment header, so the else
                    // branch below is the one that runs.
                    ListViewItem cat = ensureAndgetParentCategory(template, DeliverableTypeE.EQUIPMENT);
                    if (cat == null) {
                        ListViewItem aEq = productList.getItem4Object(template);
                        if (aEq == null) {
                            aEq = new ListViewItem(template, null, productList, 11, false, pegasus);
                            aEq.getView().setViewConverter(
                                    ConverterRegistry.getConverter(DeliveryInstructionConverter.class));
                            productList.addChild(aEq);
                        }
                    } else {
                        cat.setVisible(true);
                        ListViewItem aEq = cat.getItem4Object(template);
                        if (aEq == null) {
                            aEq = new ListViewItem(template, cat, productList, 11, false, pegasus);
                            aEq.getView().setViewConverter(
                                    ConverterRegistry.getConverter(DeliveryInstructionConverter.class));
                            cat.addChild(aEq);
                        }
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        private ListViewItem ensureAndgetParentCategory(Node dto, DeliverableTypeE type) {
            ListViewItem parentCategory = null;
            ListViewItem firstCategory = null;
            if (type == DeliverableTypeE.ARTICLE || type == DeliverableTypeE.PRODUCT) {
                Node categoryNode = null;
                if (type == DeliverableTypeE.ARTICLE) {
                    categoryNode = dto.getChildNamed(new String[]{"category"});
                } else if (type == DeliverableTypeE.PRODUCT) {
                    categoryNode = dto.getChildNamed(new String[]{"currentVariant-category"});
                }
                // A missing or valueless category falls through to the final return of null, which
                // puts the item at the top level.
                if (categoryNode != null && categoryNode.getValue() != null) {
                    Node parentNode = categoryNode.getChildNamed(new String[]{"parent"});
                    if (parentNode != null && parentNode.getValue() != null) {
                        parentCategory = productList.getItem4Object(parentNode);
                        if (parentCategory == null) {
                            parentCategory = new ListViewItem(parentNode, null, productList, 3,
                                    true, pegasus);
                            parentCategory.getView().setViewConverter(
                                    ConverterRegistry.getConverter(CategoryConverter.class));
                            productList.addChild(parentCategory);
                        }
                    }
                    if (parentCategory != null) {
                        // The category is looked up under its parent row when one exists, and
                        // otherwise among the list's top-level rows, so the same category is never
                        // created twice at the same level.
                        firstCategory = parentCategory.getItem4Object(categoryNode);
                    } else {
                        firstCategory = productList.getItem4Object(categoryNode);
                    }
                    if (firstCategory == null) {
                        if (parentCategory != null) {
                            firstCategory = new ListViewItem(categoryNode, parentCategory, productList,
                                    5, true, pegasus);
                            firstCategory.getView().setViewConverter(
                                    ConverterRegistry.getConverter(CategoryConverter.class));
                            parentCategory.addChild(firstCategory);
                        } else {
                            firstCategory = new ListViewItem(categoryNode, null, productList,
                                    3, true, pegasus);
                            firstCategory.getView().setViewConverter(
                                    ConverterRegistry.getConverter(CategoryConverter.class));
                            productList.addChild(firstCategory);
                        }
                    }
                    return firstCategory;
                }
            } else if (type == DeliverableTypeE.SERVICE) {
                Node cat = dto.getChildNamed(new String[]{"loadingGroup"});
                if (cat != null && cat.getValue() != null) {
                    // The service header is keyed by a constant shared with
                    // InventoryListViewModel, so every service and special-meal deliverable reuses
                    // the same header row.
                    ListViewItem catItem = theList.getItem4Object(InventoryListViewModel.serviceString);
                    if (catItem == null) {
                        catItem = new ListViewItem(InventoryListViewModel.serviceString, null, theList,
                                3, true, pegasus);
                        theList.addChild(catItem);
                    } else {
                        catItem.setVisible(true);
                    }
                    Converter converter = ConverterRegistry.getConverter(ServiceDeliverableConverter.class);
                    // The subheader label is produced by the service converter from the
                    // deliverable's value and node, and rows created under this header are matched
                    // by that label.
                    String t = (String) converter.convert(dto.getValue(), dto);
                    ListViewItem subCat = catItem.getItem4Object(t);
                    if (subCat == null) {
                        subCat = new ListViewItem(t, catItem, theList, 5, true, pegasus);
                        catItem.addChild(subCat);
                    } else {
                        subCat.setVisible(true);
                    }
                    return subCat;
                }
            } else if (type == DeliverableTypeE.SPML_REPLACE) {
                SPMLMealTypeDeliverableComplete ds = (SPMLMealTypeDeliverableComplete) dto.getValue();
                // t keeps its initial value when the deliverable has neither a service nor a
                // service schedule, so all such deliverables share one subheader.
                String t = "";
                if (ds.getService() != null) {
                    t = MealPlanToolkit.createServiceGroupString(ds.getService().getCabinClass(), ds.getService()
                            .getLegs(), ds.getService().getType());
                } else if (ds.getServiceSchedule() != null) {
                    t = MealPlanToolkit.createServiceGroupString(ds.getServiceSchedule().getCabinClass(), ds
                            .getServiceSchedule().getLegs(), ds.getServiceSchedule().getType());
                }
                ListViewItem catItem = theList.getItem4Object(InventoryListViewModel.serviceString);
                if (catItem == null) {
                    catItem = new ListViewItem(InventoryListViewModel.serviceString, null, theList,
                            3, true, pegasus);
                    theList.addChild(catItem);
                } else {
                    catItem.setVisible(true);
                }
                ListViewItem subCat = catItem.getItem4Object(t);
                if (subCat == null) {
                    subCat = new ListViewItem(t, catItem, theList, 5, true, pegasus);
                    catItem.addChild(subCat);
                } else {
                    subCat.setVisible(true);
                }
                return subCat;
            } else if (type == DeliverableTypeE.EQUIPMENT) {
                // Equipment has only the one header level, and its rows are placed directly under
                // it.
                ListViewItem catItem = theList.getItem4Object(InventoryListViewModel.equipmentString);
                if (catItem == null) {
                    catItem = new ListViewItem(InventoryListViewModel.equipmentString, null, theList,
                            3, true, pegasus);
                    theList.addChild(catItem);
                } else {
                    catItem.setVisible(true);
                }
                return catItem;
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void childRemoved(Node source, Node child) {
            Node<DeliverableComplete> deliverable = null;
            if (child.getValue() instanceof DeliverableComplete) {
                deliverable = child;
            } else if (child.getValue() instanceof DeliveryInstructionComplete) {
                deliverable = child.getParent();
            } else {
                throw new IllegalStateException("Unknown Type found");
            }
            if (deliverable.getValue() instanceof ProductDeliverableComplete) {
                Node<ProductComplete> product = deliverable.getChildNamed(new String[]{"product"});
                removeItemAndEmptyParents(productList.getItem4Object(product));
            } else if (deliverable.getValue() instanceof ArticleDeliverableLight
                    || deliverable.getValue() instanceof ArticleDeliverableComplete) {
                Node<BasicArticleComplete> product = deliverable.getChildNamed(new String[]{"article"});
                removeItemAndEmptyParents(productList.getItem4Object(product));
            } else if (deliverable.getValue() instanceof EquipmentTemplateDeliverableComplete) {
                Node<EquipmentTemplateComplete> product = deliverable
                        .getChildNamed(EquipmentTemplateDeliverableComplete_.equipment);
                removeItemAndEmptyParents(productList.getItem4Object(product));
            } else if (deliverable.getValue() instanceof ServiceDeliverableComplete) {
                removeItemAndEmptyParents(productList.getItem4Object(deliverable
                        .getChildNamed(new String[]{"loadingGroup"})));
            } else if (deliverable.getValue() instanceof SPMLMealTypeDeliverableComplete) {
                removeItemAndEmptyParents(productList.getItem4Object(deliverable));
            }
        }

        /**
         * Removes the row, then every ancestor row of type 3 or above that is left without
         * children. Nothing happens when no row is given.
         */
        private void removeItemAndEmptyParents(ListViewItem item) {
            if (item == null) {
                return;
            }
            ListViewItem aParent = item.getParentItem();
            if (aParent != null) {
                aParent.removeChild(item);
                // Walks upward through ancestors of type 3 or higher, removing each one that has
                // no children left. Example: removing the last article under C (type 5) in P (type
                // 3) removes C from P. P is then empty and has no parent, so the list removes it
                // and the loop ends on null. A non-empty ancestor is passed over without being
                // removed.
                while (aParent != null && aParent.getType() >= 3) {
                    if (aParent.getChilds().size() == 0) {
                        ListViewItem nP = aParent.getParentItem();
                        if (nP == null) {
                            productList.removeChild(aParent);
                        } else {
                            nP.removeChild(aParent);
                        }
                        aParent = nP;
                    } else {
                        aParent = aParent.getParentItem();
                    }
                }
            } else {
                // A row with no parent is a top-level row and is removed from the list directly.
                productList.removeChild(item);
            }
        }

        @Override
        public void valueChanged(Node source) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        @Override
        public void childrenAdded(Node source, Node... children) {
        }

        @Override
        public void kill() {
            if (node != null) {
                node.removeNodeListenerRecursively(this);
            }
            node = null;
        }

    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, theProgress));
        if (hasBackground) {
            g2.setColor(innerBackground);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
        }
        if (hasSkin) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        if (useCliping) {
            Shape clipArea = getClipingArea();
            g2.clip(clipArea);
        }
        paintChildren(g2);
    }

    /**
     * Allows selection only for rows created with type 11, the product, article, equipment,
     * service and special-meal rows, so category and header rows can never be selected.
     */
    private class SelectionRule implements ListViewItemSelectionRule {

        @Override
        public boolean allowedToSelect(ListView list, ListViewItem item) {
            if (item.getType() == 11) {
                return true;
            }
            return false;
        }

    }

}
