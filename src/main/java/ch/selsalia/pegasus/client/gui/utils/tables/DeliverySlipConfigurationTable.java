/*
 * Edits the delivery slip box configurations under the model's parent node, one row each: a name
 * field, a "use without class" checkbox, one checkbox for each cabin class flagged to show
 * separately on reports, and a delete button. Add builds a new DTO with a fresh client id and
 * inserts its node at the start of the parent, and delete removes the row's node from its parent.
 * Toggling a cabin class checkbox adds or removes a node for that class in the row's usedClasses
 * list, which keeps the checkboxes and the list in step. The row's own layout manager places
 * everything by the model's column widths.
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
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.DeliverySlipBoxConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.DeliverySlipBoxConfigComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 *         Table for the configuration of {@link DeliverySlipBoxConfigComplete}
 */
public class DeliverySlipConfigurationTable extends Table2 {

    /**
     * serial
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default c'tor
     */
    public DeliverySlipConfigurationTable() {
        super(true, Words.Add, true, true, Words.Configuration);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // Lays the table out again after a row's node has been removed.
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                DeliverySlipBoxConfigComplete b = new DeliverySlipBoxConfigComplete();
                // A fresh client id tells this unsaved DTO apart from the others before the server
                // assigns anything.
                b.setClientOId(ADTO.getNextId());
                Node<DeliverySlipBoxConfigComplete> node = INodeCreator
                        .getDefaultImpl().getNode4DTO(b, true, false);
                getModel().getNode().addChild(node, 0);
            }
        });
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 120, 120, 120));
        // The checkbox column is sized exactly to the checkbox plus cell padding on each side.
        int tx = 2 * getCellPadding() + CheckBox.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.ShowCheckbox, null, null, null, "", tx, tx, tx));
        columns.add(new TableColumnInfo(Words.CabinClasses, null, null, null, "", 40, 40, 40));
        int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // Name and cabin class columns split the leftover width 40/60; the checkbox and button
        // columns stay fixed.
        columns.get(0).setxExpand(0.4);
        columns.get(1).setxExpand(0d);
        columns.get(2).setxExpand(0.6);
        columns.get(3).setxExpand(0d);
        setModel(new Table2Model(columns, (m) -> {
            return new TableRowImpl(m);
        }));
    }

    /**
     * Table row implementation for {@link DeliverySlipConfigurationTable}
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        /**
         * serial
         */
        private static final long serialVersionUID = 1L;
        /**
         * name
         */
        private TextField name;
        /**
         * cabin classes
         */
        private List<TitledItem<CheckBox>> cabinClasses = new ArrayList<>();
        /**
         * without classes used
         */
        private CheckBox withoutClasses;
        /**
         * delete row button
         */
        private DeleteButton delete;

        /**
         * c'tor
         * @param m
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new Layout3());
            // Each editor is bound to a child of the row's node, so edits go straight into that
            // node's name and useWithoutClass values.
            name = new TextField(m.getNode().getChildNamed(DeliverySlipBoxConfigComplete_.name));
            add(name);
            withoutClasses = new CheckBox(m.getNode().getChildNamed(DeliverySlipBoxConfigComplete_.useWithoutClass));
            // Walks every known cabin class. Only classes whose showSeparatelyOnReports is exactly
            // Boolean.TRUE get a checkbox; a null or false value skips the class.
            Iterator<Node<?>> it = NodeToolkit.getAffixList(CabinClassComplete.class).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<CabinClassComplete> n = (Node<CabinClassComplete>) it.next();
                if (Boolean.TRUE.equals(n.getChildNamed(CabinClassComplete_.showSeparatelyOnReports).getValue())) {
                    TitledItem<CheckBox> checkBox = new TitledItem<>(new CheckBox(), n
                            .getValue().getCode(), TitledItem.TitledItemOrientation.WEST);
                    // The class node is stored on the checkbox so that buttonPressed can tell
                    // which class was toggled.
                    checkBox.getElement().setUserObject(n);
                    checkBox.setIgnorePrefWidth(true);
                    checkBox.getElement().addButtonListener(this);
                    // Pre-checks the box when usedClasses already holds a value equal to this
                    // class; an equal value found twice just sets the check again.
                    Iterator<Node<?>> it2 = m.getNode().getChildNamed(DeliverySlipBoxConfigComplete_.usedClasses)
                            .getFailSafeChildIterator();
                    while (it2.hasNext()) {
                        Node<?> ncc = it2.next();
                        if (ncc.getValue().equals(n.getValue())) {
                            checkBox.getElement().setChecked(true);
                        }
                    }
                    cabinClasses.add(checkBox);
                    add(checkBox);
                }
            }
            // The delete button and all class checkboxes share this row as listener, and
            // buttonPressed tells them apart by identity with delete.
            delete = new DeleteButton();
            delete.addButtonListener(this);
            add(delete);
            // The order of add calls does not decide position here, because Layout3 sets every
            // component's bounds explicitly.
            add(withoutClasses);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Delete removes this row's node from its parent node at index 0.
            if (source == delete) {
                // remove row
                model.getNode().getParent().removeChild(model.getNode(), 0);
            } else {
                // Any source other than delete is taken to be a class checkbox, because only those
                // two kinds register this listener; the cast depends on that.
                CheckBox b = (CheckBox) source;
                Node<CabinClassComplete> cc = (Node<CabinClassComplete>) source.getUserObject();
                // When the box is checked, a new node for the class value goes first in
                // usedClasses. When it is unchecked, every entry equal to that value is removed,
                // not just the first.
                if (b.isChecked()) {
                    // add list entry
                    model.getNode()
                            .getChildNamed(DeliverySlipBoxConfigComplete_.usedClasses)
                            .addChild(
                                    INodeCreator.getDefaultImpl().getNode4DTO(cc.getValue(), true, true),
                                    0);
                } else {
                    // remove list entry
                    Iterator<Node<?>> it = model.getNode()
                            .getChildNamed(DeliverySlipBoxConfigComplete_.usedClasses).getFailSafeChildIterator();
                    // Children are removed from usedClasses while its fail-safe iterator is still
                    // being walked.
                    while (it.hasNext()) {
                        Node<?> n = it.next();
                        if (n.getValue().equals(cc.getValue())) {
                            model.getNode().getChildNamed(DeliverySlipBoxConfigComplete_.usedClasses)
                                    .removeChild(n, 0);
                        }
                    }
                }
            }
            // Applies the row's current enabled state again after the change.
            setEnabled(isEnabled());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // Returns early on a second call, because the fields below are nulled and calling kill
            // on them again would fail.
            if (isKilled()) {
                return;
            }
            super.kill();
            for (TitledItem<CheckBox> c : cabinClasses) {
                c.kill();
            }
            cabinClasses.clear();
            name.kill();
            delete.kill();
            withoutClasses.kill();
            name = null;
            delete = null;
            withoutClasses = null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<>();
            CheckedListAdder.addToList(a, name);
            CheckedListAdder.addToList(a, withoutClasses);
            for (TitledItem<CheckBox> c : cabinClasses) {
                CheckedListAdder.addToList(a, c);
            }
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object getObject4Column(int column) {
            // No column hands out a value object; every column gets null.
            return null;
        }

        /**
         * LayoutManager implementation for {@link TableRowImpl}
         */
        private class Layout3 extends DefaultLayout {

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is left at 0 because the table sets it; the height is the default row
                // height.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // Each component is centred vertically with y = (rowHeight − prefHeight) / 2 (for
                // example, a 30 px row and a 20 px field give y 5) and inset by the cell padding.
                name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(1);
                withoutClasses.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - withoutClasses.getPreferredSize().getHeight()) / 2d));
                withoutClasses.setSize(w - 2 * getCellPadding(), (int) withoutClasses.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(2);
                int cx = currentX;
                // Class checkboxes flow left to right at their preferred size with cell padding
                // between them. currentX then moves on by the column's width, however far the
                // checkboxes reached.
                for (TitledItem<CheckBox> cc : cabinClasses) {
                    cc.setLocation(cx + getCellPadding(),
                            (int) ((parent.getHeight() - cc.getPreferredSize().getHeight()) / 2d));
                    cc.setSize(cc.getPreferredSize());
                    cx = cx + cc.getWidth() + getCellPadding();
                }
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(3);
                // Marks where the row's control area starts, at the left edge of the button
                // column.
                setControlsX(currentX);
                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                delete.setSize(delete.getPreferredSize());
            }

        }

    }

}
