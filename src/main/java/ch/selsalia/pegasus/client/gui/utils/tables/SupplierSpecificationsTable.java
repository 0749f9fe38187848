/*
 * Shows a list of supplier condition specifications, with one row per specification holding a file
 * chooser for the spec file, a validity-from date chooser and a delete button, all governed by
 * rights from the given RDProvider. The constructor sets up rights, installs a handler whose add
 * button creates a new DTO with a client id and wraps it in a node, defines three columns, and
 * finally binds the given list node. Each row is a TableRowImpl that creates its own controls
 * bound to child nodes of the row's DTO node. The row positions those controls with Layout3, using
 * the model's column widths, and releases them in kill.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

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
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDFileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionSpecificationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SupplierSpecificationsTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public SupplierSpecificationsTable(RDProvider provider, Node<List<SupplierConditionSpecificationComplete>> node) {
        super(true, Words.Add, false, false, Words.Specification);
        // The same override name is given to each row's file chooser and date chooser.
        setOverrideName("Supplier-" + SupplierConditionSpecificationComplete_.specFile.getFieldName());
        setProvider(provider);
        // Both rights checks use the provider set just above.
        setUseWriteAccessRight(true);
        setUseAccessRight(true);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                SupplierConditionSpecificationComplete spec = new SupplierConditionSpecificationComplete();
                // The new, unsaved DTO gets its own client-side id from ADTO.getNextId before it
                // is wrapped into a node.
                spec.setClientOId(ADTO.getNextId());
                Node<SupplierConditionSpecificationComplete> n = INodeCreator.getDefaultImpl()
                        .getNode4DTO(spec, true, false);
                getModel().getNode().addChild(n, 0l);
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Column 0 is declared at 40 for all three sizes, but its expand of 1.0 lets it take
        // whatever width the fixed columns leave.
        columns.add(new TableColumnInfo(Words.Specification, null, null, null, "", 40, 40, 40));
        // The date column is exactly wide enough for a date chooser's preferred width plus padding
        // on both sides.
        int dw = 2 * getCellPadding() + DateChooser.getPreferredWidth(this, false);
        columns.add(new TableColumnInfo(Words.ValidityFrom, null, null, null, "", dw, dw, dw));
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        setModel(new Table2Model(columns, (m) -> {
            return new TableRowImpl(m);
        }));
        // The node must be bound after setModel, because getModel() returns the model created just
        // above.
        getModel().setNode(node);
    }

    /**
     * Row panel that builds its own three controls rather than using DefaultTable2RowPanel. It
     * listens to its delete button and lays out the controls with Layout3.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(TableControlsType.ONE);
            fileChooser = new RDFileChooserPanel(SupplierSpecificationsTable.this.getProvider(), true);
            fileChooser.setOverrideName("Supplier-" + SupplierConditionSpecificationComplete_.specFile.getFieldName());
            fileChooser.setShowText(Words.Preview);
            fileChooser.setChooseText(Words.Choose);
            fileChooser.setEnableShowFile(true);
            // The file chooser edits the row DTO's specFile child node, and the date chooser below
            // edits its validFrom child node.
            fileChooser.setNode(m.getNode().getChildNamed(SupplierConditionSpecificationComplete_.specFile));
            dateChooser = new RDDateChooser(SupplierSpecificationsTable.this.getProvider());
            dateChooser.setOverrideName("Supplier-" + SupplierConditionSpecificationComplete_.specFile.getFieldName());
            dateChooser.setNode(m.getNode().getChildNamed(SupplierConditionSpecificationComplete_.validFrom));
            delete = new DeleteButton();
            delete.addButtonListener(this);
            setLayout(new Layout3());
            add(fileChooser);
            add(dateChooser);
            add(delete);
        }

        /**
         * These fields are assigned in the constructor and set to null in kill.
         */
        private RDFileChooserPanel fileChooser;
        private RDDateChooser dateChooser;
        private DeleteButton delete;

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // Removes this row's specification node from its parent list node.
                model.getNode().getParent().removeChild(model.getNode(), 0l);
            }
        }

        @Override
        public void kill() {
            // After the first kill the fields are null, so without this guard a repeated call
            // would dereference them.
            if (isKilled()) {
                return;
            }
            super.kill();
            fileChooser.kill();
            delete.kill();
            dateChooser.kill();
            fileChooser = null;
            delete = null;
            dateChooser = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order follows the on-screen order: file chooser, date chooser, delete button.
            List<Component> a = new ArrayList<>();
            CheckedListAdder.addToList(a, fileChooser);
            CheckedListAdder.addToList(a, dateChooser);
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // Returns null for every column; the row's values live only in its bound controls.
            return null;
        }

        private class Layout3 extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Preferred width is 0 because the table's columns decide the width; only the
                // height, the default row height, matters.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Walks the columns left to right, adding each column's width to currentX. Each
                // control is shifted right by one cell padding and centred vertically: with a row
                // height of 30 and a control height of 20, y = (30 - 20) / 2 = 5.
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                fileChooser.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - fileChooser.getPreferredSize().getHeight()) / 2.0));
                // The file chooser fills its column less the padding on both sides; for example, a
                // column of 300 with a padding of 4 gives a width of 292.
                fileChooser.setSize(w - 2 * getCellPadding(), (int) fileChooser.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                dateChooser.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - dateChooser.getPreferredSize().getHeight()) / 2.0));
                // The date chooser keeps its preferred size, which its column width was derived
                // from in the constructor.
                dateChooser.setSize(dateChooser.getPreferredSize());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);
                // Passes the x where the delete column starts to setControlsX before the delete
                // button is placed there.
                setControlsX(currentX);
                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
                delete.setSize(delete.getPreferredSize());
            }
        }
    }

}
