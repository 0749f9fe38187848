/*
 * Edits a list of currency exchange rates that live as child nodes under the node passed to the
 * constructor. Each child becomes one row: a currency combo box, a numeric rate field and a delete
 * button, all bound to that child's own nodes. The add button appends a new exchange rate node
 * with a rate of 0.0, and the delete button removes the row's node from its parent. The model
 * calls createRow to build each row, and a row's editors are enabled only while the row is enabled
 * and the provider reports "exchangeRates" as writable.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CurrencyConverter;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CurrencyExchangeRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CurrencyExchangeRateComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class CurrencyExchangeRateEditTable extends Table2 {

    /**
     * Kept so each row can ask for the "exchangeRates" write right every time it is enabled or
     * disabled.
     */
    private final RDProvider provider;
    private final Node node;

    public CurrencyExchangeRateEditTable(RDProvider provider, Node node) {
        super(true, Words.TableAdd, false, false);
        this.provider = provider;
        this.node = node;
        setProvider(provider);
        setUseWriteAccessRight(true);

        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                CurrencyExchangeRateEditTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // The new entry gets a fresh client id so that unsaved entries can be told apart
                // before they have a server identity.
                CurrencyExchangeRateComplete e = new CurrencyExchangeRateComplete();
                e.setClientOId(ADTO.getNextId());
                // The rate starts at 0.0 instead of being left unset, so the number field in the
                // new row shows a value.
                e.setExchangeRate(0.0);
                Node n = INodeCreator.getDefaultImpl().getNode4DTO(e, true, false);
                // The node goes under the model's node, which is the constructor's node. The
                // current time in milliseconds is the second argument, whereas the sibling tables
                // pass 0.
                CurrencyExchangeRateEditTable.this.getModel().getNode().addChild(n, System.currentTimeMillis());
            }

        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The currency column is the only one with an unbounded width value and, below, a nonzero
        // expand weight, so it takes up all spare width.
        columns.add(new TableColumnInfo(Words.Currency, null, null, null, "", 40, Integer.MAX_VALUE, 40));
        columns.add(new TableColumnInfo(Words.ExchangeRate, null, null, null, "",
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth));
        // The delete column is exactly as wide as a small delete button plus padding on both
        // sides. For example, a padding of 4 and a 20-pixel button give 28, used for all three
        // widths so the column never resizes.
        int tw = getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // The expand weights are 1, 0 and 0, so all extra horizontal space goes to the currency
        // column.
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        setModel(new Table2Model(columns, (model) -> {
            return createRow(model);
        }));
        // This has to come after setModel; otherwise getModel() would not return the model built
        // just above.
        getModel().setNode(node);

    }

    /**
     * Every editor is bound directly to a child node of the row's node, so user edits write into
     * the DTO node tree without any extra copy step.
     */
    private Table2RowPanel createRow(Table2RowModel m) {
        ComboBox currency = new ComboBox(m.getNode()
                .getChildNamed(CurrencyExchangeRateComplete_.currency), NodeToolkit.getAffixList(CurrencyComplete.class),
                ConverterRegistry.getConverter(CurrencyConverter.class), true);
        TextField rate = new NumberTextField(m.getNode()
                .getChildNamed(CurrencyExchangeRateComplete_.exchangeRate), TextFieldType.DOUBLE);
        // Deleting removes this row's node from its parent list node; the current time is passed
        // as the second argument.
        DeleteButton delete = new DeleteButton((src, x, y) -> {
            m.getNode().getParent().removeChild(m.getNode(), System.currentTimeMillis());
        });
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {

            @Override
            public boolean isInnerComponent(Component c) {
                // Events on the row's own three editors count as inside the row.
                if (currency == c || rate == c || delete == c) {
                    return true;
                }
                // While the currency popup is open, the parent chain of c is walked upward. If any
                // ancestor is the popup, the component counts as part of this row, so clicks
                // inside the open list stay with the row.
                if (currency.getCurrentPopUp() != null) {
                    Component currentC = c;
                    while (currentC != null) {
                        if (currentC.equals(currency.getCurrentPopUp())) {
                            return true;
                        }
                        currentC = currentC.getParent();
                    }
                }
                return super.isInnerComponent(c);
            }

            @Override
            public Object getObject4Column(int column) {
                // Column 0 returns the currency value and column 1 the rate value. Column 2, the
                // delete column, and any other index return null.
                switch (column) {
                    case 0:
                        return getModel().getNode()
                                .getChildNamed(CurrencyExchangeRateComplete_.currency)
                                .getValue();
                    case 1:
                        return getModel().getNode()
                                .getChildNamed(CurrencyExchangeRateComplete_.exchangeRate)
                                .getValue();
                    default:
                        return null;
                }
            }

            @Override
            public void setEnabled(boolean isEnabled) {
                super.setEnabled(isEnabled);
                // The write right is read again on every call. For example, setEnabled(true) with
                // "exchangeRates" not writable still disables all three editors.
                boolean writable = CurrencyExchangeRateEditTable.this.provider.isWritable("exchangeRates");
                currency.setEnabled(isEnabled && writable);
                rate.setEnabled(isEnabled && writable);
                delete.setEnabled(isEnabled && writable);
            }

        };
        row.setControlIndex(1);
        // Components are added in column order (currency, rate, delete). Delete uses FIX to match
        // its fixed-width column.
        row.addLayoutComponent(currency, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(rate, DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(delete, DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }
}
