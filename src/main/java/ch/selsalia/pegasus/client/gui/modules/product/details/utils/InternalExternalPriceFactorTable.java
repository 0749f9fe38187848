/*
 * Abstract tab container that shows one ProductPriceFactorTable under an "Internal" tab. The table
 * is rebuilt on each setNode with the variant's tender flag and filled with the variant's product
 * price factors. The table's load and cost factor add and remove callbacks go to the abstract
 * methods that a subclass supplies.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.gui.modules.product.details.ProcessCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;

import java.awt.Component;

public abstract class InternalExternalPriceFactorTable extends TabbedItem<ProductPriceFactorTable> implements Nodable {

    private static final long serialVersionUID = 1L;

    private ProductPriceFactorTable internalCost;

    private Node<?> currentNode;

    private Component parentComponent;

    private RDProvider provider;

    private boolean isDeletable;

    private GroupedLoader loader;

    private ProcessCostsDetailsPanel detailsPanel;

    private boolean withBackground;

    public InternalExternalPriceFactorTable(Component parent, RDProvider provider, boolean isDeletable, GroupedLoader loader, ProcessCostsDetailsPanel detailsPanel) {
        // Delegating constructor that passes false for withBackground.
        this(parent, provider, isDeletable, loader, detailsPanel, false);
    }

    public InternalExternalPriceFactorTable(Component parent, RDProvider provider, boolean isDeletable, GroupedLoader loader, ProcessCostsDetailsPanel detailsPanel, boolean withBackground) {
        this.parentComponent = parent;
        this.provider = provider;
        this.isDeletable = isDeletable;
        this.loader = loader;
        this.detailsPanel = detailsPanel;
        this.withBackground = withBackground;
    }

    private void installTable(Component parent, RDProvider provider, boolean isDeletable, GroupedLoader loader, ProcessCostsDetailsPanel detailsPanel, boolean withBackground, boolean tender) {
        // The previous table is cleared from the tabs, killed and dropped before the new one
        // replaces it.
        if (internalCost != null) {
            clear(false);
            internalCost.kill();
            internalCost = null;
        }
        internalCost = new ProductPriceFactorTable(parent, provider, isDeletable, tender, loader, detailsPanel, withBackground) {

            @Override
            public void load(boolean b) {
                InternalExternalPriceFactorTable.this.load(b);
            }

            @Override
            public void addCostFactor(ReloadablePriceView costs) {
                InternalExternalPriceFactorTable.this.addCostFactor(costs);
            }

            @Override
            public void removeCostFactor(ReloadablePriceView costs) {
                InternalExternalPriceFactorTable.this.removeCostFactor(costs);
            }
        };
        addView(internalCost, new TabButton("Internal"), true);
        removeHeaders();
    }

    public abstract void removeCostFactor(ReloadablePriceView costs);

    public abstract void load(boolean b);

    public abstract void addCostFactor(ReloadablePriceView costs);

    @Override
    public void updateFocusCycle() {

    }

    @Override
    public void setNode(Node<?> node) {
        this.currentNode = node;
        // A null node is stored but leaves the current table in place; only a non-null node
        // rebuilds it.
        if (currentNode != null) {
            // The node is always read as a product variant here, so tenderVariant is taken from it
            // directly; anything but Boolean.TRUE counts as false.
            boolean tender = Boolean.TRUE.equals(currentNode.getChildNamed(ProductVariantComplete_.tenderVariant).getValue());
            installTable(parentComponent, provider, isDeletable, loader, detailsPanel, withBackground, tender);
            internalCost.setNode(node.getChildNamed(ProductVariantComplete_.productPriceFactors));
        }
    }

    @Override
    public Node<?> getNode() {
        return currentNode;
    }

}
