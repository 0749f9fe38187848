/*
 * Table inside the invoice breadcrumb that lists the items of an invoice: flights, trade goods,
 * requisition orders and purchase orders. The solar company flag picks the column set: Type, Name,
 * Legs, Date and a control column, or only Name, Date and the control column. getColumns, the
 * TableRowImpl constructor, getObject4Column and the row Layout must all follow that same column
 * order. Each row's delete button removes its item node from the parent list. The table has no add
 * button, no title and no total.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.LegListStringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InvoiceBreadCrumpComponentTable extends BreadCrumbComponentTable {

    private static final long serialVersionUID = 1L;

    /**
     * Read once when the table is built; getColumns reads the setting again on every call. A null
     * value counts as not solar.
     */
    private final boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class)
            .getValue().getCompany().getSolarCompanyType());

    public InvoiceBreadCrumpComponentTable(IDataHandler dataHandler, BreadCrumbPanel master) {
        super(dataHandler, master, null, "", null, null);
    }

    @Override
    public Converter getTotalConverter() {
        return null;
    }

    @Override
    public boolean hasTitle() {
        return false;
    }

    @Override
    public void setNode(Node node) {
        super.setNode(node);
    }

    @Override
    public void setTotalCostAlgorithm() {
        // empty on purpose
    }

    @Override
    public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean isHeader) {
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        }
        else {
            // Data rows are TableRowImpl rows with a single control, the delete button.
            Table2RowPanel row = new TableRowImpl(model);
            row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            return row;
        }
    }

    /**
     * One row per item node. Which fields are filled depends on the item type. destination stays
     * null for requisition and purchase orders and for solar flights, and typeSkin stays null for
     * solar flights.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private DefaultIconComponent_NEW typeSkin;

        private TextLabel name;

        private TextLabel destination;

        private TextLabel date;

        private DeleteButton moveInvoice;

        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);
            // Flight rows take their name from outboundCode and their date from sta.
            if (rowModel.getNode().getValue() instanceof FlightReference) {
                this.name = new TextLabel(this.model.getNode().getChildNamed("outboundCode"));
                this.date = new TextLabel(this.model.getNode().getChildNamed("sta"),
                        ConverterRegistry.getConverter(DateConverter.class));
                // Legs and the type icon are built only when the Type and Legs columns exist, that
                // is for non-solar companies.
                if (!InvoiceBreadCrumpComponentTable.this.isSolarCompany) {
                    this.destination = new TextLabel(this.model.getNode().getChildNamed(FlightLight_.legs),
                            ConverterRegistry.getConverter(LegListStringConverter.class));
                    this.typeSkin = new DefaultIconComponent_NEW(DefaultSkins.FlightIcon);
                }
            }
            else if (rowModel.getNode().getValue() instanceof TradeGoodsLight) {
                this.name = new TextLabel(this.model.getNode().getChildNamed("sellName"));
                this.date = new TextLabel(this.model.getNode().getChildNamed("sellDate"),
                        ConverterRegistry.getConverter(DateConverter.class));
                // An empty label keeps the Legs cell blank for trade goods.
                this.destination = new TextLabel("");
                this.typeSkin = new DefaultIconComponent_NEW(DefaultSkins.TradeGoodsIcon);
            }
            else if (rowModel.getNode().getValue() instanceof RequisitionOrderLight) {
                // Requisition and purchase order rows show their number as the name and build no
                // destination; later code checks destination for null because of this.
                this.typeSkin = new DefaultIconComponent_NEW(DefaultSkins.SubModuleRequisitionDeliverIcon);
                this.name = new TextLabel(this.model.getNode().getChildNamed(RequisitionOrderLight_.number),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                this.date = new TextLabel(this.model.getNode().getChildNamed(RequisitionOrderLight_.requiredOn),
                        ConverterRegistry.getConverter(DateConverter.class));
            }
            else if (rowModel.getNode().getValue() instanceof PurchaseOrderLight) {
                this.typeSkin = new DefaultIconComponent_NEW(DefaultSkins.SubModulePurchaseReceiveIcon);
                this.name = new TextLabel(this.model.getNode().getChildNamed(PurchaseOrderLight_.number),
                        ConverterRegistry.getConverter(IntegerConverter.class));
                this.date = new TextLabel(this.model.getNode().getChildNamed(PurchaseOrderLight_.orderDate),
                        ConverterRegistry.getConverter(DateConverter.class));
            }

            // Pressing this button removes the item from the invoice; see buttonPressed.
            this.moveInvoice = new DeleteButton();
            this.moveInvoice.addButtonListener(this);

            setLayout(new Layout());
            // Only the components whose columns exist are added, so the solar row holds the
            // button, name and date only.
            if (!InvoiceBreadCrumpComponentTable.this.isSolarCompany) {
                add(this.typeSkin);
                if (this.destination != null) {
                    add(this.destination);
                }
            }
            add(this.moveInvoice);
            add(this.name);
            add(this.date);
        }

        /**
         * {@inheritDoc}
         *
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // The guard is needed because typeSkin is never built for solar flight rows;
            // destination can be null in either case.
            if (!InvoiceBreadCrumpComponentTable.this.isSolarCompany) {
                this.typeSkin.kill();
                if (this.destination != null) {
                    this.destination.kill();
                }
            }
            this.moveInvoice.kill();
            this.name.kill();
            this.date.kill();
            // Fields are cleared only after all children are killed, since the kill calls above
            // need them.
            this.typeSkin = null;
            this.name = null;
            this.date = null;
            this.moveInvoice = null;
            this.destination = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            return null;
        }

        @Override
        public Object getObject4Column(int column) {
            if (!InvoiceBreadCrumpComponentTable.this.isSolarCompany) {
                switch (column) {
                case 0:
                    // The Type column returns a number, not an icon: 1 for flights and 2 for every
                    // other item type.
                    if (this.model.getNode().getValue() instanceof FlightReference) {
                        return 1;
                    }
                    else {
                        return 2;
                    }
                case 1:
                    return this.name.getText();
                case 2:
                    // requisition and purchase order rows have no destination
                    return this.destination != null ? this.destination.getText() : null;
                case 3:
                    return this.date.getText();
                }
            }
            else {
                // Without the Type and Legs columns the indexes move: 0 is the name and 1 is the
                // date.
                switch (column) {
                case 0:
                    return this.name.getText();
                case 1:
                    return this.date.getText();
                }
            }
            // The control column, and any index outside the set, gives null.
            return null;

        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            if (!InvoiceBreadCrumpComponentTable.this.isSolarCompany) {
                this.typeSkin.setEnabled(isEnabled);
                if (this.destination != null) {
                    this.destination.setEnabled(isEnabled);
                }
            }
            this.moveInvoice.setEnabled(isEnabled);
            this.name.setEnabled(isEnabled);
            this.date.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Walks the columns from left to right. currentX is the sum of the widths so far,
                // w is the width of the current column and index is the next column to read. For
                // non-solar widths 50, 80, L and D, the name starts at 50, destination at 130,
                // date at 130+L and the controls at 130+L+D, each one plus the cell padding.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int index = 1;
                if (!InvoiceBreadCrumpComponentTable.this.isSolarCompany) {
                    // The icon keeps its preferred size and is centred vertically; it is not
                    // stretched to the column.
                    TableRowImpl.this.typeSkin.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.typeSkin.getPreferredSize().getHeight())
                                    / 2.0));
                    TableRowImpl.this.typeSkin.setSize(TableRowImpl.this.typeSkin.getPreferredSize());
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                }
                TableRowImpl.this.name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2.0));
                // Labels fill their column minus the padding on both sides; for an 80-pixel column
                // with a padding of 4, the name is 72 wide.
                TableRowImpl.this.name.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.name.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                // The Legs column is stepped over even when destination is null, so the date still
                // lands in its own column.
                if (!InvoiceBreadCrumpComponentTable.this.isSolarCompany) {
                    if (TableRowImpl.this.destination != null) {
                        TableRowImpl.this.destination.setLocation(currentX + getCellPadding(),
                                (int) ((parent.getHeight()
                                        - TableRowImpl.this.destination.getPreferredSize().getHeight()) / 2.0));
                        TableRowImpl.this.destination.setSize(w - 2 * getCellPadding(),
                                (int) TableRowImpl.this.destination.getPreferredSize().getHeight());
                    }
                    currentX += w;
                    w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                }
                TableRowImpl.this.date.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.date.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.date.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
                // Records where the control column starts, which is the sum of all data column
                // widths.
                setControlsX(currentX);
                TableRowImpl.this.moveInvoice.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.moveInvoice.getPreferredSize().getHeight())
                                / 2.0));
                TableRowImpl.this.moveInvoice.setSize(TableRowImpl.this.moveInvoice.getPreferredSize());
            }
        }

        /**
         * {@inheritDoc}
         *
         * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
         * int, int)
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.moveInvoice) {
                // Removes the item's node from its parent, which is the invoice's item list, so
                // the row goes away with it.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
            }
        }
    }

    @Override
    public void addButtonPressed(int x, int y) {
        // nothing to do ...
    }

    @Override
    public void childRemoved() {
        // empty in this case
    }

    @Override
    public ArrayList<TableColumnInfo> getColumns(Node node) {

        ArrayList<TableColumnInfo> columns = new ArrayList<>();

        // Read again here rather than taken from the field; both come from the same system
        // settings.
        boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                .getCompany().getSolarCompanyType());

        if (!isSolarCompany) {
            columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 50, 50, 50));
        }
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 80, 80, 80));
        if (!isSolarCompany) {
            // The Legs column uses the shared legs width as each of its three width values; the
            // date column below does the same with the date-time width.
            columns.add(new TableColumnInfo(Words.Legs, null, null, null, "", TableColumnInfo.legsWidth,
                    TableColumnInfo.legsWidth, TableColumnInfo.legsWidth));
        }
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        // Control column width is twice the cell padding plus the arrow button width; for example,
        // a padding of 4 and a button 20 wide give 28.
        int tw = getTable().getCellPadding() * 2 + ArrowButton.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the Name column expands. Solar has three columns, at indexes 0 to 2, with Name at
        // 0; non-solar has five, with Name at 1.
        if (isSolarCompany) {
            columns.get(0).setxExpand(1);
            columns.get(1).setxExpand(0);
            columns.get(2).setxExpand(0);
        }
        else {
            columns.get(0).setxExpand(0);
            columns.get(1).setxExpand(1);
            columns.get(2).setxExpand(0);
            columns.get(3).setxExpand(0);
            columns.get(4).setxExpand(0);
        }

        return columns;
    }

    @Override
    public void kill() {
        super.kill();
    }

    @Override
    public boolean hasAddButton() {
        return false;
    }

    @Override
    public Converter<Object, String> getTitleConverter() {
        // The title text comes from InvoiceComponentTilteConverter in the converter registry.
        return ConverterRegistry.getConverter(InvoiceComponentTilteConverter.class);
    }

    @Override
    public int getSortingIndex() {
        return 0;
    }

}
