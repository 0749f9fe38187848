/*
 * Lets the user pick a supplier condition for a purchase order position and, optionally, edit that
 * condition's packaging quantities. The combo box is bound to the position's supplierCondition
 * child. Its choices are built by createSupplierConditionsList from the article's conditions for
 * the given supplier that are valid on validityDate. Selecting an entry rebinds the packaging
 * table and the "use separate packaging list" checkbox to the selected condition's children.
 * Checking the box re-runs setEnabled, which enables the table only while the box is checked.
 * getValues returns whatever condition the combo's node holds.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.converter.SupplierConditionConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ArticlePackagingTableWithSupplierConditionPopupInsert extends PopupInsert1 {
    
    /**
     * Decides whether the separator, checkbox and table exist at all. When it is false, those
     * fields stay null and every method checks this flag before touching them.
     */
    private final boolean showTable;
    
    private ArticlePackagingTable table;
    
    private HorizontalSeparator sep1;
    
    private TitledItem<CheckBox> overridePacking;
    
    private TitledItem<RDComboBox> supplierCondition;
    
    public ArticlePackagingTableWithSupplierConditionPopupInsert(Node<PurchaseOrderPositionComplete> node,
            SupplierLight supplier, Date validityDate, RDProvider provider) {
        this(node, supplier, validityDate, provider, true);
    }
    
    public ArticlePackagingTableWithSupplierConditionPopupInsert(Node<PurchaseOrderPositionComplete> node,
            SupplierLight supplier, Date validityDate, RDProvider provider,
            boolean showTable) {
        // Assigned first because the item listener, setEnabled and the layout all read it.
        this.showTable = showTable;
        Node<SupplierConditionComplete> supplierConditionNode = node
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition);
        if (showTable) {
            // The table initially shows the packaging quantities of the condition already on the
            // position.
            table = new ArticlePackagingTable(provider, SupplierConditionComplete_.packingQuantities, null);
            table.setNode(supplierConditionNode.getChildNamed(SupplierConditionComplete_.packingQuantities));
            sep1 = new HorizontalSeparator();
            overridePacking = new TitledItem<CheckBox>(new CheckBox(
                    node.getChildNamed(new DtoField[] {PurchaseOrderPositionComplete_.supplierCondition,
                            SupplierConditionComplete_.usePackingQuantity})),
                    Words.UseSeparatePackagingList, TitledItem.TitledItemOrientation.EAST);
            // Re-applies the current enabled state on every checkbox click, so the table follows
            // the checkbox. For example, an enabled insert with the box checked enables the table;
            // unchecking it disables the table again.
            overridePacking.getElement().addButtonListener((source, x, y) -> setEnabled(isEnabled()));
        }
        supplierCondition = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SupplierConditionConverter.class)), Words.SupplierConfiguration,
                TitledItem.TitledItemOrientation.NORTH);
        supplierCondition.getElement().setNode(supplierConditionNode);
        supplierCondition.getElement()
                .refreshPossibleValues(createSupplierConditionsList(node, supplier, validityDate));
        supplierCondition.getElement().addItemListener(e -> {
            // Only selection events matter; the deselect event fired for the previous item is
            // ignored.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // The combo's items are nodes of conditions, so the selected item can be read as a
                // Node and its children bound directly.
                Node<SupplierConditionComplete> selectedCondition = (Node<SupplierConditionComplete>) e.getItem();
                if (showTable) {
                    table.setNode(selectedCondition.getChildNamed(SupplierConditionComplete_.packingQuantities));
                    overridePacking.getElement().setNode(
                            selectedCondition.getChildNamed(SupplierConditionComplete_.usePackingQuantity));
                    setEnabled(isEnabled());
                }
            }
        });
        
        setLayout(new Layout());
        add(supplierCondition);
        if (showTable) {
            add(sep1);
            add(overridePacking);
            add(table);
        }
        // Applies the initial enabled state once all components exist. The table therefore starts
        // disabled unless the position's condition already has usePackingQuantity checked.
        setEnabled(isEnabled());
    }
    
    /**
     * Builds the combo's choices by walking the article's supplier entries, their categories and
     * their conditions. It keeps only the entries whose supplier equals the given one and the
     * conditions valid on validityDate. Each kept condition is added either as the position's
     * current condition object itself or as a copy.
     */
    private Node createSupplierConditionsList(Node<PurchaseOrderPositionComplete> node, SupplierLight supplier,
            Date validityDate) {
        SupplierConditionComplete currentSelection = node
                .getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).getValue();
        BasicArticleComplete artC = node.getChildNamed(PurchaseOrderPositionComplete_.article)
                .getValue(BasicArticleComplete.class);
        List<SupplierConditionComplete> conditions = new ArrayList<>();
        // Reads the article as a complete article, so the position's article node must hold one.
        for (SupplierConditionBaseComplete supCond : artC.getSuppliers()) {
            if (supplier.equals(supCond.getSupplier())) {
                for (SupplierConditionCategoryComplete category : supCond.getSupplierConditionCategory()) {
                    for (SupplierConditionComplete sup : category.getConditions()) {
                        // Validity is inclusive at both ends. With start 100, end 200 and
                        // validityDate 200 the condition is kept; with validityDate 201 it is
                        // skipped.
                        if (sup.getValidity().getStartDate().getTime() <= validityDate.getTime()
                                && sup.getValidity().getEndDate().getTime() >= validityDate.getTime()) {
                            boolean alreadyAdded = false;
                            // A condition counts as the current one when its start and end times
                            // match the current selection's, both tax zones are equal or both
                            // null, and the category comments are equal. If the current selection
                            // has no start date, no condition matches and all are copied.
                            if (currentSelection.getValidity().getStartDate() != null
                                    && sup.getValidity().getStartDate().getTime()
                                            == currentSelection.getValidity().getStartDate().getTime()
                                    && sup.getValidity().getEndDate().getTime()
                                            == currentSelection.getValidity().getEndDate().getTime()) {
                                String categoryComment1 = currentSelection.getCategoryComment();
                                String categoryComment2 = sup.getCategoryComment();
                                // A null comment is treated as the empty string, so null and ""
                                // count as the same comment.
                                if (categoryComment1 == null) {
                                    categoryComment1 = "";
                                }
                                if (categoryComment2 == null) {
                                    categoryComment2 = "";
                                }
                                if (currentSelection.getCategoryTaxZone() != null
                                        && sup.getCategoryTaxZone() != null) {
                                    if (currentSelection.getCategoryTaxZone().equals(sup.getCategoryTaxZone())
                                            && categoryComment1.equals(categoryComment2)) {
                                        alreadyAdded = true;
                                        // Adds the position's own condition object instead of a
                                        // copy, so the list includes the value the combo's node
                                        // already holds.
                                        conditions.add(currentSelection);
                                    }
                                } else if (currentSelection.getCategoryTaxZone() == null
                                        && sup.getCategoryTaxZone() == null
                                        && categoryComment1.equals(categoryComment2)) {
                                    alreadyAdded = true;
                                    conditions.add(currentSelection);
                                }
                            }
                            if (!alreadyAdded) {
                                // add a copy of this supplier condition
                                SupplierConditionComplete copiedCondition = CopyTemplateToolkit.copySupplierCondition(sup);
                                conditions.add(copiedCondition);
                            }
                        }
                    }
                }
            }
        }
        // Wraps the list in nodes and updates them before the combo takes them as its possible
        // values. An empty list yields a combo with no choices.
        Node<List<SupplierConditionComplete>> nodes = INodeCreator
                .getDefaultImpl().createNodes(conditions, true);
        nodes.updateNode();
        return nodes;
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (showTable) {
            // The table is enabled only when the insert is enabled and the checkbox is checked;
            // disabling the insert always disables the table.
            table.setEnabled(enabled && overridePacking.getElement().isChecked());
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        List<java.awt.Component> focusList = new ArrayList<>();
        
        // The same three calls run whether or not the table is shown; when showTable is false,
        // overridePacking and table are null.
        CheckedListAdder.addToList(focusList, supplierCondition);
        CheckedListAdder.addToList(focusList, overridePacking);
        CheckedListAdder.addToList(focusList, table);
        
        return focusList;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        Object[] o = new Object[1];
        // Returns a one-element array holding the condition currently bound to the combo's node,
        // whatever the popup action was.
        o[0] = supplierCondition.getElement().getNode().getValue();
        return o;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isInnerComponent(Component c) {
        // Only the combo and, when shown, the table are asked; the checkbox and separator are
        // never checked.
        boolean innerComponent = supplierCondition.getElement().isInnerComponent(c);
        if (innerComponent) {
            return innerComponent;
        }
        if (showTable) {
            return table.isInnerComponent(c);
        }
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validateContent() {
        return true;
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height is the sum of the components plus border gaps. With a border of 10 and no
            // table it is 10, plus the combo height, plus 10. With the table it adds the
            // separator, a border, the checkbox, half a border, the table and a final border. The
            // preferred width is always 0, so the width comes from the popup.
            int h = border;
            h += supplierCondition.getPreferredSize().getHeight();
            h += border;
            if (showTable) {
                h += sep1.getPreferredSize().getHeight();
                h += border;
                h += overridePacking.getPreferredSize().getHeight();
                h += border / 2;
                h += table.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(0, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            supplierCondition.setLocation(border, border);
            // The combo is inset by border on the left and the right.
            supplierCondition.setSize(parent.getWidth() - 2 * border,
                    (int) supplierCondition.getPreferredSize().getHeight());
            
            if (showTable) {
                sep1.setLocation(border, supplierCondition.getY() + supplierCondition.getHeight() + border);
                sep1.setSize(parent.getWidth() - 2 * border, (int) sep1.getPreferredSize().getHeight());
                
                overridePacking.setLocation(border, sep1.getY() + sep1.getHeight() + border);
                // The checkbox keeps its preferred size rather than stretching across the width.
                overridePacking.setSize(overridePacking.getPreferredSize());
                
                table.setLocation(0, overridePacking.getY() + overridePacking.getHeight() + (border / 2));
                // The table spans the full width from x 0 and takes all the height left below the
                // checkbox. Any extra height goes to the table, and no bottom border is kept.
                table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
            }
        }
    }
    
}
