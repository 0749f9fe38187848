/*
 * Edits a list of update configurations, where each row pairs a customer with an integer column
 * count and has a delete button. The caller passes in the text for the first column's header, and
 * the node passed to setNode supplies the rows. The add button creates an
 * UpdateConfigurationComplete with a fresh client id, turns it into a node with the default
 * INodeCreator and appends it to the model's node. createRow binds the row's editors to the
 * customer and columnCount children of each row node.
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
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.production_new.UpdateConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.UpdateConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CustomerUpdateColumnCountTable extends Table2 {
    private static final long serialVersionUID = 1L;

    /**
     * day is used only as the header text of the first column.
     */
    public CustomerUpdateColumnCountTable(final String day) {
        super(true, Words.Add, true, false, Words.Customers);
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                CustomerUpdateColumnCountTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                UpdateConfigurationComplete newDiscount = new UpdateConfigurationComplete();
                // The new configuration gets the next ADTO id as its client id before it is turned
                // into a node.
                newDiscount.setClientOId(ADTO.getNextId());
                Node<UpdateConfigurationComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(newDiscount,
                        false, false);
                // A null node from the creator means nothing is appended.
                if (node4DTO != null) {
                    CustomerUpdateColumnCountTable.this.getModel().getNode()
                            .addChild(node4DTO, 0l);
                }
            }
        });
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(day, null, null, null, "", 80, Integer.MAX_VALUE, 120));
        // The count column uses the shorter TableColumnInfo constructor, which takes a single size
        // of 120.
        columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 120));
        // Two cell paddings plus the medium delete button width; for example padding 4 and a
        // 24-pixel button give 32, used as all three sizes.
        final int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the customer column grows when there is extra width; count and delete keep their
        // sizes.
        columns.get(0).setxExpand(1.0f);
        columns.get(1).setxExpand(0.0f);
        columns.get(2).setxExpand(0.0f);
        this.setModel(new Table2Model(columns, (model) -> createRow(model)));
    }

    @SuppressWarnings("rawtypes")
    public void setNode(final Node customers) {
        this.getModel().setNode(customers);
    }

    private Table2RowPanel createRow(final Table2RowModel model) {
        final DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        // The customer search field is bound to the row node's customer child, so a selection is
        // stored on that configuration.
        row.addLayoutComponent(
                SearchTextField2Factory.getCustomerSearchField(true,
                        model.getNode().getChildNamed(UpdateConfigurationComplete_.customer)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // A TextField of type INT is bound to the columnCount child, so this column edits that
        // value directly.
        row.addLayoutComponent(
                new TextField(model.getNode().getChildNamed(UpdateConfigurationComplete_.columnCount),
                        TextFieldType.INT),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // The button is created empty and gets its listener afterwards; the listener removes this
        // row's node from its parent.
        DeleteButton delete = new DeleteButton();
        delete.addButtonListener((source, x, y) -> {
            model.getNode().getParent().removeChild(model.getNode(), 0l);
        });
        row.addLayoutComponent(delete, DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
