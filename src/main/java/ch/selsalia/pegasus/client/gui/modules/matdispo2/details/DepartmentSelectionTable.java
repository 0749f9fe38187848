/*
 * Shows a two-column table of departments. Each row holds an InternalCostCenterComplete, shown
 * through DepartmentConverter in the first column, with a checkbox in the second. The constructor
 * sets up the columns and a model whose row factory builds a TableRowImpl for every row node, and
 * each row reads its department from that node. Callers ask getDepartments for the values of the
 * ticked rows, in row order.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2.details;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DepartmentSelectionTable extends Table2 {

    public DepartmentSelectionTable() {
        super(false, "", true, false);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 30, Integer.MAX_VALUE, 30));
        // The checkbox column has a fixed width: its minimum, maximum and default all equal the
        // checkbox width plus padding on both sides. For example, padding 4 and a checkbox 16 wide
        // give 24.
        int dw2 = getCellPadding() * 2 + CheckBox.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw2, dw2, dw2));

        // Only the department column has xExpand 1, so any extra table width goes to it while the
        // checkbox column keeps its fixed width.
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        this.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
    }

    public void setSelectionNode(final Node<List<CostCenterComplete>> selectionNode) {
    }

    private class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;
        private TextLabel department;
        private CheckBox include;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            setUseControlSkin(Table2RowPanel.TableControlsType.ONE);

            // The row node is cast unchecked to an InternalCostCenterComplete node, and
            // getDepartments relies on the same element type.
            department = new TextLabel((Node<InternalCostCenterComplete>) m.getNode(),
                    ConverterRegistry.getConverter(DepartmentConverter.class));

            include = new CheckBox();

            setLayout(new Layout());
            add(department);
            add(include);
        }

        @Override
        public List<Component> getFocusComponents() {
            return include.getFocusComponents();
        }

        @Override
        public Object getObject4Column(final int column) {
            // Every column gets the same object, which is the row's whole node value.
            return model.getNode().getValue();
        }

        private class Layout extends DefaultLayout {
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {

                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // The label is inset by the cell padding on each side and centred vertically. For
                // example, a column 200 wide with padding 4 gives x 4 and width 192.
                department.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - department.getPreferredSize().getHeight()) / 2d));
                department.setSize(w - 2 * getCellPadding(), (int) department.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);

                // The controls start where the checkbox column begins, after the full department
                // column width. With a first column 200 wide, the checkbox lands at 200 plus the
                // padding.
                setControlsX(currentX);
                include.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - include.getPreferredSize().getHeight()) / 2d));
                include.setSize(include.getPreferredSize());
            }

        }

        public boolean isChecked() {
            return include.isChecked();
        }

    }

    public List<InternalCostCenterComplete> getDepartments() {
        List<InternalCostCenterComplete> dList = new ArrayList<InternalCostCenterComplete>();
        for (Table2RowPanel r : getRows()) {
            // The cast holds because the model's row factory creates only TableRowImpl rows. A
            // table that is empty or has no ticked rows yields an empty list.
            TableRowImpl rp = (TableRowImpl) r;
            if (rp.isChecked()) {
                dList.add(((Node<InternalCostCenterComplete>) r.getModel().getNode()).getValue());
            }
        }
        return dList;
    }

}
