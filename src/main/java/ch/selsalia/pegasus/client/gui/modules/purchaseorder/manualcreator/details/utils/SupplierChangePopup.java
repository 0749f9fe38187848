/*
 * Shows a popup with a single titled combo box for picking a new supplier condition. The combo box
 * is built on the node being changed, offers the possible conditions and uses the given converter
 * for their labels. When the popup closes, getValues reads the selected value back from the combo
 * box's node. isInnerComponent lets clicks inside the combo box's own dropdown count as inside the
 * popup. kill releases the combo box.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class SupplierChangePopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private TitledItem<ComboBox> supplier;
    
    public SupplierChangePopup(Node<SupplierConditionComplete> changeNode, Node<List<SupplierConditionComplete>> possibles, Converter<SupplierConditionComplete, String> converter) {
        SupplierConditionComplete oldOne = changeNode.getValue();
        // The combo box works on changeNode directly, and getValues later reads the choice from
        // the combo box's node.
        supplier = new TitledItem<ComboBox>(new ComboBox(changeNode, possibles, converter), Words.NewSupplier, TitledItem.TitledItemOrientation.NORTH);
        
        setLayout(new Layout());
        
        add(supplier);
    }
    
    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise fail because supplier is set to null
        // below.
        if (isKilled()) {
            return;
        }
        super.kill();
        supplier.kill();
        supplier = null;
    }
    
    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return supplier.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null. Any other action yields a one-element array holding the selected
        // supplier condition, which may be null.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] o = new Object[1];
        o[0] = supplier.getElement().getNode().getValue();
        return o;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Climbs from the clicked component through its parents. If it meets the combo box's open
        // popup, the click counts as inside this popup. With no popup open, the answer is always
        // false.
        if (supplier.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) { 
                if (currentC.equals(supplier.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        return false;
    }
    
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is a 10-pixel margin, the item's preferred height and another 10 pixels. For
            // an item 40 pixels tall that gives 60. Width 0 leaves the width to the container.
            return new Dimension(0, (int) (10 + supplier.getPreferredSize().getHeight() + 10));
        }

        @Override
        public void layoutContainer(Container parent) {
            supplier.setLocation(10, 10);
            // The item fills the width minus the 10-pixel margin on each side. Its height is the
            // parent's height minus the 10-pixel margin above and below.
            supplier.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
        }

    }
    
    
}
