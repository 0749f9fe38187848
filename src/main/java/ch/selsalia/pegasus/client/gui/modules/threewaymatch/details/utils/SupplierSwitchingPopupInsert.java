/*
 * Wraps a single supplier search field in a popup insert. The constructor copies the match
 * supplier's SupplierLight into a new DTOProxyNode that backs the search field. getValues then
 * reads whatever node the field holds when the popup closes. The layout stretches the field across
 * the full width at the top, and Enter may close the popup.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Lets the user pick another supplier for an imported invoice. The field starts with the supplier
 * of the given match supplier node (empty when there is none); OK hands back the node of the
 * chosen supplier as the only value, cancel hands back null.
 */
public class SupplierSwitchingPopupInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private final Node<SupplierLight> supplierNode;
    private final TitledItem<SearchTextField2<SupplierLight>> supplier;

    public SupplierSwitchingPopupInsert(Node<TWMSupplierComplete> supplierOfMatch) {
        setOpaque(false);
        setLayout(new Layout());
        // Both a null node and a node with a null value lead to an empty field.
        SupplierLight current = supplierOfMatch != null && supplierOfMatch.getValue() != null
                ? supplierOfMatch.getValue().getSupplier() : null;
        // The search field works on its own proxy node, so searching does not touch the
        // supplierOfMatch node itself.
        supplierNode = current != null ? new DTOProxyNode<SupplierLight>(current) : new DTOProxyNode<SupplierLight>();
        supplier = new TitledItem<SearchTextField2<SupplierLight>>(
                SearchTextField2Factory.getSupplierSearchField(false, supplierNode), Words.Supplier,
                TitledItem.TitledItemOrientation.NORTH);
        add(supplier);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Only CANCEL returns null; every other action returns the one-element array.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        // The node is taken from the search field at this moment rather than from the supplierNode
        // field.
        return new Object[] { supplier.getElement().getNode() };
    }

    @Override
    public boolean tryToGrabFocus() {
        // Focus goes to the search field, and the result of requestFocusInWindow is passed back.
        return supplier.getElement().requestFocusInWindow();
    }

    @Override
    public List<Component> getFocusComponents() {
        return supplier.getElement().getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred width is fixed at 400, and the height follows the titled field.
            return new Dimension(400, (int) supplier.getPreferredSize().getHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            supplier.setLocation(0, 0);
            // The field fills the whole parent width at the top, at its preferred height.
            supplier.setSize(parent.getWidth(), (int) supplier.getPreferredSize().getHeight());
        }
    }
}
