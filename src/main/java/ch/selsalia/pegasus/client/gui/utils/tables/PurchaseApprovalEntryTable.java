/*
 * Shows and edits the purchase approval entries held as children of a bound node, one row per
 * entry. Each row edits the approval price and currency, the number of approvals needed, and the
 * approving users through a popup, and has a delete button. The add button builds a new entry with
 * defaults and inserts it as a child of the model's node. `setNode` must be called before adding,
 * because new rows attach to `getModel().getNode()`. Rows are built lazily by `createRow` through
 * the row factory passed to `Table2Model`.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultTablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class PurchaseApprovalEntryTable extends Table2 implements Nodable {

    private static final long serialVersionUID = 1L;

    public PurchaseApprovalEntryTable() {
        super(true, Words.Add, false, false, "Purchase Approval");

        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Revalidating after a child is removed lets the table lay out the remaining rows
                // again.
                PurchaseApprovalEntryTable.this.revalidate();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void addButtonPressed(int x, int y, Button source) {
                // The system settings DTO comes from the affix node registered for
                // `SystemSettingsComplete`; its currency becomes the currency of the new entry's
                // price, whose amount starts at 0.0.
                SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                PurchaseApprovalEntryComplete entry = new PurchaseApprovalEntryComplete();
                entry.setApprovalPrice(new PriceComplete(settings.getCurrency(), 0.0d));
                // A new entry starts out needing one approval.
                entry.setApprovalCountNeeded(1);
                // Gives the new, not yet persisted DTO its own client-side id.
                entry.setClientOId(ADTO.getNextId());
                // Wraps the DTO in a node and attaches it under the table's model node, which the
                // table model shows as a new row.
                getModel().getNode()
                        .addChild(INodeCreator.getDefaultImpl().getNode4DTO(entry, true, false), 0L);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.User, null, null, null, "", 40, 40, 40));
        // Add a fixed column for the delete button
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // The first three columns share extra width in a 0.4/0.3/0.3 ratio, and the delete column
        // gets 0, so it never grows. The column order must match the order of `addLayoutComponent`
        // calls in `createRow`.
        columns.get(0).setxExpand(0.4d);
        columns.get(1).setxExpand(0.3d);
        columns.get(2).setxExpand(0.3d);
        columns.get(3).setxExpand(0.0d);

        setModel(new Table2Model(columns, m -> createRow(m)));
    }

    @Override
    public void setNode(Node<?> node) {
        getModel().setNode(node);
    }

    @Override
    public Node<?> getNode() {
        return getModel().getNode();
    }

    /**
     * Builds one row for the entry node in `m`. Each control is bound to a child node reached by a
     * field path, so edits go straight into that entry's DTO fields.
     */
    private Table2RowPanel createRow(Table2RowModel m) {
        // The combo box is bound to two paths under `approvalPrice`, the amount and the currency,
        // and `PRICE_DOUBLE` has it edit the amount as a double together with a currency.
        InputComboBox2 approvalPrice = new InputComboBox2(m.getNode().getChildNamed(
                new DtoField[]{PurchaseApprovalEntryComplete_.approvalPrice, PriceComplete_.price}),
                m.getNode().getChildNamed(
                        new DtoField[]{PurchaseApprovalEntryComplete_.approvalPrice, PriceComplete_.currency}),
                InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        TextField approvalCount = new TextField(m.getNode().getChildNamed(PurchaseApprovalEntryComplete_.approvalCountNeeded), TextFieldType.INT);
        EditButton approvalUsers = new EditButton();

        DeleteButton delete = new DeleteButton((source, x, y) -> {
            // Removes this entry's node from its parent, which is the model node it was added to,
            // so the row disappears.
            m.getNode().getParent().removeChild(m.getNode(), 0L);
        });

        approvalUsers.addButtonListener((source, x, y) -> {
            // The popup hosts a `UserSearchTable` whose model node is this entry's `approvalUsers`
            // child. Its close callback is empty and nothing is copied back, so any change must
            // land directly in that child node.
            InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
            pop.setAttributes(this, true, true, Words.User);
            UserSearchTable userSearchTable = new UserSearchTable();
            userSearchTable.getModel()
                    .setNode(m.getNode().getChildNamed(PurchaseApprovalEntryComplete_.approvalUsers));
            DefaultTablePopupInsert<UserSearchTable> view = new DefaultTablePopupInsert<>(userSearchTable);
            pop.setView(view);
            pop.showPopUpWithinScreenMiddle(700, 300, (sourcefoo, args) -> {
            }, this, PopupType.NORMAL);
        });
        // Components are added in column order; only the delete button uses `FIX`, matching its
        // fixed-width column.
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.addLayoutComponent(approvalPrice, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(approvalCount, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(approvalUsers, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(delete, DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;
    }
}
