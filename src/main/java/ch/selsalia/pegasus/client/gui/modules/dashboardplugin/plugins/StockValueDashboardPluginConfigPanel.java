/*
 * Sets up a stock-value list dashboard plugin, building on the list-value config panel with two
 * checkboxes and a store search table. setNode binds each of the three to a named child of the
 * plugin node and then re-applies the enable rule. Under that rule the table is usable only while
 * both checkboxes are clear and the provider allows writing the store list. A click on either
 * checkbox re-runs that rule. A private layout stacks the checkboxes above a table of fixed
 * height.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StockValueDashboardPluginConfigPanel extends FixValueDashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    private final TitledItem<RDCheckBox> allMainStores;

    private final TitledItem<RDCheckBox> allFloatStores;

    private final StoreSearchTable stores;

    public StockValueDashboardPluginConfigPanel(final RDProvider provider) {
        super(provider);
        this.allMainStores = new TitledItem<>(new RDCheckBox(provider), Words.OnlyMainStores,
                TitledItem.TitledItemOrientation.EAST);
        this.allFloatStores = new TitledItem<>(new RDCheckBox(provider), Words.UseFloatStore,
                TitledItem.TitledItemOrientation.EAST);
        // Calling setEnabled with the panel's current state leaves the panel as it is and only
        // refreshes the table lock after the click.
        this.allMainStores.getElement().addButtonListener((source, x, y) -> {
            StockValueDashboardPluginConfigPanel.this.setEnabled(StockValueDashboardPluginConfigPanel.this.isEnabled());
        });
        this.allFloatStores.getElement().addButtonListener((source, x, y) -> {
            StockValueDashboardPluginConfigPanel.this.setEnabled(StockValueDashboardPluginConfigPanel.this.isEnabled());
        });
        this.stores = new StoreSearchTable(true, true, Words.Stores);
        this.setLayout(new Layout());
        this.add(this.allMainStores);
        this.add(this.allFloatStores);
        this.add(this.stores);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The superclass binds its own fields first. The checkboxes are bound before setEnabled
        // runs, so the lock is worked out with the checkboxes already tied to their nodes.
        super.setNode(node);
        this.allMainStores.getElement().setNode(node.getChildNamed(StockValueDashboardPluginComplete_.allMainStores));
        this.allFloatStores.getElement().setNode(node.getChildNamed(StockValueDashboardPluginComplete_.allFloatStores));
        this.stores.setNode(node.getChildNamed(StockValueDashboardPluginComplete_.stockValueStores));
        this.setEnabled(this.isEnabled());
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The table never simply follows the panel. For example, with the panel enabled, the list
        // writable and the float-store box ticked, the table is disabled; with both boxes clear,
        // it follows isEnabled.
        final boolean selectionDisabled = this.allMainStores
                .getElement()
                .isChecked() || this.allFloatStores.getElement().isChecked();
        if (this.provider.isWritable(StockValueDashboardPluginComplete_.stockValueStores) && !selectionDisabled) {
            this.stores.setEnabled(isEnabled);
        } else {
            this.stores.setEnabled(false);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order is the main-store box, then the float-store box, then the table's own focus
        // components in the order the table gives them.
        final List<Component> focusList = new ArrayList<>();
        focusList.add(this.allMainStores);
        focusList.add(this.allFloatStores);
        focusList.addAll(this.stores.getFocusComponents());
        return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.allMainStores.requestFocusInWindowNow();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void clearStores() {
        // If the table has no node, the method returns at once. Each pass takes a new child
        // iterator and removes the first child with the current time, so the loop ends only when
        // no child is left.
        final Node<?> storesNode = this.stores.getNode();
        if (storesNode == null) {
            return;
        }
        while (storesNode.getFailSafeChildIterator().hasNext()) {
            final Node node = (Node) storesNode.getFailSafeChildIterator().next();
            ((Node) storesNode).removeChild(node, System.currentTimeMillis());
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height puts 10-pixel gaps around two checkboxes and a 180-pixel table.
            // With 20-pixel checkboxes that is 10+20+10+20+10+180+10 = 260, at a fixed width of
            // 320.
            int height = 10;
            height += StockValueDashboardPluginConfigPanel.this.allMainStores.getPreferredSize().height;
            height += 10;
            height += StockValueDashboardPluginConfigPanel.this.allFloatStores.getPreferredSize().height;
            height += 10;
            height += 180;
            height += 10;
            return new Dimension(320, height);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // This uses the same sums as preferredLayoutSize. With 20-pixel checkboxes, the main
            // box sits at y 10, the float box at 40 and the table at 70, so the table ends at 250.
            int y = 10;
            StockValueDashboardPluginConfigPanel.this.allMainStores
                    .setLocation(10, y);
            StockValueDashboardPluginConfigPanel.this.allMainStores.setSize(
                    170,
                    StockValueDashboardPluginConfigPanel.this.allMainStores.getPreferredSize().height);
            y += StockValueDashboardPluginConfigPanel.this.allMainStores.getHeight()
                    + 10;
            StockValueDashboardPluginConfigPanel.this.allFloatStores
                    .setLocation(10, y);
            StockValueDashboardPluginConfigPanel.this.allFloatStores.setSize(
                    170,
                    StockValueDashboardPluginConfigPanel.this.allFloatStores.getPreferredSize().height);

            y += StockValueDashboardPluginConfigPanel.this.allFloatStores.getHeight()
                    + 10;
            // The table spans the parent's width less 10 pixels on each side. Its height stays at
            // 180 however tall the parent is.
            StockValueDashboardPluginConfigPanel.this.stores
                    .setLocation(10, y);
            StockValueDashboardPluginConfigPanel.this.stores.setSize(
                    parent.getWidth() - 20,
                    180);
        }

    }
}
