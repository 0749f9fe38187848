/*
 * Shows, for one module access right, a table of the module's field definitions. Each field row
 * has a checkbox, or an edit button for list fields, plus nested rows for the field's
 * sub-elements. setMasterNode stores the access-right node and points the model at the module's
 * fieldRights, and the row factory builds a TableRowImpl per field that reads the stored node for
 * its state. A checkbox adds or removes a WRITE DataFieldAccessRightComplete under
 * fieldAccessRights, while an edit button opens RightsEditPopup. selectAll and deselectAll use
 * ensureRight to grant or revoke ADD, CHANGEORDER, REMOVE and WRITE on list fields, and they
 * recurse into sub-element rows.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils;

import ch.selsalia.pegasus.client.comparators.FieldAccessComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FieldsDefinition extends Table2 {

    private static final long    serialVersionUID = 1L;
    /**
     * Node whose value is a ModuleAccessRightComplete; rows read and edit its fieldAccessRights,
     * so it must be set before rows are built.
     */
    private Node<?>              userNode;

    public FieldsDefinition(final RDProvider provider) {
        super(false, "", true, true, "Field Access");
        this.setProvider(provider);
        this.setOverrideName("modules");
        this.setUseWriteAccessRight(true);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Field2, null, null, null, "", 40, 40, 40));
        // Same box-plus-padding width, widened by 15; padding 4 and a box of 16 give 39.
        int tw = 2 * this.getCellPadding() + CheckBox.getPreferredWidth() + 15;
        columns.add(new TableColumnInfo(Words.Edit2, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        this.setComparator(ComparatorRegistry.getComparator(FieldAccessComparator.class));
        this.setModel(new Table2Model(columns, model1 -> new TableRowImpl(model1)));
    }

    @SuppressWarnings("unchecked")
    public void setMasterNode(Node<?> node) {
        // Stored before setNode, because rows built for the new node read userNode in their
        // constructors.
        this.userNode = node;
        if (node == null) {
            this.getModel().setNode(null);
        } else {
            this.getModel().setNode(node.getChildNamed(new DtoField[]{ModuleAccessRightComplete_.module, ModuleDefinitionComplete_.fieldRights}));
        }
    }

    /**
     * One field row. right is a CheckBox for plain fields and an EditButton for list fields,
     * chosen from getIsList; isList records which, and inset indents the name.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, InnerPopUpListener2 {

        private static final long serialVersionUID = 1L;
        private TextLabel         name;
        private Component         right;
        private int               inset;
        private boolean           isList;

        private boolean           isEditable       = true;

        @SuppressWarnings("unchecked")
        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            this.name = new TextLabel(m.getNode().getChildNamed(DataFieldDefinitionComplete_.name));
            this.isEditable = FieldsDefinition.this.isWritable();
            DataFieldDefinitionComplete f = (DataFieldDefinitionComplete) m.getNode().getValue();
            // List fields skip ensureSelectionState; their state is worked out on demand by
            // isChecked from the four list rights.
            if (f.getIsList()) {
                this.isList = true;
                this.right = new EditButton();
                ((EditButton) this.right).addButtonListener(this);
            } else {
                this.right = new CheckBox();
                ((CheckBox) this.right).addButtonListener(this);
                this.ensureSelectionState();
            }
            this.setLayout(new Layout());
            this.setExpanded(true);
            this.setEnabled(true);
            this.add(this.name);
            this.add(this.right);
            this.setLayoutInnerChildsSelf(true);
            // Each sub-element of the field becomes a child row. selectRow and setEnabled later
            // walk these children, and selectRow casts them to TableRowImpl.
            Iterator<Node> it = m.getNode().getChildNamed(DataFieldDefinitionComplete_.subElements).getChilds();
            while (it.hasNext()) {
                Node<?> nn = it.next();
                this.addRow(nn);
            }
        }

        @SuppressWarnings("unchecked")
        private void ensureSelectionState() {
            // A plain field counts as checked when any entry for it exists, whatever access right
            // that entry carries; no entry, or an empty list, leaves the box unchecked.
            Iterator<Node<?>> it = FieldsDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).getFailSafeChildIterator();
            boolean found = false;
            while (it.hasNext() && !found) {
                Node<DataFieldAccessRightComplete> n = (Node<DataFieldAccessRightComplete>) it.next();
                if (n.getValue().getField().equals(this.model.getNode().getValue())) {
                    found = true;
                    ((CheckBox) this.right).setChecked(true);
                }
            }
            if (!found) {
                ((CheckBox) this.right).setChecked(false);
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
         *      int, int)
         */
        @SuppressWarnings("unchecked")
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // An edit button opens the popup. A checkbox press arrives after the toggle, so
            // isChecked is already the new state.
            if (source == this.right) {
                if (this.isList) {
                    InnerPopUp2 po = InnerPopUp2.getInnerPopUp();
                    po.setAttributes(source, false, false, "Edit List Access Rights");
                    // The popup receives the access-right node and this field's node.
                    po.setView(new RightsEditPopup(FieldsDefinition.this.userNode, this.model.getNode()));
                    po.showPopUp(x, y, -1, -1, this, source, PopupType.NORMAL);
                } else {
                    if (((CheckBox) this.right).isChecked()) {
                        DataFieldAccessRightComplete a = new DataFieldAccessRightComplete();
                        a.setClientOId(ADTO.getNextId());
                        // A checkbox grant is always a WRITE right.
                        a.setAccessRight(DataFieldRightsE.WRITE);
                        a.setField((DataFieldDefinitionComplete) this.model.getNode().getValue());
                        Node n = INodeCreator.getDefaultImpl().getNode4DTO(a, true, false);
                        FieldsDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).addChild(n,
                                System.currentTimeMillis());
                    } else {
                        // Removal matches on the field only, so every entry for this field goes,
                        // whatever right it carries.
                        Iterator<Node<?>> it = FieldsDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).getFailSafeChildIterator();
                        while (it.hasNext()) {
                            Node<DataFieldAccessRightComplete> n = (Node<DataFieldAccessRightComplete>) it.next();
                            if (n.getValue().getField().equals(this.model.getNode().getValue())) {
                                FieldsDefinition.this.userNode.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).removeChild(n, System.currentTimeMillis());
                            }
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
            // After kill, right is null and neither branch matches, so null is returned.
            if (this.right instanceof CheckBox) {
                return ((CheckBox) this.right).getFocusComponents();
            } else if (this.right instanceof EditButton) {
                return ((EditButton) this.right).getFocusComponents();
            }
            return null;
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#applyInset()
         */
        @Override
        public void applyInset() {
            // Sets a 23-pixel left offset that Layout adds to the name's position and subtracts
            // from its width, indenting the name.
            this.inset = 23;
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getObject4Column(int)
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return this.name.getText();
                case 1:
                    // For a checkbox, column 1 yields its state. For an edit button the switch
                    // falls out and null is returned, as it is for any other index.
                    if (this.right instanceof CheckBox) {
                        return ((CheckBox) this.right).isChecked();
                    }
            }
            return null;
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#setEnabled(boolean)
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            this.name.setEnabled(isEnabled);
            // The control needs both the flag and isEditable; child rows get the plain flag and
            // apply their own isEditable.
            this.right.setEnabled(isEnabled & this.isEditable);
            for (Table2RowPanel p : this.getChildren()) {
                p.setEnabled(isEnabled);
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#kill()
         */
        @Override
        public void kill() {
            // A second kill returns early. The null checks guard the label and control, and right
            // is killed only when it implements Killable.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            if (this.name != null) {
                this.name.kill();
            }
            if (this.right != null && this.right instanceof Killable) {
                ((Killable)this.right).kill();
            }
            this.name = null;
            this.right = null;
        }

        /*
         * lays out the indented name and the checkbox or edit button in their columns
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                // Example: a column 0 of 200, padding 4 and inset 23 put the name at x 27 with
                // width 200 - (8 + 23) = 169; without inset it starts at 4 with width 192. The
                // control then starts at x 204 in column 1.
                TableRowImpl.this.name.setLocation(TableRowImpl.this.getCellPadding() + TableRowImpl.this.inset,
                        (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.name.setSize(w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.inset),
                        (int) TableRowImpl.this.name.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.right.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.right.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.right.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.right.getPreferredSize().getHeight());
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2#popUpClosed(ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2,
         *      java.lang.Object[])
         */
        @Override
        public void popUpClosed(InnerPopUp2 source, Object ... xargs) {

        }

        /**
         * A plain field sets its box and reuses buttonPressed. A list field grants or revokes all
         * four rights directly through ensureRight, then recurses into every sub-element row with
         * the same flag.
         */
        @SuppressWarnings("unchecked")
        public void selectRow(boolean b) {
            if (this.right instanceof CheckBox) {
                if (b && ((CheckBox) this.right).isChecked()) {
                    return;
                }
                ((CheckBox) this.right).setChecked(b);
                this.buttonPressed((Button) this.right, 0, 0);
            } else {

                boolean isCheck = b;

                Node currentRight = FieldsDefinition.this.userNode;
                Node currentField = this.model.getNode();
                DataFieldDefinitionComplete d = (DataFieldDefinitionComplete) currentField.getValue();
                FieldsDefinition.this.ensureRight(isCheck, DataFieldRightsE.ADD, currentRight, currentField, d);
                FieldsDefinition.this.ensureRight(isCheck, DataFieldRightsE.CHANGEORDER, currentRight, currentField, d);
                FieldsDefinition.this.ensureRight(isCheck, DataFieldRightsE.REMOVE, currentRight, currentField, d);
                FieldsDefinition.this.ensureRight(isCheck, DataFieldRightsE.WRITE, currentRight, currentField, d);
                for (Table2RowPanel p : this.children) {
                    TableRowImpl pp = (TableRowImpl) p;
                    pp.selectRow(b);
                }
            }
        }

        /**
         * A list field counts as checked only when ADD, CHANGEORDER, REMOVE and WRITE are all
         * present for it; the checks stop at the first missing right.
         */
        @SuppressWarnings("unchecked")
        public boolean isChecked() {
            if (this.right instanceof CheckBox) {
                return ((CheckBox) this.right).isChecked();
            }
            Node currentRight = FieldsDefinition.this.userNode;
            Node currentField = this.model.getNode();
            DataFieldDefinitionComplete d = (DataFieldDefinitionComplete) currentField.getValue();
            if (!FieldsDefinition.this.hasRight(DataFieldRightsE.ADD, currentRight, currentField, d)) {
                return false;
            }
            if (!FieldsDefinition.this.hasRight(DataFieldRightsE.CHANGEORDER, currentRight, currentField, d)) {
                return false;
            }
            if (!FieldsDefinition.this.hasRight(DataFieldRightsE.REMOVE, currentRight, currentField, d)) {
                return false;
            }
            if (!FieldsDefinition.this.hasRight(DataFieldRightsE.WRITE, currentRight, currentField, d)) {
                return false;
            }
            return true;
        }

    }

    /**
     * With isCheck true, adds one new entry granting currentRightE on d, with a fresh client id
     * and the current time as timestamp, unless such an entry already exists. With false, removes
     * every entry whose field equals d and whose right equals currentRightE, leaving that field's
     * other rights in place.
     */
    @SuppressWarnings("unchecked")
    private void ensureRight(boolean isCheck, DataFieldRightsE currentRightE, Node currentRight, Node currentField, DataFieldDefinitionComplete d) {
        if (isCheck) {
            if (this.hasRight(currentRightE, currentRight, currentField, d)) {
                return;
            }
            DataFieldAccessRightComplete r = new DataFieldAccessRightComplete();
            r.setClientOId(ADTO.getNextId());
            r.setAccessRight(currentRightE);
            r.setField(d);
            currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).addChild(INodeCreator.getDefaultImpl().getNode4DTO(r, true, false),
                    System.currentTimeMillis());
        } else {
            Iterator<Node> it = currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node n = it.next();
                // Field and right are read through the entry's child nodes, and both must match
                // before the entry is removed.
                if (n.getChildNamed(DataFieldAccessRightComplete_.field).getValue().equals(d)
                        && n.getChildNamed(DataFieldAccessRightComplete_.accessRight).getValue().equals(currentRightE)) {
                    currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).removeChild(n, System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Linear scan of fieldAccessRights for an entry matching both field d and right currentRightE;
     * the first match returns true, and an empty list returns false.
     */
    @SuppressWarnings("unchecked")
    private boolean hasRight(DataFieldRightsE currentRightE, Node currentRight, Node currentField, DataFieldDefinitionComplete d) {
        Iterator<Node> it = currentRight.getChildNamed(ModuleAccessRightComplete_.fieldAccessRights).getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = it.next();
            if (n.getChildNamed(DataFieldAccessRightComplete_.field).getValue().equals(d)
                    && n.getChildNamed(DataFieldAccessRightComplete_.accessRight).getValue().equals(currentRightE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls selectRow(true) on each row from getRows; list rows also pass it on to their
     * sub-element rows.
     */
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

    /**
     * True only when every row from getRows is checked; an empty table also yields true, which
     * isEmpty tells apart.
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

    public boolean isEmpty() {
        return this.getRowCount() == 0;
    }

}
