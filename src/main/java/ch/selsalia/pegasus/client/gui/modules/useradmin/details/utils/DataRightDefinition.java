/*
 * Shows, for one module access right, a table with one row per data right that the module defines.
 * Each row has a checkbox telling whether the user's access right holds that data right.
 * setMasterNode stores the access-right node and points the table model at the module's data-right
 * definitions. The model's row factory then builds a TableRowImpl per definition, and each row
 * reads the stored node to set its checkbox. Ticking or unticking a box, or calling selectAll or
 * deselectAll, adds or removes DataAccessRightComplete nodes under the access right's accessRights
 * child, so edits go straight into the node tree.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils;

import ch.selsalia.pegasus.client.converter.DataAccessRightConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.UserManagementAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataRightDefinition extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Node last given to setMasterNode, whose value is a ModuleAccessRightComplete. Every row
     * reads and edits its accessRights child, so it must be set before any row is built.
     */
    private Node               userNode;

    public DataRightDefinition(final RDProvider provider) {
        super(false, "", true, true, "Access Rights");
        this.setProvider(provider);
        this.setOverrideName("modules");
        this.setUseWriteAccessRight(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Right, null, null, null, "", 40, 40, 40));
        // Checkbox column width is the box plus padding on both sides; with a cell padding of 4
        // and a box width of 16 that gives 24, passed for all three widths.
        int tw = 2 * this.getCellPadding() + CheckBox.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        // Each row model gets a TableRowImpl, built from the node that setMasterNode hands to the
        // model.
        this.setModel(new Table2Model(columns, model1 -> new TableRowImpl(model1)));
    }

    /**
     * A null node clears the table, and so does a node for the user-management module. Otherwise
     * the table lists that module's data-right definitions. A non-null node's value must be a
     * ModuleAccessRightComplete, or the cast fails.
     */
    public void setMasterNode(Node<?> node) {
        // Stored before setNode, because the rows built from the model read userNode in their
        // constructors.
        this.userNode = node;
        if (node == null) {
            this.getModel().setNode(null);
        } else {
            ModuleAccessRightComplete ar = (ModuleAccessRightComplete) node.getValue();
            if (ar.getModule().getInvokingName().equals(UserManagementAccess.MODULE_USER_MANAGEMENT.getIdentifier())) {
                this.getModel().setNode(null);
            } else {
                // Follows module, then dataRights, from the access right, so the rows are the
                // definitions, not the granted rights.
                this.getModel().setNode(node.getChildNamed(new DtoField[]{ModuleAccessRightComplete_.module, ModuleDefinitionComplete_.dataRights}));
            }
        }
    }

    /**
     * One definition row: the name label, shown through DataAccessRightConverter, and a checkbox
     * that mirrors whether a matching DataAccessRightComplete exists under userNode.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long             serialVersionUID = 1L;
        private TextLabel                     name;
        private CheckBox                      right;

        /*
         * the checkbox is only enabled if the table is writable
         */
        private boolean                       isEditable       = true;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            this.name = new TextLabel(m.getNode().getChildNamed(DataRightDefinitionComplete_.accessRight),
                    ConverterRegistry.getConverter(DataAccessRightConverter.class));
            this.right = new CheckBox();
            // Read once here; setEnabled combines it with its flag, so the box is enabled only
            // when the table was writable when the row was built.
            this.isEditable = DataRightDefinition.this.isWritable();
            this.right.addButtonListener(this);
            this.setLayout(new Layout());
            // Runs after the checkbox exists, so the box starts in the stored state.
            this.ensureSelectionState();
            this.setEnabled(true);
            this.add(this.name);
            this.add(this.right);
        }

        @SuppressWarnings("unchecked")
        private void ensureSelectionState() {
            // Scans the granted rights and stops at the first one whose data-access-right equals
            // this row's definition; with no match, including an empty list, the box ends up
            // unchecked.
            Iterator<Node> it = DataRightDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.accessRights).getFailSafeChildIterator();
            boolean found = false;
            while (it.hasNext() && !found) {
                Node<DataAccessRightComplete> n = it.next();
                if (n.getValue().getDataAccessRight().equals(this.model.getNode().getValue())) {
                    found = true;
                    this.right.setChecked(true);
                }
            }
            if (!found) {
                this.right.setChecked(false);
            }

        }

        @SuppressWarnings("unchecked")
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Runs after the checkbox has toggled, so isChecked is the new state: checked adds a
            // grant, unchecked removes grants.
            if (source == this.right) {
                if (this.right.isChecked()) {
                    DataAccessRightComplete a = new DataAccessRightComplete();
                    // A fresh client-side id from ADTO.getNextId marks the new DTO before it is
                    // wrapped in a node and added with the current time as the change timestamp.
                    a.setClientOId(ADTO.getNextId());
                    a.setDataAccessRight((DataRightDefinitionComplete) this.model.getNode().getValue());
                    Node n = INodeCreator.getDefaultImpl().getNode4DTO(a, true, false);
                    DataRightDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.accessRights).addChild(n, System.currentTimeMillis());
                } else {
                    // Every grant whose definition equals this row's is removed, not just the
                    // first.
                    Iterator<Node> it = DataRightDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.accessRights).getFailSafeChildIterator();
                    while (it.hasNext()) {
                        Node<DataAccessRightComplete> n = it.next();
                        if (n.getValue().getDataAccessRight().equals(this.model.getNode().getValue())) {
                            DataRightDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.accessRights).removeChild(n, System.currentTimeMillis());
                        }
                    }
                }
            }

        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            return this.right.getFocusComponents();
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getObject4Column(int)
         */
        @Override
        public Object getObject4Column(int column) {
            // Column 0 yields the displayed name text and column 1 the checkbox state as a
            // Boolean; any other index yields null.
            switch (column) {
                case 0:
                    return this.name.getText();
                case 1:
                    return this.right.isChecked();
                default:
                    return null;
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#setEnabled(boolean)
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            this.name.setEnabled(isEnabled);
            // The box needs both the requested state and isEditable, so in a read-only table it
            // stays disabled even when the row is enabled.
            this.right.setEnabled(isEnabled & this.isEditable);
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
         */
        @Override
        public void kill() {
            // Returns early on a second kill, since the label and checkbox are already null by
            // then.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.name.kill();
            this.right.kill();
            this.name = null;
            this.right = null;
        }

        /*
         * lays out the name and the checkbox in their columns
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Places the name inside column 0 with padding on both sides, centred vertically,
                // then the checkbox the same way in column 1. With column widths 200 and 24 and
                // padding 4, the name sits at x 4 with width 192, and the box at x 204 with width
                // 16.
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.name.setLocation(TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.name.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.name.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.right.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.right.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.right.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.right.getPreferredSize().getHeight());
            }

        }

        /**
         * Sets the box, then runs the same path as a click, so the list of granted rights follows
         * the new state.
         */
        public void selectRow(boolean b) {
            if (b && this.right.isChecked()) {
                return;
            }
            this.right.setChecked(b);
            this.buttonPressed(this.right, 0, 0);
        }

        public boolean isChecked() {
            return this.right.isChecked();
        }

    }

    public void selectAll() {
        for (Table2RowPanel p : this.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            pp.selectRow(true);
        }

    }

    public void deselectAll() {
        for (Table2RowPanel p : this.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            pp.selectRow(false);
        }
    }

    public boolean isEmpty() {
        return this.getRowCount() == 0;
    }

    /**
     * True only when every row is checked; an empty table also yields true, which isEmpty tells
     * apart.
     */
    public boolean isChecked() {
        for (Table2RowPanel p : this.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            if (!pp.isChecked()) {
                return false;
            }
        }
        return true;
    }

}
