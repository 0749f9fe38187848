/*
 * Collects an equipment text and a list of name and count pairs in a form. A titled text field
 * sits above a table whose root is a ListNode. The table's add button appends a group node with
 * name and count children to that root. The model builds one TableRowImpl per child to edit it,
 * and a row's delete button removes its own node. getEquipmentTypeName and getEntries read the
 * values back from the field and the nodes, while the UI-state persistence methods store and load
 * nothing.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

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
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ManualFlightLabelPanel extends DefaultPanel implements ButtonListener, UIStateLoadable {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextField> equipmentType;

    private Table2 entries;

    public ManualFlightLabelPanel() {
        setLayout(new Layout());
        // The equipment text field carries its title above it.
        this.equipmentType = new TitledItem<>(new TextField(), Words.EquipmentText,
                TitledItem.TitledItemOrientation.NORTH);
        this.entries = new Table2(true, Words.Add, true, true, Words.Entries);

        this.entries.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
            /*
             * not handled
             */
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // Each new entry is a group node holding empty name and count string nodes, which
                // the row's text fields later bind to by those names.
                Node<String> nameNode = new Node<>();
                nameNode.setName(DtoFieldConstants.name);
                Node<String> countNode = new Node<>();
                countNode.setName(DtoFieldConstants.count);
                Node group = new Node();
                group.addChild(nameNode, 0);
                group.addChild(countNode, 0);
                ManualFlightLabelPanel.this.entries.getModel().getNode()
                        .addChild(group, System.currentTimeMillis());
            }
        });
        List<TableColumnInfo> columns = new ArrayList<>();
        // The text and count columns start at 40 pixels, and each takes half of any extra width
        // through the xExpand values set below.
        columns.add(new TableColumnInfo(Words.Text, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 40, 40, 40));
        // The delete column is fixed at the delete button's width plus cell padding on both sides,
        // for example 2 * 4 + 20 = 28, and gets no extra width.
        int tw = 2 * this.entries.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0.0);

        // Rows are built from the model by the TableRowImpl factory; the ListNode set next is the
        // root that the add handler appends to and getEntries reads.
        this.entries.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
        this.entries.getModel().setNode(new ListNode());

        add(this.equipmentType);
        add(this.entries);

        // Pushes the current enabled flag down to the title field and the table once both exist.
        setEnabled(isEnabled());
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<>();
        CheckedListAdder.addToList(components, this.equipmentType);
        CheckedListAdder.addToList(components, this.entries);
        return components;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.equipmentType.setEnabled(isEnabled);
        this.entries.setEnabled(isEnabled);
    }

    /*
     * (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.client.gui.utils.focus.Focusable#setVisibleContainer(ch.selsalia.pegasus.client.gui.utils.focus
     * .VisibleContainer) n/a
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    /**
     * Returns the raw text of the equipment field, with no trimming and no check for empty text.
     */
    public String getEquipmentTypeName() {
        return this.equipmentType.getElement().getText();
    }

    /**
     * Builds a map from each row's name to its parsed count, walking the root's children with the
     * fail-safe iterator. Rows with a null name or count are skipped. So are counts that
     * Integer.valueOf rejects, such as "abc" or " 12", while "12" becomes 12. Two rows with the
     * same name keep only the later count, and the HashMap keeps no row order.
     */
    public Map<String, Integer> getEntries() {
        Map<String, Integer> map = new HashMap<>();
        Iterator<Node> it = this.entries.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node node = it.next();
            Node<String> color = node.getChildNamed(DtoFieldConstants.name);
            Node<String> text = node.getChildNamed(DtoFieldConstants.count);
            if (color.getValue() != null && text.getValue() != null) {
                Integer iCount = null;
                String iColor = color.getValue();
                try {
                    iCount = Integer.valueOf(text.getValue());
                } catch (Exception e) {
                    continue;
                }
                map.put(iColor, iCount);
            }
        }
        return map;
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#requestFocusInWindowNow()
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    private class Layout extends DefaultLayout {

        int border = 10;

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is the title field's height, plus half the border (5), plus a fixed
            // 200 for the table, e.g. 40 + 5 + 200 = 245; the width of 0 leaves the width to the
            // parent.
            int h = 0;
            h += ManualFlightLabelPanel.this.equipmentType.getPreferredSize().getHeight();
            h += this.border / 2;
            h += 200;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            ManualFlightLabelPanel.this.equipmentType.setLocation(0, 0);
            ManualFlightLabelPanel.this.equipmentType.setSize(parent.getWidth(),
                    (int) ManualFlightLabelPanel.this.equipmentType.getPreferredSize().getHeight());

            // The table starts half a border below the title field and takes the full width and
            // all remaining height.
            ManualFlightLabelPanel.this.entries
                    .setLocation(0, ManualFlightLabelPanel.this.equipmentType.getY() + ManualFlightLabelPanel.this.equipmentType.getHeight() + this.border / 2);
            ManualFlightLabelPanel.this.entries.setSize(parent.getWidth(), (parent.getHeight() - ManualFlightLabelPanel.this.entries.getY()));
        }

    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.
     * buttons.Button, int, int)
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Reapplies the panel's current enabled flag to its children; the source and position are
        // ignored.
        setEnabled(isEnabled());
    }

    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextField text;

        private TextField count;

        private DeleteButton delete;

        /**
         * Binds the text field to the row node's name child and the count field to its count
         * child, the same nodes getEntries later reads.
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(TableControlsType.ONE);
            this.text = new TextField(m.getNode().getChildNamed(DtoFieldConstants.name));
            this.count = new TextField(m.getNode().getChildNamed(DtoFieldConstants.count));
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);
            setLayout(new InnerLayout());
            add(this.text);
            add(this.count);
            add(this.delete);
        }

        /*
         * (non-Javadoc)
         * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<>();
            CheckedListAdder.addToList(components, this.text);
            CheckedListAdder.addToList(components, this.count);
            CheckedListAdder.addToList(components, this.delete);
            return components;
        }

        @Override
        public Object getObject4Column(int column) {
            // Returns null for every column.
            return null;
        }

        /*
         * (non-Javadoc)
         * @see
         * ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils
         * .
         * buttons.Button, int, int)
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Removes this row's own node from its parent, the table root.
            getModel().getNode().getParent().removeChild(getModel().getNode(), 0);
        }

        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // Places the two fields in the first two columns using widths from the parent
                // table model, inset by the cell padding on each side and centred vertically. With
                // widths 100 and 100 and padding 4, the text field sits at x 4 and is 92 wide. The
                // count field sits at x 104, and the delete button at 204.
                int currentX = 0;
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                TableRowImpl.this.text.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.text.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.text.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.text.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.count.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.count.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.count.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
                        (int) TableRowImpl.this.count.getPreferredSize().getHeight());
                currentX += w;

                // The third column's start is handed to the row panel as the controls position
                // before the delete button is placed there.
                setControlsX(currentX);
                TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Each row asks for the table's default row height and no width of its own.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

        }
    }

    @Override
    public String getPersistString() {
        // None of the persistence methods store or restore anything. There is no persist string or
        // ID, shouldPersist is always false, and loadState and setShouldPersist ignore their
        // input.
        return null;
    }

    @Override
    public void loadState(String state, String id) {
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public boolean shouldPersist() {
        return false;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {
    }

}
