/*
 * Shows rows that each pick a tax rate from a combo box offered every TaxRateComplete known to
 * NodeToolkit, with a delete button per row. The add button inserts an empty proxy node, and the
 * model builds each row through createRow. Unlike the other tables here, this class never binds
 * the model's node itself and does nothing when a child is removed.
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
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class TaxRateSearchTable extends Table2 {

    public TaxRateSearchTable(String columnTitle) {
        // The table title is always Words.TaxeRate; columnTitle only names the first column.
        super(true, Words.Add, true, true, Words.TaxeRate);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // Passes the current time as addChild's second argument, where the other tables
                // pass 0.
                getModel().getNode().addChild(new DTOProxyNode(), System.currentTimeMillis());
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Declared at 40 for all three sizes, but an expand of 1.0 lets this column take the
        // remaining width.
        columns.add(new TableColumnInfo(columnTitle, null, null, null, "", 40, 40, 40));
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0);
        setModel(new Table2Model(columns, (m) -> {
            return createRow(m);
        }));
    }


    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        // The combo box is bound directly to the row's node. Its choices come from the affix list
        // for TaxRateComplete, and they are rendered through TaxRateConverter.
        row.addLayoutComponent(
                new ComboBox(m.getNode(), NodeToolkit.getAffixList(TaxRateComplete.class),
                        ConverterRegistry.getConverter(TaxRateConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // Removal also passes the current time, which matches how rows are added.
            m.getNode().getParent().removeChild(m.getNode(), System.currentTimeMillis());
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
