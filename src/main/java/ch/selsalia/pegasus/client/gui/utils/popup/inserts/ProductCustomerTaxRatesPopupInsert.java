/*
 * Popup content that shows a single CustomerTaxRateTable bound to the customerTaxRates child of
 * the given node. The table fills the insert inside the border margin. Focus handling and the
 * inner-component check go to the table, and getValues returns null.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerTaxRateTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ProductCustomerTaxRatesPopupInsert extends ScrollablePopupInsert {

    private static final long serialVersionUID = 1L;
    private CustomerTaxRateTable table;

    public ProductCustomerTaxRatesPopupInsert(Node<?> node) {
        this.table = new CustomerTaxRateTable();
        getViewContainer().setLayout(new Layout());

        this.table.setNode(node.getChildNamed(ProductVariantComplete_.customerTaxRates));
        getViewContainer().add(this.table);
        // Re-applies the insert's current enabled state once the table has been added.
        setEnabled(isEnabled());
    }

    @Override
    public boolean tryToGrabFocus() {
        this.table.requestFocusInWindowNow();
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.table.getFocusComponents();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return this.table.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {
        /**
         * Asks for the table's 200 px plus a border above and below, which is 220 with the default
         * border of 10. Width 0 leaves the width to the enclosing container.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = ProductCustomerTaxRatesPopupInsert.this.border;
            h += 200;
            h += ProductCustomerTaxRatesPopupInsert.this.border;
            return new Dimension(0, h);
        }

        /**
         * Insets the table by the border on all four sides, so a 400 by 220 parent gives a 380 by
         * 200 table at 10, 10. A parent smaller than twice the border gives a negative size.
         */
        @Override
        public void layoutContainer(Container parent) {
            ProductCustomerTaxRatesPopupInsert.this.table.setLocation(
                ProductCustomerTaxRatesPopupInsert.this.border,
                ProductCustomerTaxRatesPopupInsert.this.border);
            ProductCustomerTaxRatesPopupInsert.this.table.setSize(
                parent.getWidth() - 2 * ProductCustomerTaxRatesPopupInsert.this.border,
                parent.getHeight() - 2 * ProductCustomerTaxRatesPopupInsert.this.border);
        }

    }
}
