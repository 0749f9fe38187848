/*
 * Edits a list of per-customer prices for a product. Each entry is a child of the node given to
 * setNode and is shown as a row with a customer search field, a price input and a delete button.
 * New entries start with a price of 0.0 in the currency taken from the system settings and are
 * appended only when node creation returns a node. The price input binds two nested nodes of the
 * entry: the amount and the currency of its price.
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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class CustomerPriceTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public CustomerPriceTable() {
        super(true, Words.Add, true, false, Words.Customers);

        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                CustomerPriceTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {

                ProductCustomerPriceComplete newPrice = new ProductCustomerPriceComplete();
                // Reads the system settings value held under the SystemSettingsComplete affix; the
                // cast is needed to reach getCurrency. The code assumes this value is present when
                // the button is pressed.
                SystemSettingsComplete settingsComplete =
                    NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                // The default price is 0.0 in the system settings currency, so the price input
                // starts with both an amount and a currency.
                newPrice.setPrice(new PriceComplete(settingsComplete.getCurrency(), 0.0));
                newPrice.setClientOId(ADTO.getNextId());

                Node<ProductCustomerPriceComplete> node4DTO = INodeCreator.getDefaultImpl().getNode4DTO(newPrice, false, false);

                if (node4DTO != null) {
                    CustomerPriceTable.this.getModel().getNode().addChild(node4DTO, 0l);
                }
            }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Customer column with width values 0, 120 and unbounded. With an expand weight of 1.0 and
        // the others at 0, it absorbs all spare width.
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 0, 120, Integer.MAX_VALUE));
        // The price column's width is InputComboBox2's preferred width for the argument 5 plus
        // padding on both sides, used for all three widths so the column stays fixed.
        int tw = 2 * this.getCellPadding() + InputComboBox2.getPreferredWidth(this, 5);
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", tw, tw, tw));
        tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);
        this.setModel(new Table2Model(columns, (model) -> {
            return CustomerPriceTable.this.createRow(model);
        }));

    }

    /**
     * Binds the table to the list node whose children become the rows; the add button appends new
     * prices to this node.
     */
    public void setNode(final Node customers) {
        this.getModel().setNode(customers);

    }

    private Table2RowPanel createRow(final Table2RowModel m) {

        SearchTextField2<CustomerLight> customerSearch =
            SearchTextField2Factory.getCustomerSearchField(true, m.getNode().getChildNamed(ProductCustomerPriceComplete_.customer));
        // Each DtoField array is a path from the row's node: price then amount for the value, and
        // price then currency for the unit. The price input edits both nested nodes of the entry's
        // PriceComplete as a PRICE_DOUBLE input.
        InputComboBox price = new InputComboBox(m.getNode().getChildNamed(new DtoField[]{ProductCustomerPriceComplete_.price, PriceComplete_.price}),
            m.getNode().getChildNamed(new DtoField[]{ProductCustomerPriceComplete_.price, PriceComplete_.currency}), InputComboBox.InputComboBoxType.PRICE_DOUBLE);

        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.addLayoutComponent(customerSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(price, DefaultTable2RowPanelLayout.LayoutType.FILL);

        row.addLayoutComponent(new DeleteButton((src, x, y) -> {
            // Removes this price entry's node from its parent list node, passing 0 as the second
            // argument.
            m.getNode().getParent().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);

        return row;

    }

}
