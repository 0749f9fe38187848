/*
 * Shows the positions of a requisition order as an editable table and keeps the editor's save
 * button in step with how many positions exist. setNode binds the table model to the order node's
 * orderPositions child, so rows added by addButtonPressed go straight into that list. The
 * node-level childAdded and childRemoved callbacks recount the list through ensureAddButton. The
 * parameterless childRemoved renumbers sequence numbers from 0 and re-sorts the rows.
 * validateParagraph collects each row's input errors, demands at least one valid row with a
 * non-zero quantity, and always appends a warning that zero-amount articles will be dropped.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow;

import ch.selsalia.pegasus.client.comparators.DefaultIntegerTableRowComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreateOrderDetailsPanel extends TableDetailsPanel<RequisitionOrderLight> implements InnerPopUpListener2,
        NodeListener {

    private static final long serialVersionUID = 1L;

    public CreateOrderDetailsPanel(RowEditor<RequisitionOrderLight> editor, RDProvider provider) {
        super(editor, provider, true);
        setTitleText(Words.Positions);
        editor.enableSaveButton(false);
        setOpaque(false);
        addToView(table);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The guard lets setNode run before the table or its model exists, or with a null node; in
        // those cases only the superclass binding happens.
        if (table != null && table.getModel() != null && node != null) {
            table.getModel().setNode(node.getChildNamed(RequisitionOrderComplete_.orderPositions));
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // found turns true once any row both passes its own input checks and has a quantity amount
        // other than zero. With valid rows of amounts 0 and 5, found is true; a single row with
        // amount 5 but an input error leaves it false.
        boolean found = false;
        for (Table2RowPanel row : table.getRows()) {
            TableRowImpl rowPanel = (TableRowImpl) row;
            List<ScreenValidationObject> errors = rowPanel.validateInputs();
            if (errors == null || errors.isEmpty()) {
                if ((Long) rowPanel.getModel().getNode()
                        .getChildNamed(OrderPositionComplete_.quantity, StoreQuantityComplete_.amount).getValue() != 0) {
                    found = true;
                }
            }
            // Every row's errors are collected, whether or not that row counted towards found.
            validationObjects.addAll(rowPanel.validateInputs());
        }
        if (!found) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureAtLeastOnePositionHasAQuantityGreaterThanZero));
        }
        // This warning is added on every call, even when all rows have a quantity.
        validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                Words.AllArticleWithZeroAmountWillBeRemoved));
        return validationObjects;
    }

    private void clearRows() {
        // One timestamp is shared by all removals in this sweep.
        long currentId = System.currentTimeMillis();
        // A fail-safe iterator is needed because children are removed from the same node while it
        // is being walked.
        Iterator<Node> it = table.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node child = it.next();
            table.getModel().getNode().removeChild(child, currentId);
        }
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The amount and availability columns get the preferred width of a price-and-unit combo
        // box plus cell padding on both sides.
        int tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG)
                + 2 * table.getCellPadding();

        columns.add(new TableColumnInfo(0, 0, Words.NoNumber, "", null, null, "", 45, 45, 45));
        columns.add(new TableColumnInfo(0.5, 0, Words.Article, "", StringConverter.class, null, "", 30,
                Integer.MAX_VALUE, 30));
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        // The department column exists only when the view settings ask for article departments, so
        // every later column shifts by one position depending on that flag.
        if (Boolean.TRUE.equals(viewSettings.getShowArticleDepartments())) {
            columns.add(new TableColumnInfo(0, 0, Words.DeliverDepartment, "", null, null, "", 90, 90, 90));
        }
        columns.add(new TableColumnInfo(0, 0, Words.OrderAmount, "", StringConverter.class, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(0, 0, Words.Available, "", null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(0.5, 0, Words.ReceivingStore, "", StringConverter.class, null, "", 50, 50, 50));
        // tw is reused for the trailing unlabelled column, sized by the table's sortable-column
        // width.
        tw = TableColumnInfo.getSortableColumnWidth(table);
        columns.add(new TableColumnInfo(0, 0, Words.EmptyString, "", StringConverter.class, null, "", tw, tw, tw));
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        table.setDontUseScrollBar(15);
        table.setRequestFocusOnAdd(true);
        // The default integer row comparator decides row order whenever updateOrder is called, as
        // in childRemoved and allLoaded.
        table.setComparator(ComparatorRegistry.getComparator(DefaultIntegerTableRowComparator.class));
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // The new position gets a fresh client id, and its sequence number is the current row
        // count, so with three rows it becomes number 3 (counting from 0). Adding it to the
        // model's node, which setNode bound to orderPositions, is what makes the row appear.
        RequisitionOrderPositionComplete pos = new RequisitionOrderPositionComplete();
        pos.setClientOId(ADTO.getNextId());
        pos.setSequenceNumber(table.getRowCount());
        Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(pos, true, false);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        editor.enableSaveButton(true);
        editor.revalidate();
    }

    @Override
    public void childRemoved() {
        // Removing the last row disables saving; in every case the sequence numbers are rewritten
        // starting at 0 and the rows re-sorted.
        if (table.getRowCount() == 0) {
            editor.enableSaveButton(false);
        }
        table.writeNumber(RequisitionOrderPositionComplete_.sequenceNumber, 0);
        table.updateOrder();
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        TableRowImpl row = new TableRowImpl(model, provider);
        row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return row;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setEnabled(enabled);
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... args) {
        // A call with no extra arguments still receives an empty, non-null array and clears every
        // position; only an explicit null keeps them.
        if (args != null) {
            clearRows();
        }
    }

    private void ensureAddButton() {
        // The count comes from the editor's model rather than from the table, so it reflects the
        // order's positions directly.
        int childCount = editor.getModel().getNode().getChildNamed(RequisitionOrderComplete_.orderPositions)
                .getChildCount();
        if (childCount > 0) {
            editor.enableSaveButton(true);
        } else {
            editor.enableSaveButton(false);
        }
        editor.validate();
    }

    /**
     * Value changes are ignored; only single child additions and removals toggle the save button.
     */
    @Override
    public void valueChanged(Node<?> node) {
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
        ensureAddButton();
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
        ensureAddButton();
    }

    /**
     * Bulk additions reported here do not update the save button.
     */
    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

    /**
     * Re-sorts the rows once everything has been loaded.
     */
    public void allLoaded() {
        table.updateOrder();
    }

}
