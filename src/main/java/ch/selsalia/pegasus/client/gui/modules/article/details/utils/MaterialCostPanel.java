/*
 * Tabbed panel for an article's material cost factor variants. It always has a productive tab; a
 * second, tender tab is added only when the provider reports the "showTenderCostFactors" right as
 * writable. Each tab is a MaterialCostVariantPanel, and setNode hands each one its own variants
 * child of the article node.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.gui.modules.article.details.CostCalculationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.panels.TabbedItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import javax.swing.JComponent;

public class MaterialCostPanel extends TabbedItem<MaterialCostVariantPanel> implements Nodable {

    private static final long serialVersionUID = 1L;

    private MaterialCostVariantPanel costFactors;

    /**
     * Stays null when the tender right is missing, which is why setNode checks it.
     */
    private MaterialCostVariantPanel tender;

    public MaterialCostPanel(final RDProvider provider, final CostCalculationDetailsPanel costPanel, final JComponent parentComponent) {
        boolean showTender = provider.isWritable("showTenderCostFactors");
        if (showTender) {
            this.costFactors = new MaterialCostVariantPanel(parentComponent, provider, costPanel, false);
            this.tender = new MaterialCostVariantPanel(parentComponent, provider, costPanel, true);
            this.addView(this.costFactors, new TabButton(Words.Productive), true);
            this.addView(this.tender, new TabButton(Words.Tender));
        } else {
            this.costFactors = new MaterialCostVariantPanel(parentComponent, provider, costPanel, false);
            this.addView(this.costFactors, new TabButton(Words.Productive), true);
            // With only the productive tab present, the tab headers are removed.
            removeHeaders();
        }
    }

    @Override
    public void updateFocusCycle() {
        // no op
    }

    @Override
    public void setNode(Node<?> node) {
        this.costFactors.setNode(node.getChildNamed(BasicArticleComplete_.materialCostFactorVariants));
        if (this.tender != null) {
            this.tender.setNode(node.getChildNamed(BasicArticleLight_.materialCostFactorTenderVariants));
        }
    }

    @Override
    public Node<?> getNode() {
        return null;
    }

    /**
     * Returns the productive tab's variant (period) table, not its factor table.
     */
    public Table2 getProductiveMaterialCostTable() {
        return this.costFactors.getTable();
    }
}
