/*
 * Shows and edits the roles assigned to a user, as a table inside the user editor. setNode binds
 * the table to the topRoles child of the user node. The add button inserts an empty proxy node,
 * which becomes the node of that row's role search field, and the row's delete button removes that
 * node again. Role search fields leave out the user being edited. Each row lays out a stretching
 * search field in column 0 and a fixed-width delete button in column 1.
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
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class UserRolesDetailsPanel extends TableDetailsPanel<UserLight> {

    private static final long serialVersionUID = 1L;



    public UserRolesDetailsPanel( final RowEditor<UserLight> editor, final RDProvider provider ) {
        super(editor, provider, true);
        this.setTitleText(Words.UserRoles);
    }

    @Override
    public List<TableColumnInfo> getColumns( final boolean add ) {
        // Column 0 holds the role field and is marked to expand. Column 1 is fixed to the delete
        // button's width plus padding on each side; for example, padding 3 and a button width of
        // 18 give 24.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 40, 40, 40));
        int tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        return columns;
    }

    @Override
    public void configTable( final Table2 table ) {
        // Rows follow the provider's write right; a newly added row takes focus.
        table.setProvider(this.provider);
        table.setUseWriteAccessRight(true);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed( final int x, final int y, final Button source ) {
        // The new child is empty and becomes the node of the role search field in the row built
        // for it.
        Node<UserLight> n = new DTOProxyNode<UserLight>();
        this.table.getModel().getNode().addChild(n, 0);
    }

    @Override
    public void childRemoved() {
        // Revalidates the enclosing editor rather than just this panel.
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView( final Table2RowModel model, final boolean isHeader ) {
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.table.requestFocusInWindowNow();
    }

    @Override
    public void setNode( final Node<?> node ) {
        // The base class gets the whole user node, while the table sees only its topRoles list, so
        // node must be non-null.
        super.setNode(node);
        this.table.getModel().setNode(node.getChildNamed(UserComplete_.topRoles));
    }

    /**
     * One table row: a role search field bound to the row's node, and a delete button handled by
     * the row itself.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private SearchTextField2<UserLight> userRoleSearchField;
        private DeleteButton deleteButton;



        public TableRowImpl( final Table2RowModel m ) {
            super(m);
            this.userRoleSearchField = SearchTextField2Factory.getUserRoleSearchField(true, m.getNode());
            // the edited user must not be selectable as its own role
            ArrayList<UserLight> arrayList = new ArrayList<UserLight>();
            // The edited user is read from the editor model as a UserLight when the row is built,
            // so each row fixes its ignore list at that point.
            arrayList.add(UserRolesDetailsPanel.this.editor.getModel().getDTO(UserLight.class));
            this.userRoleSearchField.setIgnoreValues(arrayList);
            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);
            this.add(this.userRoleSearchField);
            this.add(this.deleteButton);
            this.setLayout(new Layout());
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.userRoleSearchField);
            CheckedListAdder.addToList(focusList, this.deleteButton);
            return focusList;
        }

        @Override
        public Object getObject4Column( final int column ) {
            switch (column) {
                case 0:
                    return this.model.getNode().getValue();
                default:
                    break;
            }
            return null;
        }

        @Override
        public void setEnabled( final boolean isEnabled ) {
            super.setEnabled(isEnabled);
            this.userRoleSearchField.setEnabled(isEnabled);
            this.deleteButton.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.userRoleSearchField.kill();
            this.userRoleSearchField = null;
            this.deleteButton.kill();
            this.deleteButton = null;
        }

        @Override
        public void buttonPressed( final Button source, final int x, final int y ) {
            // Deletes this row's own role node from the topRoles list the table is bound to.
            if (source == this.deleteButton) {
                UserRolesDetailsPanel.this.table.getModel().getNode().removeChild(this.model.getNode(), 0);
            }
        }



        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize( final Container parent ) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer( final Container parent ) {
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.userRoleSearchField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.userRoleSearchField.getPreferredSize().getHeight()) / 2.0));
                TableRowImpl.this.userRoleSearchField.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.userRoleSearchField.getPreferredSize().getHeight());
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
