/*
 * Shows an ArticlePackagingTable bound to a list of packaging quantities as a popup body. The
 * table fills the whole insert. Focus handling and inner-component checks are delegated to the
 * table. The insert always validates, can be closed with Enter and returns no values of its own;
 * the table works on the node passed in.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ArticlePackagingTablePopupInsert extends PopupInsert1 {
    
    private ArticlePackagingTable table;
    
    public ArticlePackagingTablePopupInsert(Node<List<PackagingQuantityComplete>> node, DtoField accessField,
            RDProvider provider) {
        // accessField goes to the table together with the provider; the third argument is left
        // null.
        table = new ArticlePackagingTable(provider, accessField, null);
        table.setNode(node);
        setLayout(new Layout());
        add(table);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        return table.getFocusComponents();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array whatever the popup action, so callers read the packaging
        // quantities from the node rather than from the popup's result.
        return new Object[0];
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isInnerComponent(Component c) {
        return table.isInnerComponent(c);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validateContent() {
        return true;
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred size is exactly the table's, with no border around it.
            return table.getPreferredSize();
        }

        
        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            // The table is placed at the origin with the parent's full size, so any size the popup
            // gives is handed to the table.
            table.setSize(parent.getSize());
        }
    }
}
