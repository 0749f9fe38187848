/*
 * Builds a popup with one checkbox that asks whether a requisition order should be sent after it
 * is created. The checkbox starts checked only when system settings enable sending after creation
 * and global delivery printing is not enabled. When global printing is enabled, the checkbox stays
 * disabled whatever setEnabled is given. getValues returns the checkbox state in the first slot
 * when the popup is confirmed. The inner layout places the checkbox at its preferred size inside a
 * 10-pixel border.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class CreateOrderInformationPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private TitledItem<CheckBox> sendOrder = new TitledItem<CheckBox>(new CheckBox(), Words.SendRequisitionOrder,
            TitledItem.TitledItemOrientation.EAST);

    public CreateOrderInformationPopup() {
        super();

        // Boolean.TRUE.equals treats a null setting as false. For example, send TRUE with global
        // null gives checked, while send TRUE with global TRUE gives unchecked.
        Boolean sendOrderDefault = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue().getSendRequisitionOrderAfterCreation();
        Boolean sendToGlobalPrinter = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue().getPrintRequisitionDeliveryGlobally();
        this.sendOrder.getElement()
                .setChecked(Boolean.TRUE.equals(sendOrderDefault) && !Boolean.TRUE.equals(sendToGlobalPrinter));

        setLayout(new Layout());
        add(sendOrder);

        // Calling setEnabled here applies the global-printing rule from the start, so the checkbox
        // is already disabled when the popup opens.
        this.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);

        // The setting is read again on each call, so the current system value decides the outcome
        // instead of the value seen at construction.
        Boolean sendToGlobalPrinter = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue().getPrintRequisitionDeliveryGlobally();
        if (Boolean.TRUE.equals(sendToGlobalPrinter)) {
            this.sendOrder.setEnabled(false);
        }
        else {
            this.sendOrder.setEnabled(isEnabled);
        }

    }

    @Override
    public void kill() {
        // An early return on a second call avoids killing the checkbox field, which was set to
        // null the first time.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.sendOrder.kill();
        this.sendOrder = null;
    }

    @Override
    public boolean tryToGrabFocus() {
        // The method reports success without requesting focus itself.
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.sendOrder.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            // On cancel, callers get a one-element array whose only entry is null.
            return new Object[1];
        }
        // Only index 0 is filled, with the Boolean checked state. Indices 1 and 2 stay null.
        Object[] values = new Object[3];
        values[0] = this.sendOrder.getElement().isChecked();
        return values;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // No component is ever reported as inner.
        return false;
    }

    private class Layout extends DefaultLayout {

        /*
         * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // With a checkbox preferred size of 200x20, the width becomes 200 + 2*10 = 220 and the
            // height 20 + 10 = 30.
            int border = 10;
            int h = 0;
            int w = 0;
            w += CreateOrderInformationPopup.this.sendOrder.getPreferredSize().getWidth();
            h += CreateOrderInformationPopup.this.sendOrder.getPreferredSize().getHeight();
            h += border;
            if (w < CreateOrderInformationPopup.this.sendOrder.getPreferredSize().getWidth()) {
                w = (int) CreateOrderInformationPopup.this.sendOrder.getPreferredSize().getWidth();
            }
            w += 2 * border;
            return new Dimension(w, h);
        }

        /*
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            // The checkbox keeps its preferred size and is not stretched to the parent.
            int border = 10;
            CreateOrderInformationPopup.this.sendOrder.setLocation(border, border);
            CreateOrderInformationPopup.this.sendOrder.setSize(CreateOrderInformationPopup.this.sendOrder
                    .getPreferredSize());
        }
    }
}
