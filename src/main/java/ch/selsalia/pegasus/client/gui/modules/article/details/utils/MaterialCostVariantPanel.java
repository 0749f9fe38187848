/*
 * Master-detail editor for material cost factor variants. A period table of variants sits on the
 * left, a vertical separator in the middle, and a table of the selected variant's cost factors on
 * the right. The panel listens to the variant table's selection and points the factor table at the
 * selected variant's materialCostFactors child, clearing it when the selection is empty. setNode
 * binds the variant table and clears the factor table, so factors only show once a variant row is
 * selected. Whether the two tables get add buttons depends on tender mode, add rights from the
 * provider, and whether the article is new.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.gui.modules.article.details.CostCalculationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.MaterialCostPeriodTable;
import ch.selsalia.pegasus.client.gui.utils.tables.MaterialCostPeriodTenderTable;
import ch.selsalia.pegasus.client.gui.utils.tables.MaterialCostTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class MaterialCostVariantPanel extends DefaultPanel implements Nodable, Table2RowSelectionListener {

    private static final long serialVersionUID = 1L;

    /**
     * A MaterialCostPeriodTenderTable in tender mode, otherwise a plain MaterialCostPeriodTable.
     */
    private MaterialCostPeriodTable variantTable;

    private MaterialCostTable matCostTable;

    private VerticalSeparator sep;

    /**
     * The node last passed to setNode, returned as is by getNode; MaterialCostPanel passes in the
     * variants child of the article node.
     */
    private Node<BasicArticleComplete> articleNode;

    private boolean tender;

    private RDProvider provider;

    /**
     * Set by setTender from the provider's add-variant right or a new article.
     */
    private boolean canAddVariant;

    /**
     * Set by setTender from the provider's add-factor right or a new article.
     */
    private boolean canAddFactor;

    public MaterialCostVariantPanel(final JComponent parentComponent, final RDProvider provider, final CostCalculationDetailsPanel costPanel,
            final boolean isTender) {
        this.provider = provider;
        this.variantTable = isTender ? new MaterialCostPeriodTenderTable(parentComponent, provider) : new MaterialCostPeriodTable(parentComponent,
                provider);
        this.matCostTable = new MaterialCostTable(parentComponent, provider, costPanel, isTender);
        this.variantTable.getModel().addTableSelectionListener(this);
        this.sep = new VerticalSeparator();
        // The article counts as new when the cost panel's editor model is in add-row state; a null
        // cost panel counts as not new. This call must come after both tables are created, because
        // setTender configures them.
        this.setTender(isTender, costPanel != null && costPanel.getEditor().getModel().isAddRow());
        this.setLayout(new Layout());
        this.setProgress(1f);
        this.getFader().setPermanent(true);
        this.add(this.variantTable);
        this.add(this.sep);
        this.add(this.matCostTable);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.variantTable != null) {
            this.variantTable.setEnabled(isEnabled);
        }
        if (this.matCostTable != null) {
            this.matCostTable.setEnabled(isEnabled);
        }
    }

    /**
     * Checks the rights named by the variant list's field name with "-addvariant" or "-addfactor"
     * appended, using the tender list's name in tender mode and the productive list's name
     * otherwise. For example, for a productive, existing article where only "-addvariant" is
     * writable, the variant table gets an add button and the factor table does not. A new article
     * gets both add buttons regardless of rights.
     */
    public void setTender(final boolean tender, final boolean isNewArticle) {
        this.tender = tender;
        if (!this.tender) {
            this.canAddVariant = this.provider.isWritable(BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-addvariant")
                    || isNewArticle;
            this.canAddFactor = this.provider.isWritable(BasicArticleLight_.materialCostFactorVariants.getFieldName() + "-addfactor") || isNewArticle;
        } else {
            this.canAddVariant = this.provider.isWritable(BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-addvariant")
                    || isNewArticle;
            this.canAddFactor = this.provider.isWritable(BasicArticleLight_.materialCostFactorTenderVariants.getFieldName() + "-addfactor")
                    || isNewArticle;
        }
        this.variantTable.setHasAddButton(canAddVariant || isNewArticle);
        this.matCostTable.setHasAddButton(canAddFactor || isNewArticle);
        this.variantTable.setTender(tender, isNewArticle);
        this.matCostTable.setTender(tender, isNewArticle);
        this.variantTable.ensureAddButton(Words.Add, true);
        this.matCostTable.ensureAddButton(Words.Add, true);
    }

    /**
     * Returns the same table as getVariantTable.
     */
    public MaterialCostPeriodTable getTable() {
        return this.variantTable;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, this.variantTable);
        CheckedListAdder.addToList(components, this.matCostTable);
        return components;
    }

    public MaterialCostPeriodTable getVariantTable() {
        return this.variantTable;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        this.variantTable.setVisibleContainer(pane);
        this.matCostTable.setVisibleContainer(pane);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.variantTable.kill();
        this.matCostTable.kill();
        this.sep.kill();
        this.variantTable = null;
        this.matCostTable = null;
        this.sep = null;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the variant table, the master side.
        this.variantTable.requestFocusInWindowNow();
    }

    @Override
    public Node<?> getNode() {
        return this.articleNode;
    }

    @Override
    public void setNode(final Node<?> node) {
        this.articleNode = (Node<BasicArticleComplete>) node;
        this.matCostTable.getModel().setNode(null);
        this.variantTable.getModel().setNode(node);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Requests a fixed height of 200 and leaves the width to the parent.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(final Container parent) {
            int w = TitledPeriodEditor.getPreferredWidth(parent);
            w += MaterialCostVariantPanel.this.variantTable.getCellPadding() * 2;
            w += DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
            w += MaterialCostVariantPanel.this.variantTable.getCellPadding() * 2;
            w += CheckBox.getPreferredWidth() + 2 * MaterialCostVariantPanel.this.variantTable.getCellPadding();
            MaterialCostVariantPanel.this.variantTable.setLocation(0, 0);
            MaterialCostVariantPanel.this.variantTable.setSize(w, parent.getHeight());

            MaterialCostVariantPanel.this.sep.setLocation(MaterialCostVariantPanel.this.variantTable.getWidth(), 0);
            MaterialCostVariantPanel.this.sep.setSize((int) MaterialCostVariantPanel.this.sep.getPreferredSize().getWidth(), parent.getHeight());
            MaterialCostVariantPanel.this.matCostTable.setLocation(MaterialCostVariantPanel.this.sep.getX() + MaterialCostVariantPanel.this.sep.getWidth(),
                    0);
            MaterialCostVariantPanel.this.matCostTable.setSize(parent.getWidth() - MaterialCostVariantPanel.this.matCostTable.getX(),
                    parent.getHeight());
        }

    }

    @Override
    public void tableRowSelected(final Table2 sourceTable, final Table2RowPanel panel) {
        if (panel == null) {
            this.matCostTable.getModel().setNode(null);
        } else if (panel.getModel().getParentModel().getTable() == this.variantTable) {
            this.matCostTable.getModel().setNode(
                    panel.getModel().getNode().getChildNamed(MaterialCostFactorVariantComplete_.materialCostFactors));
        }
    }
}
