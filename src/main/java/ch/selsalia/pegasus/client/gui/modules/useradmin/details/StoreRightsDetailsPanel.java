/*
 * Edits the store access rights and store assignments of a user for one location, as a details
 * panel of the user editor that starts collapsed. updateNode receives a
 * LocationAccessRightComplete node and binds the store access table and the store assignment table
 * to its two child lists. It also hangs that node under the editor's node as currentLocation. An
 * edit button opens a popup for the default store access of the same node. Two restriction flags
 * from settings decide whether the store table and the button are enabled.
 */
package ch.selsalia.pegasus.client.gui.modules.useradmin.details;

import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.StoreAccessEditPopup;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.StoreAccessTable;
import ch.selsalia.pegasus.client.gui.modules.useradmin.details.utils.StoreAssignmentTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.LocationAccessRightComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StoreRightsDetailsPanel extends DefaultDetailsPanel<UserLight> {

    private static final long      serialVersionUID = 1L;

    private StoreAccessTable       stores;

    private TitledItem<EditButton> editButton;

    /**
     * Location rights being edited; null until updateNode is first called.
     */
    private Node<LocationAccessRightComplete>                     node;

    private StoreAssignmentTable storeAssignmentTable;



    public StoreRightsDetailsPanel( final RowEditor<UserLight> editor, final RDProvider provider ) {
        super(editor, provider, true, true, true);
        this.setExanded(false);
        this.setTitleText(Words.StoreAccess);
        // this.node is still null here, so the table only receives its real node when updateNode
        // calls setNode.
        this.stores = new StoreAccessTable(this.node);
        this.editButton = new TitledItem<EditButton>(new EditButton(), Words.DefaultStoreAccess, TitledItem.TitledItemOrientation.EAST);
        this.editButton.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed( final Button source, final int x, final int y ) {
                // The popup reads the node when the button is pressed, so it edits whichever
                // location updateNode set last.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, false, false, Words.DefaultStoreAccess);
                popUp.setView(new StoreAccessEditPopup(StoreRightsDetailsPanel.this.node, true));
                popUp.showPopUp(x, y, 280, -1, null, source, PopupType.NORMAL);
            }
        });
        // A null flag counts as off: the store table is enabled only when the flag is present and
        // true.
        if (settings.getStoreAccessRightsForMovementRestrictionsActive() != null
                && settings.getStoreAccessRightsForMovementRestrictionsActive()) {
            this.stores.setEnabled(true);
        } else {
            this.stores.setEnabled(false);
        }
        // The default-access button follows the general movement restriction flag, not the
        // store-specific one, with the same rule that null means off.
        if (settings.getAccessRightsForMovementRestrictionsActive() != null
                && settings.getAccessRightsForMovementRestrictionsActive()) {
            this.editButton.setEnabled(true);
        } else {
            this.editButton.setEnabled(false);
        }
        this.storeAssignmentTable = new StoreAssignmentTable();
        this.setCustomLayouter(new Layout());
        this.addToView(this.stores);
        this.addToView(this.storeAssignmentTable);
        this.addToView(this.editButton);
    }

    @Override
    public boolean hasExpandableContent() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.editButton);
        CheckedListAdder.addToList(focusList, this.stores);
        CheckedListAdder.addToList(focusList, this.storeAssignmentTable);
        return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.editButton.requestFocusInWindowNow();
    }

    @Override
    public void switchState( final Button.ButtonState newState ) {
    }

    /**
     * node must be non-null because its children are read at once. Calling this again removes the
     * previously attached currentLocation child from the editor node and attaches the new one.
     */
    protected void updateNode( final Node<LocationAccessRightComplete> node ) {
        this.node = node;
        this.stores.setNode(node.getChildNamed(LocationAccessRightComplete_.storeAccessRights));
        this.storeAssignmentTable.setNode(node.getChildNamed(LocationAccessRightComplete_.storeAssignments));
        // replace the current location child of the editor's node with this rights node
        Node<?> n = this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.currentLocation);
        if (n != null) {
            this.editor.getModel().getNode().removeChild(n, 0);
        }
        if (this.node != null) {
            // The rename lets later getChildNamed(currentLocation) lookups on the editor node find
            // this node, including the lookup above on the next call.
            this.node.setName(DtoFieldConstants.currentLocation);
            this.editor.getModel().getNode().addChild(this.node, 0);
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize( final Container parent ) {
            // Fixed preferred height of 400, whatever the tables contain.
            return new Dimension(0, 400);
        }

        @Override
        public void layoutContainer( final Container parent ) {
            StoreRightsDetailsPanel.this.editButton.setLocation(StoreRightsDetailsPanel.this.horizontalBorder, StoreRightsDetailsPanel.this.verticalBorder);
            StoreRightsDetailsPanel.this.editButton.setSize(StoreRightsDetailsPanel.this.editButton.getPreferredSize());
            
            StoreRightsDetailsPanel.this.stores.setLocation(0, StoreRightsDetailsPanel.this.editButton.getY() + StoreRightsDetailsPanel.this.editButton.getHeight() + StoreRightsDetailsPanel.this.verticalBorder);
            StoreRightsDetailsPanel.this.stores.setSize(parent.getWidth(), parent.getHeight() / 2 - StoreRightsDetailsPanel.this.stores.getY());
            
            StoreRightsDetailsPanel.this.storeAssignmentTable.setLocation(0, StoreRightsDetailsPanel.this.stores.getY() + StoreRightsDetailsPanel.this.stores.getHeight());
            StoreRightsDetailsPanel.this.storeAssignmentTable.setSize(parent.getWidth(), parent.getHeight() - StoreRightsDetailsPanel.this.storeAssignmentTable.getY());
        }
        
    }

}
