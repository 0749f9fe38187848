/*
 * Shows the pre-order records of an imported data set as a read-only table inside a details
 * screen, where only the local flight of each row can be edited. The panel binds the table model
 * to the import node's preOrders child, both when a node is set and when the paragraph is reset.
 * It also declares the eight columns with their widths and weights, and builds one TableRowImpl
 * per row. Each row reads its cells from the row node's children and lays them out at the column
 * widths held by the table's parent model. The column order in getColumns, getObject4Column and
 * Layout.layoutContainer must stay the same, since all three address cells by the index 0 to 7.
 */
package ch.selsalia.pegasus.client.gui.modules.tuifly.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyPreOrderDataComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details paragraph listing the pre-orders of one import; the rows come from the preOrders child
 * node, not from the light object itself.
 */
public class PreOrdersDetailsPanel extends TableDetailsPanel<TuiFlyDataImportLight> {
    private static final long serialVersionUID = 1L;

    /**
     * Creates the pre-orders panel.
     * 
     * @param editor
     *            the editor
     * @param provider
     *            the provider
     */
    public PreOrdersDetailsPanel(final RowEditor<TuiFlyDataImportLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.PRE_ORDERS);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The table shows the preOrders child of the given node, so the rows change whenever the
        // editor passes in a different import node.
        table.getModel().setNode(node.getChildNamed(TuiFlyDataImportComplete_.preOrders));
    }

    @Override
    public void resetParagraph() {
        // Rebinds the table to the preOrders child of the node the editor model currently holds,
        // using the same child as setNode.
        table.getModel().setNode(editor.getModel().getNode().getChildNamed(TuiFlyDataImportComplete_.preOrders));
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // No checks are made here, so this paragraph never adds a validation problem to the
        // screen.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        // The index of each column here is the index used by getObject4Column and by Layout, so
        // inserting or reordering a column means changing all three.
        List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
        headers.add(new TableColumnInfo(0.0, 0.0, Words.LOCAL_FLIGHT, null, null, null, "", 100, 100, 100));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.FLIGHT, null, null, null, "", 100, 100, 100));
        // Both date columns share the width derived from the date chooser's preferred width, so
        // they line up with the date field size.
        int dw = DateTimeChooser.getPreferredWidth(this) - 15;
        headers.add(new TableColumnInfo(0.0, 0.0, Words.LOCAL_STD, null, null, null, "", dw, dw, dw));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.STD, null, null, null, "", dw, dw, dw));
        int ap = TableColumnInfo.airportColumnWidth;
        headers.add(new TableColumnInfo(0.0, 0.0, Words.FROM, null, null, null, "", ap, ap, ap));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.TO, null, null, null, "", ap, ap, ap));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.SSR_NAME, null, null, null, "", 75, 75, 75));
        headers.add(new TableColumnInfo(0.0, 0.0, Words.WARNINGS, null, null, null, "", 75, 75, 75));

        // The four non-zero weights add up to 1.0 (0.25 + 0.25 + 0.2 + 0.3), so extra width goes
        // only to the flight, SSR and warnings columns. The date and airport columns keep their
        // fixed width.
        headers.get(0).setxExpand(0.25);
        headers.get(1).setxExpand(0.25);
        headers.get(2).setxExpand(0.0);
        headers.get(3).setxExpand(0.0);
        headers.get(4).setxExpand(0.0);
        headers.get(5).setxExpand(0.0);
        headers.get(6).setxExpand(0.2);
        headers.get(7).setxExpand(0.3);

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
        // Revalidating the editor lets its layout take up the space left by the removed row.
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        // Every row view is a TableRowImpl built from its row model, and each one gets the
        // single-control skin.
        Table2RowPanel panel = new TableRowImpl(model);
        panel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return panel;
    }

    /**
     * Table row showing one pre-order.
     */
    private class TableRowImpl extends Table2RowPanel {
        private static final long serialVersionUID = 1L;

        /**
         * The only editable cell, bound to the row node's flight child; every other cell is a
         * label.
         */
        private SearchTextField2<FlightLight> localFlight;
        private TextLabel flight;
        private TextLabel std;
        private TextLabel localStd;
        private TextLabel from;
        private TextLabel to;
        private TextLabel warnings;
        private TextLabel ssrName;

        /**
         * Creates the row.
         * 
         * @param rowModel
         *            the model
         */
        public TableRowImpl(final Table2RowModel rowModel) {
            super(rowModel);

            // The search field writes the chosen flight into the flight child, and uses flightStd
            // as an extra search criterion.
            localFlight = SearchTextField2Factory.getFlightSearchField(true, rowModel.getNode().getChildNamed(
                    TuiFlyPreOrderDataComplete_.flight));
            localFlight.setAdditionalSearchField(rowModel.getNode().getChildNamed(
                    TuiFlyPreOrderDataComplete_.flightStd));
            flight = new TextLabel(rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.flightNumber));
            // The departure time is read once, as a String, instead of passing the node as the
            // other labels do; a value of another type would make this cast fail.
            std = new TextLabel((String) rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.departureTime)
                    .getValue());
            localStd = new TextLabel(rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.flightStd),
                    ConverterRegistry.getConverter(DateTimeConverter.class));
            from = new TextLabel(rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.departure));
            to = new TextLabel(rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.destination));
            String warning = (String) rowModel.getNode().getChildNamed(
                    TuiFlyPreOrderDataComplete_.flightResolveWarning).getValue();

            // The warnings cell shows the first non-blank of the flight, leg and pax-class resolve
            // warnings. For example, if the flight warning is blank and the leg warning is set,
            // the leg warning is shown and the pax-class warning is not read.
            if (StringUtil.isBlank(warning)) {
                warning = (String) rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.legResolveWarning)
                        .getValue();
            }
            if (StringUtil.isBlank(warning)) {
                warning = (String) rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.paxClassResolveWarning)
                        .getValue();
            }
            warnings = new TextLabel(warning);

            ssrName = new TextLabel(rowModel.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.ssrName));

            // Add order does not set the on-screen order, since Layout places each cell explicitly
            // by its column index.
            setLayout(new Layout());
            add(localFlight);
            add(flight);
            add(std);
            add(localStd);
            add(ssrName);
            add(from);
            add(to);
            add(warnings);
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            // When the provider reports the flight as not writable, the flight field stays
            // disabled even after the row is enabled, so enabling a row never grants editing
            // without that right.
            if (!provider.isWritable(TuiFlyPreOrderDataComplete_.flight)) {
                localFlight.setEnabled(false);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusComponents = new ArrayList<Component>();
            // Only the flight search field takes part in focus traversal, because it is the only
            // input in the row.
            CheckedListAdder.addToList(focusComponents, localFlight);
            return focusComponents;
        }

        @Override
        public Object getObject4Column(final int column) {
            // Column 2 returns the flight STD and column 3 the departure time its label shows;
            // column 7 (warnings) has no value and falls to null.
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.flight).getValue();
                case 1:
                    return model.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.flightNumber).getValue();
                case 2:
                    return model.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.flightStd).getValue();
                case 3:
                    return model.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.departureTime).getValue();
                case 4:
                    return model.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.departure).getValue();
                case 5:
                    return model.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.destination).getValue();
                case 6:
                    return model.getNode().getChildNamed(TuiFlyPreOrderDataComplete_.ssrName).getValue();
                default:
                    return null;
            }
        }

        /**
         * Places the row cells side by side according to the column widths.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Width 0 leaves the row width to the table; only the height is fixed, at the
                // default row height.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Cells are placed left to right: each starts at the sum of the preceding column
                // widths plus the cell padding, and is as wide as its column minus twice the
                // padding. For example, with column widths 100 and 100 and a padding of 3, the
                // flight label lands at x 103 with width 94.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;

                // Each cell is centred vertically: its y is half of the row height left over after
                // its preferred height.
                localFlight.setLocation(getCellPadding(),
                        (int) ((parent.getHeight() - localFlight.getPreferredSize().getHeight()) / 2d));
                localFlight.setSize((w - 2 * getCellPadding()),
                        (int) localFlight.getPreferredSize().getHeight());

                currentX += w;

                w = getModel().getParentModel().getColumnWidth(1);
                flight.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - flight.getPreferredSize().getHeight()) / 2d));
                flight.setSize((w - 2 * getCellPadding()), (int) flight.getPreferredSize().getHeight());

                currentX += w;

                w = getModel().getParentModel().getColumnWidth(2);
                // Column 2 holds the converted local STD and column 3 the raw departure time,
                // matching the LOCAL_STD and STD headers.
                localStd.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - localStd.getPreferredSize().getHeight()) / 2d));
                localStd.setSize((w - 2 * getCellPadding()), (int) localStd.getPreferredSize().getHeight());

                currentX += w;

                w = getModel().getParentModel().getColumnWidth(3);
                std.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - std.getPreferredSize().getHeight()) / 2d));
                std.setSize((w - 2 * getCellPadding()), (int) std.getPreferredSize().getHeight());

                currentX += w;

                w = getModel().getParentModel().getColumnWidth(4);
                from.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - from.getPreferredSize().getHeight()) / 2d));
                from.setSize((w - 2 * getCellPadding()), (int) from.getPreferredSize().getHeight());

                currentX += w;

                w = getModel().getParentModel().getColumnWidth(5);
                to.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - to.getPreferredSize().getHeight()) / 2d));
                to.setSize((w - 2 * getCellPadding()), (int) to.getPreferredSize().getHeight());

                currentX += w;

                // The SSR name goes in column 6 and the warnings in column 7, even though the
                // constructor adds them in a different order.
                w = getModel().getParentModel().getColumnWidth(6);
                ssrName.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - ssrName.getPreferredSize().getHeight()) / 2d));
                ssrName.setSize((w - 2 * getCellPadding()), (int) ssrName.getPreferredSize().getHeight());

                currentX += w;

                w = getModel().getParentModel().getColumnWidth(7);
                warnings.setLocation((currentX + getCellPadding()),
                        (int) ((parent.getHeight() - warnings.getPreferredSize().getHeight()) / 2d));
                warnings.setSize((w - 2 * getCellPadding()), (int) warnings.getPreferredSize().getHeight());
            }
        }
    }
}
