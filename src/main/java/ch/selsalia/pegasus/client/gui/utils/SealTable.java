/*
 * Shows a list of door seals bound to a Node holding a List of SealComplete, one row per element.
 * The Table2Model is given three columns and a factory that builds a TableRowImpl for each row
 * model. Each row binds a label, a combo box and an integer field to the row node's identifier,
 * sealCheck and sealNumber children, and its Layout places them side by side using the model's
 * column widths. setNode only hands the node to the model, so rows follow whatever the model
 * builds from it.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.converter.SealCheckConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.SealCheckE;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SealTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public static final String FRONT_DOOR_ID = "Front";

    public static final String REAR_DOOR_ID = "Rear";

    public SealTable() {
        this(false);
    }

    public SealTable(boolean editable) {
        this(editable, false, "");
    }

    /**
     * The button handler ignores presses of the add button and only revalidates the table when a
     * child row is removed, so no rows are added from here.
     */
    public SealTable(boolean editable, boolean withTitle, String title) {
        super(editable, "Add Seal", true, withTitle, title);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void addButtonPressed(int x, int y, Button source) {
            }

            @Override
            public void childRemoved() {
                SealTable.this.revalidate();
            }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Columns for door, seal state and seal number, built with widths of 130, 150 and 30, each
        // given three times.
        columns.add(new TableColumnInfo(Words.Door2, null, null, null, "", 130, 130, 130));
        columns.add(new TableColumnInfo(Words.SealState, null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo(Words.SealNo2, null, null, null, "", 30, 30, 30));
        // Columns 0 and 1 get an x-expand of 0, and only the seal number column gets 1.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(1);

        // Each row model passed in by the Table2Model becomes a TableRowImpl, which owns its own
        // child components.
        Table2Model tModel = new Table2Model(columns, (rowModel) -> {
            return new TableRowImpl(rowModel);
        });

        this.setModel(tModel);
    }

    public void setNode(Node<List<SealComplete>> node) {
        this.getModel().setNode(node);
    }

    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel idString;

        private ComboBox sealCheck;

        private TextField sealNo;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The row node must have children named identifier, sealCheck and sealNumber; the
            // combo offers the SealCheckE values shown through the registered SealCheckConverter,
            // and the number field takes integers.
            this.idString = new TextLabel(m.getNode().getChildNamed("identifier"));
            this.sealCheck = new ComboBox(this.model.getNode().getChildNamed("sealCheck"), NodeToolkit.getAffixList(SealCheckE.class), (ConverterRegistry
                    .getConverter(SealCheckConverter.class)));
            this.sealNo = new NumberTextField(m.getNode().getChildNamed("sealNumber"), TextFieldType.INT);
            // Components are added in column order, matching the order in which the Layout places
            // them.
            setLayout(new Layout());
            add(this.idString);
            add(this.sealCheck);
            add(this.sealNo);
        }

        @Override
        public boolean isInnerComponent(Component c) {
            // Parts owned by the combo box count as part of this row, in addition to whatever the
            // base class accepts.
            if (this.sealCheck.isInnerComponent(c)) {
                return true;
            }
            return super.isInnerComponent(c);
        }

        @Override
        public ArrayList<Component> getFocusComponents() {
            // Only the combo and the number field take focus, in that order; the identifier label
            // is left out.
            ArrayList<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.sealCheck);
            CheckedListAdder.addToList(a, this.sealNo);
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 0 gives the identifier value and column 2 the seal number; the seal state
            // column and any other index give null.
            switch (column) {
                case 0:
                    return this.model.getNode().getChildNamed("identifier").getValue();
                case 2:
                    return this.model.getNode().getChildNamed("sealNumber").getValue();
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // Enablement is passed down to all three child components explicitly.
            super.setEnabled(isEnabled);
            this.idString.setEnabled(isEnabled);
            this.sealCheck.setEnabled(isEnabled);
            this.sealNo.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Asks for no width and the default row height; widths come from the table columns
                // in layoutContainer.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Each cell is laid out the same way: x is the running column start plus padding,
                // y centers the component's preferred height, and width is the column width minus
                // padding on both sides. With a padding of 4, a 30 pixel row and a label preferred
                // height of 20, the label sits at (4, 5) with width 122, and the combo starts at x
                // 134.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.idString.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.idString.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.idString.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this
                        .idString.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.sealCheck.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.sealCheck.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.sealCheck.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this
                        .sealCheck.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.sealNo.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.sealNo.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.sealNo.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.sealNo.getPreferredSize().getHeight());
            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {

        }

        @Override
        public void kill() {
            // Returns early on a second call; each child is killed only if still present, and the
            // references are then cleared.
            if (isKilled()) { return; }
            super.kill();
            if (this.idString != null) {
                this.idString.kill();
            }
            this.idString = null;
            if (this.sealCheck != null) {
                this.sealCheck.kill();
            }
            this.sealCheck = null;
            if (this.sealNo != null) {
                this.sealNo.kill();
            }
            this.sealNo = null;
        }
    }

}
