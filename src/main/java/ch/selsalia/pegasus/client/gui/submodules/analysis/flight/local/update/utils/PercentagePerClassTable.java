/*
 * Shows an editable two-column table of cabin classes with a percentage for each, with rows taken
 * from the model's node. Each row displays its FC_CABIN_CLASS child through the cabin class
 * converter and edits its FC_CABIN_CLASS_PERCENTAGE child as a double. getNode and setNode hand
 * the backing node straight to the table model, so callers bind data through the Nodable
 * interface.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update.utils;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PercentagePerClassTable extends Table2 implements Nodable {

    private static final long serialVersionUID = 1L;

    /**
     * The cabin class column takes all extra width, with an expand weight of 1, while the
     * percentage column stays fixed at the date-time width plus 5.
     */
    public PercentagePerClassTable() {
        super(false, "", true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 70, 70, 70));
        columns.add(new TableColumnInfo(Words.Percentage, null, null, null, "", TableColumnInfo.dateTimeColumnWidth + 5,
                TableColumnInfo.dateTimeColumnWidth + 5, TableColumnInfo.dateTimeColumnWidth + 5));

        columns.get(0).setxExpand(1d);
        columns.get(1).setxExpand(0d);

        setModel(new Table2Model(columns, rowModel -> new TableRowImpl(rowModel)));
        setProgress(1f);
    }

    /**
     * Delegates to the model, so the table and its model always share one node.
     */
    @Override
    public Node<?> getNode() {
        return getModel().getNode();
    }

    @Override
    public void setNode(Node<?> node) {
        getModel().setNode(node);
    }

    /**
     * A single row pairs a read-only cabin class label with an editable percentage field.
     */
    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private TextLabel cabinClass;

        private TextField percentage;

        /**
         * The row node must provide both children; the label is display-only and the field accepts
         * doubles.
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            cabinClass = new TextLabel(m.getNode().getChildNamed(DtoFieldConstants.FC_CABIN_CLASS),
                    ConverterRegistry.getConverter(CabinClassConverter.class));
            percentage = new TextField(m.getNode().getChildNamed(DtoFieldConstants.FC_CABIN_CLASS_PERCENTAGE), TextFieldType.DOUBLE);
            setLayout(new Layout());
            add(cabinClass);
            add(percentage);
        }

        /**
         * Only the percentage field is offered for focus, since the cabin class cannot be edited
         * here.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, percentage);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 1 returns the percentage text; every other column returns the cabin class text.
            if (column == 1) {
                return percentage.getText();
            }
            return cabinClass.getText();
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Columns are placed left to right from the model's widths; each component is
                // inset by the cell padding on both sides and centered vertically in the row.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                cabinClass.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - cabinClass.getPreferredSize().getHeight()) / 2d));
                cabinClass.setSize(w - 2 * getCellPadding(), (int) cabinClass.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                percentage.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - percentage.getPreferredSize().getHeight()) / 2d));
                percentage.setSize(w - 2 * getCellPadding(), (int) percentage.getPreferredSize().getHeight());
            }

        }

    }

}
