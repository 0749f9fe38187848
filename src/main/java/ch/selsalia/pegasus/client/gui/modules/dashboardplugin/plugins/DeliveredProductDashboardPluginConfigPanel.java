/*
 * Edits a delivered-product plugin. It adds an "all customers" checkbox and a customer search
 * table beneath the time-series inputs of the parent panel. The table's enablement depends on the
 * write right for deliveredProductCustomers and on the checkbox being clear. That is recomputed
 * whenever the node, the enabled flag or the checkbox changes.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DeliveredProductDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DeliveredProductDashboardPluginConfigPanel extends TimeSeriesDashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Bound to the allCustomers field of the plugin; when checked, the customer table is disabled.
     */
    private final TitledItem<RDCheckBox> allCustomers;

    /**
     * Holds the deliveredProductCustomers list of the plugin.
     */
    private final CustomerSearchTable customers;

    public DeliveredProductDashboardPluginConfigPanel(RDProvider provider) {
        super(provider);
        allCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.AllCustomers, TitledItem.TitledItemOrientation.EAST);
        allCustomers.getElement().addButtonListener((source, x, y) -> {
            // Calling setEnabled with the current value re-checks the table's editability after a
            // click without changing the panel's own state.
            setEnabled(isEnabled());
        });
        customers = new CustomerSearchTable(Words.Customers);
        add(allCustomers);
        add(customers);
        setLayout(new Layout());
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The node must not be null, because its children are read straight away.
        allCustomers.getElement().setNode(node.getChildNamed(DeliveredProductDashboardPluginComplete_.allCustomers));
        customers.setNode(node.getChildNamed(DeliveredProductDashboardPluginComplete_.deliveredProductCustomers));
        // Must come after the checkbox binding, because setEnabled reads the checkbox's checked
        // state.
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Example: the panel is enabled and the field is writable, but the box is checked, so the
        // table is disabled. Clearing the box then enables the table.
        if (provider.isWritable(DeliveredProductDashboardPluginComplete_.deliveredProductCustomers) && !allCustomers.getElement().isChecked()) {
            customers.setEnabled(isEnabled);
        } else {
            customers.setEnabled(false);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // A new list is built so the parent's result is not modified; the inherited components
        // come first.
        List<Component> focusList = new ArrayList<>(super.getFocusComponents());
        focusList.add(allCustomers);
        focusList.addAll(customers.getFocusComponents());
        return focusList;
    }

    private void clearCustomers() {
        Node<?> customersNode = customers.getModel().getNode();
        if (customersNode == null) {
            return;
        }
        while (customersNode.getFailSafeChildIterator().hasNext()) {
            ((Node) customersNode).removeChild((Node) customersNode.getFailSafeChildIterator().next(), System.currentTimeMillis());
        }
    }

    protected class Layout extends TimeSeriesDashboardPluginConfigPanel.Layout {

        protected Layout() {
            super();
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension preferred = super.preferredLayoutSize(parent);
            // Grows the parent height by 10 + checkbox height + inner gap + 180, matching the rows
            // placed in layoutContainer.
            preferred.height += 10 + allCustomers.getPreferredSize().height + inner_verticalBorder + 180;
            return preferred;
        }

        @Override
        public void layoutContainer(Container parent) {
            super.layoutContainer(parent);
            // Starts 10 below where the inherited body ends.
            int y = getBodyBottom() + 10;
            allCustomers.setLocation(horizontalBorder, y);
            // The checkbox uses a fixed width of 160 rather than its preferred width.
            allCustomers.setSize(16 * 10, allCustomers.getPreferredSize().height);
            y += allCustomers.getHeight() + inner_verticalBorder;
            customers.setLocation(horizontalBorder, y);
            // The width leaves a 10 margin on each side; the fixed height is 180.
            customers.setSize(parent.getWidth() - 20, 180);
        }
    }

}
