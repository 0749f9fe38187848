/*
 * Shows the passenger groups of a report configuration as a table with one row per group, each row
 * holding a full PaxGroup editor and a delete button. setNode binds the model to the groups child
 * of the given node; the add button appends a node built from a new group DTO, and a row's delete
 * button removes its own node from that parent. Rows are created by the model's row factory, and
 * each row binds its PaxGroup to the row node at construction. The row layout fits the editor into
 * the first column's width and places the delete button just to its right.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroupsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PaxGroupTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public PaxGroupTable() {
        super(true, Words.Add, true, true, "Pax Group");
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // The new group gets a fresh client-side id from ADTO.getNextId before being
                // wrapped in a node, so each added row can be told apart before it is stored.
                getModel().getNode().addChild(createNewNode(), 0L);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.PaxGroup, null, null, null, "", 40, 40, 40));

        // The delete column is exactly a small delete button plus cell padding on both sides;
        // using the same value three times keeps it at that width.
        int dw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));

        // Only the group column takes an xExpand share, so any extra table width goes to it and
        // the delete column stays fixed.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        setModel(new Table2Model(columns, (m) -> new TableRowImpl(m)));
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Node createNewNode() {
        EdelweissReportConfigurationPaxGroupComplete group = new EdelweissReportConfigurationPaxGroupComplete();
        group.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(group, true, false);
    }

    @SuppressWarnings({ "rawtypes" })
    public void setNode(Node node) {
        getModel().setNode(node.getChildNamed(EdelweissReportConfigurationPaxGroupsComplete_.groups));
    }

    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;
        private PaxGroup group = new PaxGroup();
        private DeleteButton delete;

        /**
         * The row's PaxGroup is bound to the row node right away, so each row edits its own group.
         */
        public TableRowImpl(final Table2RowModel m) {
            super(m);
            group.setNode(m.getNode());
            delete = new DeleteButton();
            delete.addButtonListener(this);
            setLayout(new Layout());
            add(group);
            add(delete);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // Removes the row node from its parent list; the model then drops the row and
                // childRemoved revalidates the table.
                model.getNode().getParent().removeChild(model.getNode(), 0L);
            }
        }

        @Override
        public void kill() {
            // Guards against a second kill, which would otherwise call kill on delete and group
            // after they were set to null.
            if (isKilled()) {
                return;
            }
            super.kill();
            delete.kill();
            group.kill();
            delete = null;
            group = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            final List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, group);
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // Returns null for every column because the row draws its own editor instead of
            // per-column values.
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Row height is the group editor's preferred height plus padding above and below,
                // e.g. padding 2 and editor height 250 give 254.
                int h = getCellPadding();
                h += group.getPreferredSize().getHeight();
                h += getCellPadding();
                return new Dimension(0, h);
            }

            @Override
            public void layoutContainer(Container parent) {

                // Uses the first column's width so the editor lines up with the header, e.g. width
                // 300 and padding 2 put the group at (2, 2) with width 296 and the delete button
                // at x 302.
                final int w = getModel().getParentModel().getColumnWidth(0);

                group.setLocation(getCellPadding(), getCellPadding());
                group.setSize(w - 2 * getCellPadding(), parent.getHeight() - 2 * getCellPadding());

                delete.setLocation(w + getCellPadding(), PaxGroupTable.this.getCellPadding());
                delete.setSize(delete.getPreferredSize());
            }
        }
    }
}
