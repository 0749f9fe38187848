/*
 * Splits the variants of the edited record over two Table2 tabs, productive and tender, and keeps
 * the rest of the details editor in step with the chosen variant. Both tables are bound to the
 * same "variants" node, and each model filters children by the variant's tenderVariant flag. The
 * tender tab is shown only when the user may see tenders and the tender scenario is switched on in
 * settings. On setNode both tables are rebound, but only the visible tab selects the current
 * variant. A row selection from either tab commits the previous variant and hands the new one to
 * reloadVariant, after which updatePanels can push it to the other paragraphs.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TableRowDateSorter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DetailsEditorParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class AVariantDetailsPanelTabbed<T extends IDTO> extends DefaultDetailsPanel<T> implements
        Table2RowSelectionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Tab container holding the tables. It is cleared in kill, and setNode skips all table work
     * once it is null.
     */
    private TabbedItem<Table2> tables;

    protected Table2 productiveVariants;

    protected Table2 tenderVariants;

    protected Table2RowPanel selectedPanel;

    public AVariantDetailsPanelTabbed(RowEditor editor, RDProvider rightDependant) {
        super(editor, rightDependant, true, true);
        setTitleText(Words.Variants);
        // updateFocusCycle is overridden with an empty body, so the tab container does no
        // focus-cycle work of its own.
        tables = new TabbedItem<Table2>() {
            private static final long serialVersionUID = 1L;

            @Override
            public void updateFocusCycle() {
            };
        };
        this.productiveVariants = createVariantTable(true);
        this.tenderVariants = createVariantTable(false);
        // Boolean.TRUE.equals treats a null setting as off. Both tables are always built, but if
        // either check fails only the productive table is added as a tab and the tab headers are
        // removed.
        boolean showTender = rightDependant.isWritable("showTender");
        boolean useTender = Boolean.TRUE.equals(settings.getUseProductTenderScenario());
        if (showTender && useTender) {
            tables.addView(productiveVariants, new TabButton(Words.Productive));
            tables.addView(tenderVariants, new TabButton(Words.Tender));
        } else {
            tables.addView(productiveVariants, new TabButton(Words.Productive));
            tables.removeHeaders();
        }
        setCustomLayouter(new Layout());
        addToView(tables);
    }

    public Table2 getProductivePanel() {
        return productiveVariants;
    }

    public Table2 getTenderPanel() {
        return tenderVariants;
    }

    public Table2 getSelectedPanel() {
        return tables.getSelectedView();
    }

    /**
     * Builds one variant table. The productive flag is captured by the model filter and passed to
     * getTableRow, so subclasses can build different rows for each tab.
     */
    private Table2 createVariantTable(boolean productive) {
        Table2 table = new Table2(false, "", false, false);
        table.setRequestFocusOnAdd(true);
        table.setComparator(ComparatorRegistry.getComparator(TableRowDateSorter.class));
        table.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                editor.revalidate();
            }

            @Override
            public void addButtonPressed(int arg0, int arg1, Button arg2) {
                editor.revalidate();
            }
        });
        Table2Model tModel = new Table2Model(getColumns(table), true) {
            @Override
            public boolean checkIfIsToAdd(Node node) {
                // A variant goes to the productive table only when its tenderVariant child holds
                // FALSE, and to the tender table only when it holds TRUE. A missing child or a
                // null value puts it in neither table. For example, a node with tenderVariant TRUE
                // is rejected here when productive is true and accepted when it is false.
                Node tenderNode = getTenderNode(node);
                if (tenderNode != null) {
                    if (productive) {
                        if (Boolean.FALSE.equals(tenderNode.getValue())) {
                            return true;
                        }
                    } else {
                        if (Boolean.TRUE.equals(tenderNode.getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            };

        };
        // Row panels come from the subclass, told which table they belong to, and then get the ONE
        // control skin.
        tModel.setViewFactory(model -> {
            Table2RowPanel rowPanel = getTableRow(model, productive);
            rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            return rowPanel;
        });
        table.setModel(tModel);
        // The panel listens to both tables, so tableRowSelected receives selections from either
        // tab.
        table.getModel().addTableSelectionListener(this);
        addToView(table);
        return table;
    }

    /**
     * checkIfIsToAdd treats a null result here as a variant that belongs to neither table.
     */
    private Node getTenderNode(Node node) {
        return node.getChildNamed(ProductVariantLight_.tenderVariant);
    }

    public abstract List<TableColumnInfo> getColumns(Table2 table);

    @Override
    public abstract List<ScreenValidationObject> validateParagraph();

    public abstract Table2RowPanel getTableRow(Table2RowModel model, boolean productive);

    public abstract void reloadVariant(Node variant, Table2RowPanel rowPanel);

    @Override
    public List<Component> getFocusComponents() {
        List<Component> list = new ArrayList<Component>();
        // Only the tab container is offered as a focus component, not the two tables directly.
        CheckedListAdder.addToList(list, tables);
        return list;
    }

    @Override
    public void requestFocusInWindowNow() {
        tables.requestFocusInWindowNow();
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tables.setEnabled(enabled);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return; // double kill
        }
        super.kill();
        tables.kill();
        // Only the tab container reference is cleared. Its null value makes setNode skip both
        // tables afterwards.
        tables = null;
    }

    public abstract boolean isVariantParent(Node<?> node);

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        if (editor.getModel() == null || editor.getModel().getNode() == null) {
            return;
        }
        // Read once and passed to both tables. Each call may swap its own copy for the first
        // variant when the value is null.
        Node customerNumber = editor.getModel().getNode().getChildNamed("currentVariant");
        if (tables != null) {
            // Both tables are rebound, but only the table whose tab is selected gets a matching
            // row selected here. The hidden table gets no selection.
            setNodesToTables(productiveVariants, node, customerNumber, true,
                    tables.getSelectedView() == productiveVariants);
            setNodesToTables(tenderVariants, node, customerNumber, false, tables.getSelectedView() == tenderVariants);
        }
    }

    /**
     * customerNumber is a parameter copy, so replacing it with the first variant affects only this
     * call and not the other table's call.
     */
    private void setNodesToTables(Table2 table, Node<?> node, Node customerNumber, boolean productiveVariant,
            boolean select) {
        if (node != null && isVariantParent(node)) {
            editor.getModel().getNode().getChildNamed("variants").getAllChildAddEventsFor(null);
            if (table != null) {
                table.getModel().setNode(editor.getModel().getNode().getChildNamed("variants"));
                // The fallback is the first child of "variants", which may belong to the other
                // table. In that case no row here matches and nothing is selected.
                if (customerNumber.getValue() == null) {
                    customerNumber = editor.getModel().getNode().getChildNamed("variants")
                            .getChildAt(0);
                }
                if (select) {
                    for (Table2RowPanel row : table.getRows()) {
                        // Rows are matched by equals on node values, so every row whose value
                        // equals the target's is selected.
                        if (row.getModel().getNode().getValue().equals(customerNumber.getValue())) {
                            table.getModel().selectRow(row, true, false, 3);
                        }
                    }
                }
                // Reapplies the comparator order after rebinding, whether or not a row was
                // selected.
                table.updateOrder();
            }
        }
    }

    public abstract Class getCommittingClass(Node<?> node);

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container target) {
            // Asks for no width of its own and a fixed height of 2 × 90 = 180 pixels.
            return new Dimension(0, (2) * 90);
        }

        @Override
        public void layoutContainer(Container target) {
            tables.setLocation(0, 0);
            // The tab container fills the panel except for one pixel of height. A 400×200 panel
            // gives a 400×199 container.
            tables.setSize(target.getWidth(), target.getHeight() - 1);
        }
    }

    @Override
    public void tableRowSelected(Table2 table, Table2RowPanel row) {
        if (row == null) {
            return;
        }
        // The old variant is committed with the class the subclass picks for it before the new row
        // takes over, even when the new row comes from the other tab.
        if (selectedPanel != null) {
            selectedPanel.getModel().getNode().commitThis(getCommittingClass(selectedPanel.getModel().getNode()));
        }
        this.selectedPanel = row;
        Node node = row.getModel().getNode();
        reloadVariant(node, row);
    }

    /**
     * Gives the variant node to every other paragraph of the editor, skipping this one, then ends
     * the committing animation and re-enables the editor. The row argument is not read here.
     */
    public void updatePanels(Node<?> node, Table2RowPanel e) {
        for (DetailsEditorParagraph paragraph : editor.getParagraphs()) {
            if (!paragraph.equals(this)) {
                paragraph.setNode(node);
            }
        }
        editor.hideCommittingAnimation();
        editor.setEnabled(true);
    }

}
