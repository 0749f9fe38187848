/*
 * Edits a customer product analysis plugin. Below the inherited time-series fields it adds an "all
 * customers" checkbox and a table of chosen customers. The table can be edited only when the
 * provider allows writes to customerProductAnalysisCustomers and the checkbox is clear. That
 * condition is checked again after binding, on enable calls and on each checkbox click.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.CustomerProductAnalysisDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CustomerProductAnalysisDashboardPluginConfigPanel extends TimeSeriesDashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Mirrors the plugin's allCustomers flag; when checked, it makes the customer list irrelevant
     * and locks it.
     */
    private final TitledItem<RDCheckBox> allCustomers;

    private final CustomerSearchTable customers;

    public CustomerProductAnalysisDashboardPluginConfigPanel(RDProvider provider) {
        super(provider);
        allCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.AllCustomers, TitledItem.TitledItemOrientation.EAST);
        // The listener re-evaluates enablement from the current panel state, because the checkbox
        // value changes the table's editability.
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
        // Needs a non-null node; both child nodes are looked up by their DTO field names.
        allCustomers.getElement().setNode(node.getChildNamed(CustomerProductAnalysisDashboardPluginComplete_.allCustomers));
        customers.setNode(node.getChildNamed(CustomerProductAnalysisDashboardPluginComplete_.customerProductAnalysisCustomers));
        // Called after both bindings so the checkbox value read by setEnabled belongs to the new
        // node.
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // If the write right is missing, the table stays disabled whatever the checkbox or panel
        // state.
        if (provider.isWritable(CustomerProductAnalysisDashboardPluginComplete_.customerProductAnalysisCustomers) && !allCustomers.getElement().isChecked()) {
            customers.setEnabled(isEnabled);
        } else {
            customers.setEnabled(false);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is the inherited components, then the checkbox, then the table components.
        List<Component> focusList = new ArrayList<>(super.getFocusComponents());
        focusList.add(allCustomers);
        focusList.addAll(customers.getFocusComponents());
        return focusList;
    }

    protected class Layout extends TimeSeriesDashboardPluginConfigPanel.Layout {

        protected Layout() {
            super();
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension preferred = super.preferredLayoutSize(parent);
            // The reserved height is gap 10, plus checkbox height, plus the inner gap, plus a
            // fixed table height of 180; this must stay equal to what layoutContainer places.
            preferred.height += 10 + allCustomers.getPreferredSize().height + inner_verticalBorder + 180;
            return preferred;
        }

        @Override
        public void layoutContainer(Container parent) {
            super.layoutContainer(parent);
            // Positions are taken relative to the bottom of the parent layout's body so the two
            // blocks do not overlap.
            int y = getBodyBottom() + 10;
            allCustomers.setLocation(horizontalBorder, y);
            allCustomers.setSize(16 * 10, allCustomers.getPreferredSize().height);
            y += allCustomers.getHeight() + inner_verticalBorder;
            customers.setLocation(horizontalBorder, y);
            // The width keeps a 10 margin on both sides; the fixed 180 height matches the height
            // reserved above.
            customers.setSize(parent.getWidth() - 20, 180);
        }
    }

}
