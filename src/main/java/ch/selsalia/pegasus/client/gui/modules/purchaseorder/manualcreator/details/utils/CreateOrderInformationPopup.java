/*
 * Popup body with three checkboxes stacked in a column: send the purchase order, print the receive
 * sheet, and print the order sheet. When the popup closes it returns their states. A cancel gives
 * a one-slot array, and any other action gives the three states in row order. The inner layout
 * sizes each row to its preferred size and leaves 10 pixels between rows.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class CreateOrderInformationPopup extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Rows are laid out and reported in field order: sendOrder, sendToReceivePrinter, printOrder.
     */
    private TitledItem<CheckBox> sendOrder = new TitledItem<CheckBox>(new CheckBox(), Words.SendPurchaseOrder,
            TitledItem.TitledItemOrientation.EAST);
    private TitledItem<CheckBox> sendToReceivePrinter = new TitledItem<CheckBox>(new CheckBox(),
            Words.PrintReceiveSheet, TitledItem.TitledItemOrientation.EAST);
    private TitledItem<CheckBox> printOrder = new TitledItem<CheckBox>(new CheckBox(), Words.PrintOrderSheet,
            TitledItem.TitledItemOrientation.EAST);

    public CreateOrderInformationPopup() {
        this.setLayout(new Layout());
        this.add(this.sendOrder);
        this.add(this.sendToReceivePrinter);
        this.add(this.printOrder);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // The rows are killed before their references are cleared. After kill, getFocusComponents,
        // getValues and the layout must not be called, because they use these fields without a
        // null check.
        this.sendOrder.kill();
        this.sendToReceivePrinter.kill();
        this.printOrder.kill();
        this.sendOrder = null;
        this.sendToReceivePrinter = null;
        this.printOrder = null;
    }

    @Override
    public boolean tryToGrabFocus() {
        // Reports success without asking any row for focus.
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Rows contribute in top-to-bottom order, which gives focus traversal the same order as
        // the layout.
        List<Component> components = this.sendOrder.getFocusComponents();
        components.addAll(this.sendToReceivePrinter.getFocusComponents());
        components.addAll(this.printOrder.getFocusComponents());
        return components;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            // The single slot is null, so callers can tell a cancel apart by the array length of
            // 1.
            return new Object[1];
        }
        Object[] values = new Object[3];
        // Every action other than CANCEL reaches here. Index 0 is send, 1 is print receive sheet
        // and 2 is print order sheet, each a boxed Boolean.
        values[0] = this.sendOrder.getElement().isChecked();
        values[1] = this.sendToReceivePrinter.getElement().isChecked();
        values[2] = this.printOrder.getElement().isChecked();
        return values;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int border = 10;
            // Height adds one 10-pixel border per row. With three 20-pixel rows this gives
            // 20+10+20+10+20+10 = 90, which matches layoutContainer: the top border plus two gaps
            // put the last row's bottom at 90, so there is no bottom margin.
            int h = 0;
            int w = 0;
            // Compound assignment narrows the double width to int.
            w += CreateOrderInformationPopup.this.sendOrder.getPreferredSize().getWidth();
            h += CreateOrderInformationPopup.this.sendOrder.getPreferredSize().getHeight();
            h = h + border;
            h += CreateOrderInformationPopup.this.sendToReceivePrinter.getPreferredSize().getHeight();
            h = h + border;
            h += CreateOrderInformationPopup.this.printOrder.getPreferredSize().getHeight();
            h = h + border;

            // Width takes the widest of the three rows, then 10 pixels are added on each side.
            if (w < CreateOrderInformationPopup.this.sendToReceivePrinter.getPreferredSize().getWidth()) {
                w = (int) CreateOrderInformationPopup.this.sendToReceivePrinter.getPreferredSize().getWidth();
            }
            if (w < CreateOrderInformationPopup.this.printOrder.getPreferredSize().getWidth()) {
                w = (int) CreateOrderInformationPopup.this.printOrder.getPreferredSize().getWidth();
            }
            // Example: widths 150, 180 and 160 give 180 + 20 = 200.
            w = w + (2 * border);
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            // Each row is placed below the previous row's final position, so these steps must run
            // in this order.
            CreateOrderInformationPopup.this.sendOrder.setLocation(border, border);
            CreateOrderInformationPopup.this.sendOrder
                    .setSize(CreateOrderInformationPopup.this.sendOrder.getPreferredSize());
            CreateOrderInformationPopup.this.sendToReceivePrinter.setLocation(border,
                    CreateOrderInformationPopup.this.sendOrder.getY()
                            + CreateOrderInformationPopup.this.sendOrder.getHeight() + border);
            CreateOrderInformationPopup.this.sendToReceivePrinter
                    .setSize(CreateOrderInformationPopup.this.sendToReceivePrinter.getPreferredSize());
            CreateOrderInformationPopup.this.printOrder.setLocation(border,
                    CreateOrderInformationPopup.this.sendToReceivePrinter.getY()
                            + CreateOrderInformationPopup.this.sendToReceivePrinter.getHeight() + border);
            CreateOrderInformationPopup.this.printOrder
                    .setSize(CreateOrderInformationPopup.this.printOrder.getPreferredSize());
        }
    }
}
