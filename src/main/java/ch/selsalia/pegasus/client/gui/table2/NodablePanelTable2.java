/*
 * Shows the rows of a node held by the table model, one factory-made panel per row, each bound to
 * that row's node with a delete button beside it. The add button inserts a node from
 * createNewRowNode into the model's root node. The delete button removes the row's node from its
 * parent. The model builds the rows through createRow, and setNode and getNode pass straight
 * through to the model, which owns the node.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Table that uses Panels and delegates the node set in it to the kids.
 */
public abstract class NodablePanelTable2<T extends Component & Nodable> extends Table2 implements Nodable {

    private static final long serialVersionUID = 1L;
    /**
     * Called once in the constructor to get a sizing prototype and once per row, so every call
     * must return a new panel.
     */
    private final Supplier<T> panelFactory;

    protected NodablePanelTable2(Supplier<T> panelFactory) {
        super(true, Words.Add, false, false);
        this.panelFactory = panelFactory;
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                Node<?> root = NodablePanelTable2.this.getModel().getNode();
                // When the model has no root node, the add button does nothing.
                if (root != null) {
                    root.addChild(NodablePanelTable2.this.createNewRowNode(), 0L);
                }
            }

            @Override
            public void childRemoved() {
                NodablePanelTable2.this.revalidate();
            }
        });
        // A throwaway panel sets the default row height to fit its preferred height plus padding
        // above and below. Example: default 25, panel 30 and padding 3 give 36. The prototype is
        // killed afterwards if it is Killable.
        T prototype = panelFactory.get();
        setDefaultRowHeight(Math.max(getDefaultRowHeight(), prototype.getPreferredSize().height + 2 * getCellPadding()));
        if (prototype instanceof Killable) {
            ((Killable) prototype).kill();
        }
        // Column 0 holds the panel and column 1 the delete button, which is fixed at the button
        // width plus padding on each side. Only column 0 has xExpand weight, so extra width goes
        // to the panels.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.EmptyString, 40, Integer.MAX_VALUE, 40));
        int deleteWidth = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, deleteWidth, deleteWidth, deleteWidth));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        // createRow is handed to the model as its row factory, after the columns and row height
        // are set.
        setModel(new Table2Model(columns, false, this::createRow));
    }

    /**
     * Factory method.
     * 
     * @return a node of the type expected by the panels in this table.
     */
    protected abstract Node<?> createNewRowNode();

    @Override
    public void setNode(Node<?> node) {
        // The node is stored in the model, and the table keeps no reference of its own.
        getModel().setNode(node);
    }

    @Override
    public Node<?> getNode() {
        return getModel().getNode();
    }

    private Table2RowPanel createRow(Table2RowModel model) {
        return new TableRowImpl(model);
    }

    /**
     * Row implementation of the Panel-Table.
     */
    private final class TableRowImpl extends Table2RowPanel implements ButtonListener {
        private static final long serialVersionUID = 1L;
        /**
         * Renders the node of the row.
         */
        private T panel;
        /**
         * Removes the row's node from its parent.
         */
        private DeleteButton deleteButton;

        private TableRowImpl(Table2RowModel model) {
            super(model);
            // Each row gets its own panel, bound to its row model's node.
            this.panel = panelFactory.get();
            panel.setNode(model.getNode());
            this.deleteButton = new DeleteButton();
            deleteButton.addButtonListener(this);
            setLayout(new Layout());
            add(panel);
            add(deleteButton);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Deletion needs a node that has a parent; otherwise the press is ignored.
            if (source == deleteButton && model.getNode() != null && model.getNode().getParent() != null) {
                model.getNode().getParent().removeChild(model.getNode(), 0L);
            }
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order puts the panel first when it is Focusable, then the delete button.
            List<Component> focusComponents = new ArrayList<>();
            if (panel instanceof Focusable) {
                CheckedListAdder.addToList(focusComponents, ((Focusable) panel));
            }
            CheckedListAdder.addToList(focusComponents, deleteButton);
            return focusComponents;
        }

        @Override
        public void requestFocusInWindowNow() {
            if (panel instanceof Focusable) {
                ((Focusable) panel).requestFocusInWindowNow();
            }
        }

        @Override
        public void kill() {
            // Returning early on a repeated kill also stops the already nulled fields from being
            // used again.
            if (isKilled()) {
                return;
            }
            super.kill();
            if (panel instanceof Killable) {
                ((Killable) panel).kill();
            }
            deleteButton.kill();
            // References are cleared after killing. Layout reads panel, so it needs a row that has
            // not been killed.
            panel = null;
            deleteButton = null;
        }

        private final class Layout extends DefaultLayout {
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The row grows when its panel is tall. Example: panel 40 and padding 3 give 46,
                // which beats a default of 36.
                return new Dimension(0, Math.max(getDefaultRowHeight(), panel.getPreferredSize().height + 2 * getCellPadding()));
            }

            @Override
            public void layoutContainer(Container parent) {
                int editorWidth = model.getParentModel().getColumnWidth(0);
                int deleteWidth = model.getParentModel().getColumnWidth(1);
                // The panel height is its preferred height capped at the row height minus padding,
                // and never below 0. Example: row 30, padding 3 and preferred 40 give 24.
                int panelHeight = Math.min(panel.getPreferredSize().height, Math.max(0, parent.getHeight() - 2 * getCellPadding()));
                // The panel is centred vertically with padding on the left; its width is column 0
                // minus padding on both sides.
                panel.setLocation(getCellPadding(), Math.max(0, (parent.getHeight() - panelHeight) / 2));
                panel.setSize(Math.max(0, editorWidth - 2 * getCellPadding()), panelHeight);
                // The button keeps its preferred size and is centred in column 1, which begins at
                // editorWidth, and vertically in the row.
                deleteButton.setLocation(editorWidth + (deleteWidth - deleteButton.getPreferredSize().width) / 2,
                        (parent.getHeight() - deleteButton.getPreferredSize().height) / 2);
                deleteButton.setSize(deleteButton.getPreferredSize());
            }
        }
    }
}
