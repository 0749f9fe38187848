/*
 * Shows and edits the list of restaurants a user may access, as a table inside the user editor.
 * setNode binds the table to the accessibleRestaurants child of the user node, so each row edits
 * one entry of that list. The add button inserts an empty proxy node, which becomes the node of
 * that row's restaurant search field. A row's delete button removes its own node from the same
 * list. Each row lays out a stretching search field in column 0 and a fixed-width delete button in
 * column 1.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RestaurantDetailsPanel extends TableDetailsPanel<UserLight> {

    private static final long serialVersionUID = 1L;

    public RestaurantDetailsPanel(final RowEditor<UserLight> editor, final RDProvider provider) {
        super(editor, provider, true, true, true, true);
        this.setTitleText(Words.Restaurants);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 40, 40, 40));
        int tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        return columns;
    }

    @Override
    public boolean hasExpandableContent() {
        return false;
    }

    @Override
    public void configTable(final Table2 table) {
        // Rows follow the provider's write right, and a newly added row takes focus.
        table.setProvider(this.provider);
        table.setUseWriteAccessRight(true);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        // The new child starts with no value; the row built for it passes this node to its
        // restaurant search field.
        Node<RestaurantComplete> n = new DTOProxyNode<RestaurantComplete>();
        this.table.getModel().getNode().addChild(n, 0);
    }

    @Override
    public void childRemoved() {
        // Revalidates the whole editor after a row is removed, not just this panel.
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.table.requestFocusInWindowNow();
    }

    @Override
    public void setNode(final Node<?> node) {
        // The base class gets the whole user node, but only its accessibleRestaurants child feeds
        // the table, so node must be non-null.
        super.setNode(node);
        this.table.getModel().setNode(node.getChildNamed(UserComplete_.accessibleRestaurants));
    }

    /**
     * One table row: a restaurant search field bound to the row's node, and a delete button that
     * this row listens to.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private SearchTextField2<RestaurantComplete> restaurantSearchField;
        private DeleteButton deleteButton;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.restaurantSearchField = SearchTextField2Factory.getRestaurantSearch(true, m.getNode());
            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);
            this.add(this.restaurantSearchField);
            this.add(this.deleteButton);
            this.setLayout(new Layout());
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.restaurantSearchField);
            CheckedListAdder.addToList(focusList, this.deleteButton);
            return focusList;
        }

        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 0:
                    return this.model.getNode().getValue();
                default:
                    break;
            }
            return null;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.restaurantSearchField.setEnabled(isEnabled);
            this.deleteButton.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.restaurantSearchField.kill();
            this.restaurantSearchField = null;
            this.deleteButton.kill();
            this.deleteButton = null;
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            // Removes this row's own node from the list the table is bound to, which is the same
            // list addButtonPressed adds to.
            if (source == this.deleteButton) {
                RestaurantDetailsPanel.this.table.getModel().getNode().removeChild(this.model.getNode(), 0);
            }
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.restaurantSearchField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.restaurantSearchField.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.restaurantSearchField.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.restaurantSearchField.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.deleteButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
            }

        }
    }

}
