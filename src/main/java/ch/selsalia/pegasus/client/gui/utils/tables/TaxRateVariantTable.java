/*
 * Edits tax rate variants, each one a tax rate together with a validity period. Every row holds a
 * tax rate combo box, from and to date choosers, and a delete button. The add button builds a new
 * variant with a client id and a period whose start and end are both set from the current clock,
 * wraps it in a node, appends it to the list node bound by setNode, and revalidates the parent.
 * createRow binds each control to a child node of the row's node, following a field path into the
 * nested period for the dates.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.TaxRate2Converter;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class TaxRateVariantTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public TaxRateVariantTable() {
        super(true, Words.Add, true, true, Words.DefaultRetailTax);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                getParent().revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                TaxRateVariantComplete variantComplete = new TaxRateVariantComplete();
                variantComplete.setClientOId(ADTO.getNextId());
                // A period object is always attached here, so the date choosers in createRow have
                // a validityPeriod to walk into.
                variantComplete.setValidityPeriod(new PeriodComplete());
                // Start and end both come from the current clock, so a new variant covers
                // essentially no time until the user edits it.
                variantComplete.getValidityPeriod().setStartDate(new Date(System.currentTimeMillis()));
                variantComplete.getValidityPeriod().setEndDate(new Date(System.currentTimeMillis()));
                Node<TaxRateVariantComplete> node =
                        INodeCreator.getDefaultImpl().getNode4DTO(variantComplete, false, false);
                getModel().getNode().addChild(node, 0l);
                // Revalidates the enclosing container so it makes room for the new row.
                getParent().revalidate();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.TaxRate, null, null, null, "", 10, Integer.MAX_VALUE, 10));
        // Each date column is fixed at twice TableColumnInfo.dateColumnWidth; if that width were
        // 80, the column would be 160.
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", TableColumnInfo.dateColumnWidth * 2,
                TableColumnInfo.dateColumnWidth * 2, TableColumnInfo.dateColumnWidth * 2));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", TableColumnInfo.dateColumnWidth * 2,
                TableColumnInfo.dateColumnWidth * 2, TableColumnInfo.dateColumnWidth * 2));
        // The delete column's width is the medium delete button's width plus padding on both
        // sides.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        setModel(new Table2Model(columns, (m) -> {
            return createRow(m);
        }));
    }

    public void setNode(Node<List<TaxRateVariantComplete>> node) {
        getModel().setNode(node);
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
        row.setControlIndex(2);
        // Binds to the variant's taxRate child node and renders the choices through
        // TaxRate2Converter, unlike the TaxRateConverter used by TaxRateSearchTable.
        row.addLayoutComponent(
                new ComboBox(m.getNode().getChildNamed(TaxRateVariantComplete_.taxRate),
                        NodeToolkit.getAffixList(TaxRateComplete.class),
                        ConverterRegistry.getConverter(TaxRate2Converter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        // The field path first steps into validityPeriod and then into startDate, so this chooser
        // edits the nested period's start; the next chooser edits endDate the same way.
        row.addLayoutComponent(
                new DateChooser(m.getNode().getChildNamed(new DtoField[]{TaxRateVariantComplete_.validityPeriod,
                        PeriodComplete_.startDate})),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new DateChooser(m.getNode().getChildNamed(new DtoField[]{TaxRateVariantComplete_.validityPeriod,
                        PeriodComplete_.endDate})),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(new DeleteButton((source, x, y) -> {
            // Removes the row node from the table's root node, so this assumes each variant node
            // is a direct child of that node.
            getModel().getNode().removeChild(m.getNode(), 0l);
        }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        return row;
    }

}
