/*
 * Lists the data rows of one Sage import in a read-only table. setNode points the table model at
 * the import's data child. generateView builds a TableRowImpl for each row, which shows
 * description, account type, income and spent. getColumns defines four columns whose indices 0 to
 * 3 must match the order in which the row layout reads column widths. The table has no add button,
 * and the rows have no control skin.
 */
package ch.selsalia.pegasus.client.gui.modules.sageimport.details;

import ch.selsalia.pegasus.client.converter.SageAccountTypeConverter;
import ch.selsalia.pegasus.client.converter.SageImportDataPriceConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SageDataDetails extends TableDetailsPanel<SageImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * One table row, with four labels bound at construction to the children of the row's node.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel description;

        private TextLabel account;

        private TextLabel income;

        private TextLabel spent;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.description = new TextLabel(m.getNode().getChildNamed(SageImportDataComplete_.description));
            // Account type and both prices are shown through converters fetched from the registry,
            // not as raw values.
            this.account = new TextLabel(m.getNode().getChildNamed(SageImportDataComplete_.accountType),
                    ConverterRegistry.getConverter(SageAccountTypeConverter.class));
            this.income = new TextLabel(m.getNode().getChildNamed(SageImportDataComplete_.priceIn),
                    ConverterRegistry.getConverter(SageImportDataPriceConverter.class));
            this.spent = new TextLabel(m.getNode().getChildNamed(SageImportDataComplete_.priceOut),
                    ConverterRegistry.getConverter(SageImportDataPriceConverter.class));

            setLayout(new Layout());
            add(description);
            add(account);
            add(income);
            add(spent);

        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Walks the columns left to right, adding each column width to currentX. Each
                // label is inset by the cell padding on both sides and centred vertically. For
                // example, with column widths 100 and 80 and a padding of 3, description sits at x
                // 3 with width 94, and account at x 103 with width 74. With a row height of 30 and
                // a label height of 16, each label sits at y 7.
                int currentX = 0;
                int w;
                // Column indices here must match the order of the columns returned by getColumns.
                w = getModel().getParentModel().getColumnWidth(0);
                description.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - description.getPreferredSize().getHeight()) / 2d));
                description.setSize(w - 2 * getCellPadding(), (int) description.getPreferredSize().getHeight());
                currentX += w;

                w = getModel().getParentModel().getColumnWidth(1);
                account.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - account.getPreferredSize().getHeight()) / 2d));
                account.setSize(w - 2 * getCellPadding(), (int) account.getPreferredSize().getHeight());
                currentX += w;

                w = getModel().getParentModel().getColumnWidth(2);
                income.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - income.getPreferredSize().getHeight()) / 2d));
                income.setSize(w - 2 * getCellPadding(), (int) income.getPreferredSize().getHeight());
                currentX += w;

                w = getModel().getParentModel().getColumnWidth(3);
                spent.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - spent.getPreferredSize().getHeight()) / 2d));
                spent.setSize(w - 2 * getCellPadding(), (int) spent.getPreferredSize().getHeight());

            }

        }

    }

    public SageDataDetails(RowEditor<SageImportLight> editor, RDProvider provider) {
        super(editor, provider);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Description starts at 100 wide. The other columns are their base widths plus padding on
        // both sides, matching the insets used in the row layout.
        columns.add(new TableColumnInfo(Words.Description, 100));
        columns.add(new TableColumnInfo(Words.Account, TableColumnInfo.dateColumnWidth + 2 * table.getCellPadding()));
        columns.add(new TableColumnInfo(Words.Income, TableColumnInfo.priceColumnWidth + 2 * table.getCellPadding()));
        columns.add(new TableColumnInfo(Words.Spent, TableColumnInfo.priceColumnWidth + 2 * table.getCellPadding()));
        // Expansion weights are 0.5 for description and account and 0 for the two price columns.
        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        return columns;
    }

    @Override
    public void setNode(Node<?> node) {
        // Binds the table rows to the import's data child, one row per imported entry.
        table.getModel().setNode(node.getChildNamed(SageImportComplete_.data));
    }

    @Override
    public void configTable(Table2 table) {
        // No add button is shown, which keeps the table display-only.
        table.setUseAddButton(false);
        table.setDontUseScrollBar(15);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {

        // The header row gets the generic header panel. Data rows get TableRowImpl with no row
        // controls.
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        }
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
        return p;
    }

}
