/*
 * Edits the settings of a catered-pax plugin. It adds an "all customers" checkbox and a customer
 * search table below the time-series fields inherited from the parent panel. The checkbox and the
 * provider's write right together decide whether the table can be edited. That rule is re-applied
 * on every node change, enable call and checkbox click.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CateredPaxDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CateredPaxDashboardPluginConfigPanel extends TimeSeriesDashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Bound to the plugin's allCustomers child node; when checked, the customer table is locked.
     */
    private final TitledItem<RDCheckBox> allCustomers;

    /**
     * Bound to the cateredPaxCustomers child list.
     */
    private final CustomerSearchTable customers;

    public CateredPaxDashboardPluginConfigPanel(RDProvider provider) {
        super(provider);
        allCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.AllCustomers, TitledItem.TitledItemOrientation.EAST);
        // Clicking the checkbox re-runs setEnabled with the panel's current state, so the table
        // locks or unlocks at once.
        allCustomers.getElement().addButtonListener((source, x, y) -> {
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
        // Expects a non-null node, because getChildNamed is called on it directly; the details
        // panel only calls this with a non-null node.
        allCustomers.getElement().setNode(node.getChildNamed(CateredPaxDashboardPluginComplete_.allCustomers));
        customers.setNode(node.getChildNamed(CateredPaxDashboardPluginComplete_.cateredPaxCustomers));
        // Re-applies the enable rule after binding, since the checkbox value has just come from
        // the new node.
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The table is editable only when cateredPaxCustomers is writable and the checkbox is
        // unchecked. With the box checked, the table stays disabled even if the panel is enabled.
        if (provider.isWritable(CateredPaxDashboardPluginComplete_.cateredPaxCustomers) && !allCustomers.getElement().isChecked()) {
            customers.setEnabled(isEnabled);
        } else {
            customers.setEnabled(false);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Copies the parent list so the inherited focus order comes first, followed by the
        // checkbox and then the table's own components.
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
            // Adds a 10 gap, the checkbox height, the inner gap and a fixed table height of 180. A
            // 20-high checkbox with the inner gap of 4 adds 214.
            preferred.height += 10 + allCustomers.getPreferredSize().height + inner_verticalBorder + 180;
            return preferred;
        }

        @Override
        public void layoutContainer(Container parent) {
            super.layoutContainer(parent);
            // The new rows start 10 below the bottom of the inherited time-series body.
            int y = getBodyBottom() + 10;
            allCustomers.setLocation(horizontalBorder, y);
            // The checkbox gets a fixed width of 160.
            allCustomers.setSize(16 * 10, allCustomers.getPreferredSize().height);
            y += allCustomers.getHeight() + inner_verticalBorder;
            customers.setLocation(horizontalBorder, y);
            // Subtracting 20 leaves the 10 border on each side; the height of 180 matches the
            // value reserved in preferredLayoutSize.
            customers.setSize(parent.getWidth() - 20, 180);
        }
    }

}
