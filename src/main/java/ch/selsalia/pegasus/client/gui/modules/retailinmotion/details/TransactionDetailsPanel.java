/*
 * Shows the transactions child of an import node as a table in a details panel, where each row
 * edits or displays one transaction node. getColumns defines twelve columns, generateView builds a
 * TableRowImpl for every row model, and that row's Layout places twelve components using the
 * column widths held by the parent table model. getObject4Column returns each row node's raw value
 * under the same column index. Column index order must therefore stay identical across getColumns,
 * layoutContainer and getObject4Column. The inherited table, editor and provider are shared by the
 * panel and its rows.
 */
package ch.selsalia.pegasus.client.gui.modules.retailinmotion.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details paragraph whose table is bound to the transactions child of the edited node, not to that
 * node itself.
 */
public class TransactionDetailsPanel extends TableDetailsPanel<RetailInMotionDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param editor
     * @param provider
     */
    public TransactionDetailsPanel(final RowEditor<RetailInMotionDataImportLight> editor,
            final RDProvider provider) {
        // The base constructor runs first, so the inherited fields are already set when the title
        // is applied.
        super(editor, provider);
        this.setTitleText(Words.Transactions);
    }

    @Override
    public void setNode(final Node<?> node) {
        // Rebinds the table to the transactions child of the given node, not to the node itself.
        // Each child of that node then becomes one row.
        this.table.getModel().setNode(node.getChildNamed(RetailInMotionDataImportComplete_.transactions));
    }

    @Override
    public void resetParagraph() {
        // Reads the node back from the editor's model rather than from the last node passed to
        // setNode. A reset therefore shows the transactions currently held by the editor.
        this.table.getModel().setNode(this.editor.getModel().getNode()
                .getChildNamed(RetailInMotionDataImportComplete_.transactions));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // A new empty list is returned on every call, so this paragraph never reports validation
        // problems for its rows.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        // The list position of each entry is its column index. The row layout reads widths by this
        // index, and getObject4Column returns values by it.
        final List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        // The first two columns hold the flight and product search fields. Every other fixed
        // column passes one width value three times.
        headers.add(new TableColumnInfo(0, 0, Words.Flight, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.Product, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.Flight, null, null, null, "", 100, 100, 100));
        // The date columns are sized from the date chooser's preferred width less 15. Both the STD
        // column and the transaction date column reuse this value.
        int dw = DateTimeChooser.getPreferredWidth(this) - 15;
        headers.add(new TableColumnInfo(0, 0, Words.Std, null, null, null, "", dw, dw, dw));
        headers.add(new TableColumnInfo(0, 0, Words.Equipment, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.TransactionDate, null, null, null, "", dw, dw, dw));
        headers.add(new TableColumnInfo(0, 0, Words.TransactionType, null, null, null, "", 40, 40, 40));
        headers.add(new TableColumnInfo(0, 0, Words.ProductNumber, null, null, null, "", 75, 75, 75));
        headers.add(new TableColumnInfo(0, 0, Words.ProductName, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.ProductSupplierNumber, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0, 0, Words.Amount, null, null, null, "", 50, 50, 50));
        // The checkbox column is the checkbox width plus padding on both sides. The layout later
        // subtracts twice the padding, so the box gets its preferred width. For example, a 16
        // pixel box with 4 pixel padding gives a 24 wide column and a 16 wide box.
        dw = CheckBox.getPreferredWidth() + this.table.getCellPadding() * 2;
        headers.add(new TableColumnInfo(0, 0, Words.Corrected, null, null, null, "", dw, dw, dw));
        // Only the two search columns get a nonzero expand weight of 0.5 each. Every later column
        // is explicitly set to 0.
        headers.get(0).setxExpand(0.5);
        headers.get(1).setxExpand(0.5);
        headers.get(2).setxExpand(0d);
        headers.get(3).setxExpand(0d);
        headers.get(4).setxExpand(0d);
        headers.get(5).setxExpand(0d);
        headers.get(6).setxExpand(0d);
        headers.get(7).setxExpand(0d);
        headers.get(8).setxExpand(0d);
        headers.get(9).setxExpand(0d);
        headers.get(10).setxExpand(0d);
        headers.get(11).setxExpand(0d);
        return headers;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setDontUseScrollBar(15);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
    }

    @Override
    public void childRemoved() {
        // After a transaction row is removed, the whole editor is revalidated so its layout is
        // recomputed for the smaller table.
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        // Every row, including the one created when isHeader is true, gets the same TableRowImpl.
        // Its components are bound to that row model's node.
        final Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    /**
     * One table row bound to a single transaction node. Its fields are created once in the
     * constructor and positioned by the inner Layout.
     */
    private class TableRowImpl extends Table2RowPanel {
        private static final long serialVersionUID = 1L;

        /**
         * The two search fields are the only inputs that setEnabled can leave enabled, and the
         * only entries in getFocusComponents.
         */
        private SearchTextField2<FlightLight> flightSearch;
        private SearchTextField2<ProductComplete> productSearch;

        /**
         * Labels that display child values of the row node, some through a registered converter.
         * The checkbox is bound to the corrected child.
         */
        private TextLabel flight;
        private TextLabel std;
        private TextLabel equipment;
        private TextLabel transactionDate;
        private TextLabel transactionType;
        private TextLabel productNo;
        private TextLabel productName;
        private TextLabel productSupplierNumber;
        private TextLabel amount;
        private CheckBox corrected;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            // Each search field is bound to its own child of the row node, with true passed to the
            // factory.
            this.flightSearch = SearchTextField2Factory
                    .getFlightSearchField(true, m.getNode().getChildNamed(
                            RetailInMotionTransactionDataComplete_.flight));
            this.productSearch = SearchTextField2Factory
                    .getProductSearchField(true, m.getNode().getChildNamed(
                            RetailInMotionTransactionDataComplete_.product));
            // The flight search also receives the flightStd child. The std label further down
            // shows that same node.
            this.flightSearch.setAdditionalSearchField(m.getNode().getChildNamed(
                    RetailInMotionTransactionDataComplete_.flightStd));
            this.flight = new TextLabel(m.getNode().getChildNamed(
                    RetailInMotionTransactionDataComplete_.flightCode));
            // Date-time values go through the registry's DateTimeConverter, the equipment id
            // through StringConverter and the amount through IntegerConverter. Labels created
            // without a converter use TextLabel's single-argument constructor.
            this.std = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightStd),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            this.equipment = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.equipmentId),
                    ConverterRegistry.getConverter(StringConverter.class));
            this.transactionDate = new TextLabel(m.getNode().getChildNamed(
                    RetailInMotionTransactionDataComplete_.transactionTimestamp),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            this.transactionType = new TextLabel(m.getNode().getChildNamed(
                    RetailInMotionTransactionDataComplete_.transactionType));
            this.productNo = new TextLabel(m.getNode().getChildNamed(
                    RetailInMotionTransactionDataComplete_.productNumber));
            this.productName = new TextLabel(m.getNode().getChildNamed(
                    RetailInMotionTransactionDataComplete_.productName));
            this.productSupplierNumber = new TextLabel(m.getNode().getChildNamed(
                    RetailInMotionTransactionDataComplete_.productSupplierNumber));
            this.amount = new TextLabel(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.amount),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            this.corrected = new CheckBox(m.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.corrected));

            // The add order below does not decide placement, because Layout positions every
            // component through its own field.
            this.setLayout(new Layout());
            this.add(this.flightSearch);
            this.add(this.productSearch);
            this.add(this.flight);
            this.add(this.std);
            this.add(this.equipment);
            this.add(this.transactionDate);
            this.add(this.transactionType);
            this.add(this.productNo);
            this.add(this.productName);
            this.add(this.productSupplierNumber);
            this.add(this.amount);
            this.add(this.corrected);
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // The base class is applied first. The checks after it can only disable further, never
            // re-enable.
            super.setEnabled(isEnabled);
            // When the provider reports the flight child as not writable, the flight search stays
            // disabled even if isEnabled is true.
            if (!TransactionDetailsPanel.this.provider
                    .isWritable(RetailInMotionTransactionDataComplete_.flight)) {
                this.flightSearch.setEnabled(false);
            }
            if (!TransactionDetailsPanel.this.provider
                    .isWritable(RetailInMotionTransactionDataComplete_.product)) {
                this.productSearch.setEnabled(false);
            }
            // The corrected checkbox is disabled on every call, whatever isEnabled is, so it only
            // displays the node's value.
            this.corrected.setEnabled(false);
        }

        @Override
        public java.util.List<Component> getFocusComponents() {
            // Only the two search fields are collected. The labels and the always disabled
            // checkbox are left out of the row's focus list.
            final List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.flightSearch);
            CheckedListAdder.addToList(a, this.productSearch);
            return a;
        }

        @Override
        public Object getObject4Column(final int column) {
            // The case numbers follow the column order from getColumns. Reordering columns there
            // requires the same change here and in layoutContainer.
            switch (column) {
            case 0:
                // Columns 0 and 1 return the values of the flight and product nodes, which the
                // search fields are bound to, not the displayed text.
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flight).getValue();
            case 1:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.product).getValue();
            case 2:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightCode).getValue();
            case 3:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.flightStd)
                        .getValue();
            case 4:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.equipmentId)
                        .getValue();
            case 5:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionTimestamp)
                        .getValue();
            case 6:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.transactionType)
                        .getValue();
            case 7:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productNumber)
                        .getValue();
            case 8:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productName)
                        .getValue();
            case 9:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.productSupplierNumber)
                        .getValue();
            case 10:
                return this.model.getNode().getChildNamed(RetailInMotionTransactionDataComplete_.amount).getValue();
            // The corrected column returns null, the same as any index outside 0 to 11.
            case 11:
                return null;
            default:
                return null;
            }
        }

        /**
         * Places each row component inside the horizontal span of its column and centres it
         * vertically in the row.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // The width is 0 because the horizontal extent comes from the column widths. Only
                // the row height is requested.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // The widths come from the parent table model on every layout pass, so the row
                // follows any change in column widths.
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                // currentX is the left edge of the current column. It grows by each column's full
                // width, and padding is added only when a component is placed.
                int currentX = 0;
                // The vertical position is half the space left over after the component's
                // preferred height. For example, a 24 high row and an 18 high field give y = 3.
                TableRowImpl.this.flightSearch.setLocation(TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.flightSearch.getPreferredSize().getHeight()) / 2D));
                // The component fills its column less padding on both sides. For example, a 100
                // wide column with 4 padding gives a 92 wide field starting at x = 4.
                TableRowImpl.this.flightSearch.setSize(
                        w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.flightSearch.getPreferredSize().getHeight());
                // After the first column currentX is 100 in the example above. The product search
                // then starts at 104, and every later column repeats this step.
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.productSearch.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.productSearch.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.productSearch.setSize(
                        w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.productSearch.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);
                TableRowImpl.this.flight.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.flight.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.flight.setSize(w - (2 * TableRowImpl.this.getCellPadding()), (int) TableRowImpl.this.flight.getPreferredSize()
                        .getHeight());
                currentX += w;

                // The STD and transaction date columns receive the width derived from the date
                // chooser, so their labels are that width less twice the padding.
                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(3);
                TableRowImpl.this.std.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.std.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.std.setSize(w - (2 * TableRowImpl.this.getCellPadding()), (int) TableRowImpl.this.std.getPreferredSize()
                        .getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(4);
                TableRowImpl.this.equipment.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.equipment.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.equipment.setSize(w - (2 * TableRowImpl.this.getCellPadding()), (int) TableRowImpl.this.equipment
                        .getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(5);
                TableRowImpl.this.transactionDate
                        .setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.transactionDate
                                        .getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.transactionDate.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.transactionDate.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(6);
                TableRowImpl.this.transactionType
                        .setLocation(currentX + TableRowImpl.this.getCellPadding(),
                                (int) ((parent.getHeight() - TableRowImpl.this.transactionType
                                        .getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.transactionType.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.transactionType.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(7);
                TableRowImpl.this.productNo.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.productNo.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.productNo.setSize(w - (2 * TableRowImpl.this.getCellPadding()), (int) TableRowImpl.this.productNo
                        .getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(8);
                TableRowImpl.this.productName.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.productName
                                .getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.productName.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.productName.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(9);
                TableRowImpl.this.productSupplierNumber.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.productSupplierNumber.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.productSupplierNumber.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.productSupplierNumber.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(10);
                TableRowImpl.this.amount.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.amount.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.amount.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.amount.getPreferredSize().getHeight());
                currentX += w;

                // This is the last column, so currentX is not advanced afterwards. The checkbox
                // width works out to its preferred width because getColumns added the padding
                // back.
                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(11);
                TableRowImpl.this.corrected.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.corrected
                                .getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.corrected.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.corrected.getPreferredSize().getHeight());
            }

        }

    }

}
