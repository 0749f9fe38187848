/*
 * Keeps an editable list of customers: each child of the node passed to setNode becomes one row
 * with a customer search field and a delete button. The constructor registers the add and remove
 * handlers, then builds the column definitions and a Table2Model that uses createRow as its row
 * factory. The add button puts the node from createNewNode into the model's node, and a row's
 * delete button removes that row's node from its parent. Both handlers work on the model's node,
 * so setNode has to be called before rows can be shown or added.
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
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchTable extends Table2 {
    private static final long serialVersionUID = 1L;

    public CustomerSearchTable(final String title) {
        this(title, true, true);
    }

    public CustomerSearchTable(final String title, final boolean hasButton, final boolean hasBackground) {
        super(hasButton, Words.Add, hasBackground, false, Words.Customers);
        // The handler is registered before the model exists, but it only reads getModel() when a
        // button is pressed.
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                CustomerSearchTable.this.revalidate();
                
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                // createNewNode is public and can be overridden, so a null result skips the add;
                // the version here always returns a new empty proxy node.
                final Node<CustomerLight> createNewNode = createNewNode();
                if (createNewNode != null) {
                    CustomerSearchTable.this.getModel().getNode().addChild(createNewNode, 0l);
                }
            }
        });
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(title, null, null, null, "", 0, 120, Integer.MAX_VALUE));
        // The delete column is as wide as the medium delete button plus padding on both sides;
        // with padding 4 and a 24-pixel button that is 2*4+24 = 32.
        final int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        // Passing tw for all three sizes gives this column the same width under every one of them.
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Only the search column takes extra width; the delete column stays at tw.
        columns.get(0).setxExpand(1.0f);
        columns.get(1).setxExpand(0.0f);
        this.setModel(new Table2Model(columns, (model) -> createRow(model)));
    }

    public Node<CustomerLight> createNewNode() {
        return new DTOProxyNode<CustomerLight>();
    }

    @SuppressWarnings("rawtypes")
    public void setNode(final Node customers) {
        this.getModel().setNode(customers);
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        final DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // The search field is bound to the row node itself, so picking a customer changes the list
        // entry directly; components are added in the same order as the columns.
        row.addLayoutComponent(
                SearchTextField2Factory.getCustomerSearchField(true, m.getNode()),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // Removes this row's node from its parent, which takes the entry out of the list the table
        // shows.
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            m.getNode().getParent().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
