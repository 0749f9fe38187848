/*
 * Shows the variants of the edited record in one Table2 and keeps the rest of the details editor
 * in step with the chosen variant. Subclasses supply the columns, the row panels, the parent check
 * and the committing class, and the constructor wires these into the table model. When a node is
 * set, the table is bound to the editor node's "variants" child, and the row matching
 * "currentVariant" is selected. Selecting a row first commits the previously selected variant. It
 * then hands the new one to reloadVariant, after which updatePanels can push it to the other
 * paragraphs.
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class AVariantDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> implements
        Table2RowSelectionListener {

    private static final long serialVersionUID = 1L;
    protected Table2 table;
    /**
     * Row whose variant is currently loaded. It is kept when a null selection arrives and is
     * committed before the next row replaces it.
     */
    protected Table2RowPanel selectedPanel;

    public AVariantDetailsPanel(RowEditor editor, RDProvider rightDependant) {
        super(editor, rightDependant, true, true);
        setTitleText(Words.Variants);
        this.table = new Table2(false, "", false, false);
        table.setComparator(ComparatorRegistry.getComparator(TableRowDateSorter.class));
        // Removing a row or pressing add makes the whole editor revalidate, so it lays itself out
        // again after the row count changes.
        table.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                AVariantDetailsPanel.this.editor.revalidate();
            }

            @Override
            public void addButtonPressed(int arg0, int arg1, Button arg2) {
                AVariantDetailsPanel.this.editor.revalidate();
            }
        });
        // Each row panel comes from the subclass and then gets the ONE control skin, so every row
        // uses the same controls.
        table.setModel(new Table2Model(getColumns(), model -> {
            Table2RowPanel rowPanel = getTableRow(model);
            rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            return rowPanel;
        }));
        setCustomLayouter(new Layout());
        // The panel listens to its own table, so selections arrive in tableRowSelected.
        table.getModel().addTableSelectionListener(this);
        addToView(table);
    }

    public abstract List<TableColumnInfo> getColumns();

    @Override
    public abstract List<ScreenValidationObject> validateParagraph();

    public abstract Table2RowPanel getTableRow(Table2RowModel model);

    public abstract void reloadVariant(Node variant, Table2RowPanel rowPanel);

    @Override
    public List<Component> getFocusComponents() {
        List<Component> list = new ArrayList<Component>();
        CheckedListAdder.addToList(list, table);
        return list;
    }

    @Override
    public void requestFocusInWindowNow() {
        table.requestFocusInWindowNow();
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The table component always stays enabled. Only editing and the add button follow the
        // flag.
        table.setEnabled(true);
        table.setEditable(enabled);
        table.enableAddButton(enabled);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return; // double kill
        }
        super.kill();
        table.kill();
        // The reference is cleared after kill, and setNode checks it for null, so a later call
        // skips the table work.
        table = null;
    }

    public abstract boolean isVariantParent(Node<?> node);

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Without an editor model node there are no variants to read, so the call ends after the
        // base setNode.
        if (editor == null || editor.getModel() == null || editor.getModel().getNode() == null) {
            return;
        }
        Node customerNumber = editor.getModel().getNode().getChildNamed("currentVariant");
        if (node != null && isVariantParent(node)) {
            Node variants = editor.getModel().getNode().getChildNamed("variants");
            if (variants == null) {
                return;
            }
            editor.getModel().getNode().getChildNamed("variants").getAllChildAddEventsFor(null);
            if (table != null) {
                table.getModel().setNode(editor.getModel().getNode().getChildNamed("variants"));
                // With no current variant recorded, the first child of "variants" becomes the
                // target, so a record without one opens with its first variant selected.
                if (customerNumber.getValue() == null) {
                    customerNumber = editor.getModel().getNode().getChildNamed("variants")
                            .getChildAt(0);
                }
                // Rows are matched by equals on their node values, so every row whose value equals
                // the target's is selected.
                for (Table2RowPanel row : table.getRows()) {
                    if (row.getModel().getNode().getValue().equals(customerNumber.getValue())) {
                        table.getModel().selectRow(row, true, false, 3);
                    }
                }
                // Reapplies the comparator order set in the constructor after the table was
                // rebound.
                table.updateOrder();
            }
        }
    }

    public abstract Class getCommittingClass(Node<?> node);

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container target) {
            // Asks for no width of its own and a fixed height of 2 × 90 = 180 pixels, leaving the
            // width to the parent.
            return new Dimension(0, (2) * 90);
        }

        @Override
        public void layoutContainer(Container target) {
            table.setLocation(0, 0);
            // The table fills the container except for one pixel of height. A 400×200 container
            // gives a 400×199 table.
            table.setSize(target.getWidth(), target.getHeight() - 1);
        }
    }

    @Override
    public void tableRowSelected(Table2 table, Table2RowPanel row) {
        if (row == null) {
            return;
        }
        if (selectedPanel != null) {
            // Before switching, the old variant is committed with the class the subclass picks for
            // its node. This means its edits are committed before the new variant is loaded.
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
