/*
 * Edits tax rates per customer as rows with a customer search field, a tax rate combo box and a
 * delete button. Each row comes from a child of the node passed to setNode, and createRow binds
 * the row's editors to named children of that row node. The add button builds a new
 * ProductCustomerTaxRatesComplete with a fresh client id, wraps it into a node through the default
 * INodeCreator and appends it to the model's node. A row's delete button removes the row's node
 * from its parent.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerTaxRatesComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerTaxRatesComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CustomerTaxRateTable extends Table2 {
    private static final long serialVersionUID = 1L;

    public CustomerTaxRateTable() {
        super(true, Words.Add, true, false, Words.Customers);
        this.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                CustomerTaxRateTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                ProductCustomerTaxRatesComplete newTaxRate = new ProductCustomerTaxRatesComplete();
                // The new entry gets the next id from ADTO as its client id before it is wrapped
                // into a node.
                newTaxRate.setClientOId(ADTO.getNextId());
                Node<ProductCustomerTaxRatesComplete> node4DTO = INodeCreator.getDefaultImpl()
                        .getNode4DTO(newTaxRate, false, false);
                // If the creator returns no node, nothing is appended and the table is left as it
                // was.
                if (node4DTO != null) {
                    CustomerTaxRateTable.this.getModel().getNode().addChild(
                            node4DTO, 0l);
                }
            }
        });
        final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Both data columns use the same sizes, and later they also get the same expand weight.
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 80, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.TaxRate, null, null, null, "", 80, Integer.MAX_VALUE, 120));
        // Same formula as the other tables: two cell paddings plus the medium delete button width,
        // used as all three sizes, so the column stays one fixed width.
        final int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The two data columns get equal expand weights, and the delete column gets zero.
        columns.get(0).setxExpand(0.5f);
        columns.get(1).setxExpand(0.5f);
        columns.get(2).setxExpand(0.0f);
        this.setModel(new Table2Model(columns, (model) -> createRow(model)));
    }

    @SuppressWarnings("rawtypes")
    public void setNode(final Node customers) {
        this.getModel().setNode(customers);
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        // The customer editor is bound to the child that ProductCustomerPriceComplete_.customer
        // names on the row node, not to the row node itself.
        final SearchTextField2<CustomerLight> customerSearch = SearchTextField2Factory.getCustomerSearchField(true, m
                .getNode().getChildNamed(ProductCustomerPriceComplete_.customer));
        // The options come from NodeToolkit's affix list for TaxRateComplete, are shown through
        // the registered TaxRateConverter, and the selection goes to the row's taxRate child.
        final ComboBox taxRateCombo = new ComboBox(m.getNode().getChildNamed(ProductCustomerTaxRatesComplete_.taxRate),
                NodeToolkit.getAffixList(TaxRateComplete.class), ConverterRegistry.getConverter(TaxRateConverter.class));
        // Both editors get their progress set to 1.0f before they are placed in the row.
        customerSearch.setProgress(1.0f);
        taxRateCombo.setProgress(1.0f);
        final DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // Components must follow column order (customer, tax rate, delete) so each one lands under
        // its header.
        row.addLayoutComponent(customerSearch, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(taxRateCombo, DefaultTable2RowPanelLayout.LayoutType.FILL);
        // Removes this row's entry from the parent list node.
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            m.getNode().getParent().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
