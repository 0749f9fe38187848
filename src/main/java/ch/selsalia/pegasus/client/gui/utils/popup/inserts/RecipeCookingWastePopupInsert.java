/*
 * Wraps a RecipeCookingWasteTable built from the given node and fills the scrollable view
 * container with it. Focus handling and inner-component checks are all delegated to the table.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.tables.RecipeCookingWasteTable;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

public class RecipeCookingWastePopupInsert extends ScrollablePopupInsert {
    
    private static final long serialVersionUID = 1L;
    private RecipeCookingWasteTable table;
    
    public RecipeCookingWastePopupInsert(Node node) {
        table = new RecipeCookingWasteTable(node);
        getViewContainer().setLayout(new BorderLayout());
        getViewContainer().add(table, BorderLayout.CENTER);
    }
    
    /**
     * Always reports success after asking the table to take focus.
     */
    @Override
    public boolean tryToGrabFocus() {
        table.requestFocusInWindowNow();
        return true;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return table.getFocusComponents();
    }
    
    /**
     * Returns null for every action, so closing this popup hands back no values.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        return table.isInnerComponent(c);
    }
    
}
