/*
 * Popup content for a product category's customer restriction. It shows a checkbox bound to the
 * restriction flag and a customer table bound to the allowed customers, both taken as children of
 * the given node. The table is enabled only while the box is checked and the insert itself is
 * enabled. The checkbox listener re-runs setEnabled on every click to keep the two in step. Focus
 * order is checkbox then table, inner-component checks go to the table, and getValues returns
 * null.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ProductCategoryCustomerRestrictionPopupInsert extends ScrollablePopupInsert {

    private static final long serialVersionUID = 1L;
    private TitledItem<CheckBox> customerRestriction;
    private CustomerSearchTable table;

    public ProductCategoryCustomerRestrictionPopupInsert(Node<ProductCategoryComplete> node) {
        this.customerRestriction = new TitledItem<CheckBox>(new CheckBox(node
            .getChildNamed(ProductCategoryComplete_.customerRestriction)),
            Words.CustomerRestriction, TitledItem.TitledItemOrientation.EAST);
        this.table = new CustomerSearchTable(Words.AllowedCustomers);

        // Clicking re-applies the insert's current enabled state, so the table follows the new
        // checked value without changing the insert's own state.
        this.customerRestriction.getElement().addButtonListener((source, x, y) -> setEnabled(isEnabled()));

        getViewContainer().setLayout(new Layout());

        this.customerRestriction.getElement().setNode(node
            .getChildNamed(ProductCategoryComplete_.customerRestriction));
        this.table.setNode(node.getChildNamed(ProductCategoryComplete_.allowedCustomers));

        getViewContainer().add(this.customerRestriction);
        getViewContainer().add(this.table);
        // Runs once after setup, so the table starts disabled if the stored flag is unchecked.
        setEnabled(isEnabled());
    }

    @Override
    public boolean tryToGrabFocus() {
        this.table.requestFocusInWindowNow();
        return true;
    }

    /**
     * The table is enabled only when both conditions hold. For example, an enabled insert with an
     * unchecked box leaves the table disabled, and a disabled insert disables it whatever the box
     * shows.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        boolean checked = this.customerRestriction.getElement().isChecked();
        this.table.setEnabled(checked && enabled);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.customerRestriction);
        CheckedListAdder.addToList(focusList, this.table);
        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return this.table.isInnerComponent(c);
    }

    /**
     * Stacks the checkbox at the top-left border and the table below it, full width and a fixed
     * 200 px high.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is border, checkbox height, border, 200, then border. With border 10 and a 20
            // px checkbox that gives 250. The compound += truncates the double height to int.
            // Width 0 leaves the width to the enclosing container.
            int h = ProductCategoryCustomerRestrictionPopupInsert.this.border;
            h += ProductCategoryCustomerRestrictionPopupInsert.this.customerRestriction.getPreferredSize().getHeight();
            h += ProductCategoryCustomerRestrictionPopupInsert.this.border;
            h += 200;
            h += ProductCategoryCustomerRestrictionPopupInsert.this.border;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            ProductCategoryCustomerRestrictionPopupInsert.this.customerRestriction
                .setLocation(ProductCategoryCustomerRestrictionPopupInsert.this.border,
                    ProductCategoryCustomerRestrictionPopupInsert.this.border);
            ProductCategoryCustomerRestrictionPopupInsert.this.customerRestriction
                .setSize(ProductCategoryCustomerRestrictionPopupInsert.this.customerRestriction.getPreferredSize());
            // The table starts at x 0, without the side margin, one border below the checkbox. A
            // checkbox at y 10 that is 20 high puts the table at y 40.
            ProductCategoryCustomerRestrictionPopupInsert.this.table.setLocation(0,
                ProductCategoryCustomerRestrictionPopupInsert.this.customerRestriction.getY()
                    + ProductCategoryCustomerRestrictionPopupInsert.this.customerRestriction.getHeight()
                    + ProductCategoryCustomerRestrictionPopupInsert.this.border);
            ProductCategoryCustomerRestrictionPopupInsert.this.table.setSize(parent.getWidth(), 200);
        }

    }
}
