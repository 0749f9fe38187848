/*
 * Sets up a stock-value list dashboard plugin on top of the list-value config panel, with the same
 * controls and enable rule as the single-value stock panel. There are two checkboxes, for main
 * stores and float stores, and a store search table; setNode binds each to a child of the plugin
 * node. The table is locked whenever either box is ticked or the provider refuses writes to the
 * store list. Every checkbox click re-runs setEnabled, so the lock follows the boxes at once. A
 * private layout places the boxes above a 180-pixel table.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.plugins;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.StockValueListDashboardPluginComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StockValueListDashboardPluginConfigPanel extends ListValueDashboardPluginConfigPanel {

    private static final long serialVersionUID = 1L;

    private final TitledItem<RDCheckBox> allMainStores;

    private final TitledItem<RDCheckBox> allFloatStores;

    private final StoreSearchTable stores;

    public StockValueListDashboardPluginConfigPanel(final RDProvider provider) {
        super(provider);
        this.allMainStores = new TitledItem<>(new RDCheckBox(provider), Words.OnlyMainStores,
                TitledItem.TitledItemOrientation.EAST);
        this.allFloatStores = new TitledItem<>(new RDCheckBox(provider), Words.UseFloatStore,
                TitledItem.TitledItemOrientation.EAST);
        // The listener hands the panel's present enabled state back to setEnabled, so a click
        // changes only whether the table is locked.
        this.allMainStores.getElement()
                .addButtonListener((source, x, y) -> StockValueListDashboardPluginConfigPanel.this
                        .setEnabled(StockValueListDashboardPluginConfigPanel.this.isEnabled()));
        this.allFloatStores.getElement()
                .addButtonListener((source, x, y) -> StockValueListDashboardPluginConfigPanel.this
                        .setEnabled(StockValueListDashboardPluginConfigPanel.this.isEnabled()));
        this.stores = new StoreSearchTable(true, true, Words.Stores);
        this.setLayout(new Layout());
        this.add(this.allMainStores);
        this.add(this.allFloatStores);
        this.add(this.stores);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The list-value fields are bound by the superclass first. setEnabled comes last so the
        // lock is decided once both checkboxes have their nodes.
        super.setNode(node);
        this.allMainStores.getElement()
                .setNode(node.getChildNamed(StockValueListDashboardPluginComplete_.allMainStores));
        this.allFloatStores.getElement()
                .setNode(node.getChildNamed(StockValueListDashboardPluginComplete_.allFloatStores));
        this.stores.setNode(node.getChildNamed(StockValueListDashboardPluginComplete_.stockValueStores));
        this.setEnabled(this.isEnabled());
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // selectionDisabled is true if either box is ticked. For example, ticking only main stores
        // on an enabled, writable panel disables the table; clearing it lets the table take
        // isEnabled again.
        final boolean selectionDisabled = this.allMainStores
                .getElement()
                .isChecked() || this.allFloatStores.getElement().isChecked();
        if (this.provider.isWritable(StockValueListDashboardPluginComplete_.stockValueStores) && !selectionDisabled) {
            this.stores.setEnabled(isEnabled);
        } else {
            this.stores.setEnabled(false);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // The two boxes come first, then the table's own focus components as the table orders
        // them.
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
        // With no table node, nothing is done. Otherwise each pass fetches a fresh child iterator,
        // takes its first child and removes it with the current time, and the loop stops when the
        // node has no children.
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
            // The total is top gap, main box, gap, float box, gap, 180 for the table, then a
            // bottom gap. With 20-pixel boxes this gives 260, at a fixed width of 320.
            int height = 10;
            height += StockValueListDashboardPluginConfigPanel.this.allMainStores.getPreferredSize().height;
            height += 10;
            height += StockValueListDashboardPluginConfigPanel.this.allFloatStores.getPreferredSize().height;
            height += 10;
            height += 180;
            height += 10;
            return new Dimension(320, height);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Each box is 170 wide at x 10. The next y is the height just set plus 10, so 20-pixel
            // boxes put the float box at 40 and the table at 70.
            int y = 10;
            StockValueListDashboardPluginConfigPanel.this.allMainStores
                    .setLocation(10, y);
            StockValueListDashboardPluginConfigPanel.this.allMainStores.setSize(
                    170,
                    StockValueListDashboardPluginConfigPanel.this.allMainStores.getPreferredSize().height);
            y += StockValueListDashboardPluginConfigPanel.this.allMainStores.getHeight()
                    + 10;
            StockValueListDashboardPluginConfigPanel.this.allFloatStores
                    .setLocation(10, y);
            StockValueListDashboardPluginConfigPanel.this.allFloatStores.setSize(
                    170,
                    StockValueListDashboardPluginConfigPanel.this.allFloatStores.getPreferredSize().height);
            y += StockValueListDashboardPluginConfigPanel.this.allFloatStores.getHeight()
                    + 10;
            StockValueListDashboardPluginConfigPanel.this.stores
                    .setLocation(10, y);
            // The table width tracks the parent minus a 10-pixel margin on each side, while its
            // height is fixed at 180.
            StockValueListDashboardPluginConfigPanel.this.stores.setSize(
                    parent.getWidth() - 20,
                    180);
        }

    }
}
