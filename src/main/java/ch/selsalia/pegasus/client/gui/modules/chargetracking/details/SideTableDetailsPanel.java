/*
 * Side panel listing the charges of one article in a ChargeViewPageableTable that fills its whole
 * area. setNode points the table at the article from the given node and filters the table by that
 * article. The panel listens to the table's selection and pushes the selected row's node into the
 * ChargeDetailsPanel, or resets that panel when the selection is cleared.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.ChargeViewPageableTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class SideTableDetailsPanel extends DefaultDetailsPanel<BasicArticleLight>
        implements Table2RowSelectionListener {

    private static final long serialVersionUID = 1L;

    protected ChargeViewPageableTable dataTable;

    protected ChargeDetailsPanel chargePanel;

    /**
     * Key under which the article filter is passed to the table's valueChanged.
     */
    private final String FILTER_ARTICLE = "filter_article";

    private BasicArticleReference article;

    public SideTableDetailsPanel(final RowEditor<BasicArticleLight> editor,
            final RDProvider provider, final ChargeDetailsPanel chargePanel) {
        super(editor, provider);
        this.dataTable = new ChargeViewPageableTable();
        this.chargePanel = chargePanel;
        // Registering here is what routes row selections to tableRowSelected.
        this.dataTable.getModel().addTableSelectionListener(this);

        setLayout(new Layout());
        add(dataTable);
    }

    @Override
    public void kill() {
        // The guard makes a second kill a no-op; without it dataTable.kill() would be called on
        // the field nulled below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        dataTable.kill();
        // After kill, setEnabled and setNode would fail on the nulled table, so neither may be
        // called then.
        this.dataTable = null;
        this.chargePanel = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.dataTable.setEnabled(isEnabled);
    }

    @Override
    public void setNode(final Node<?> node) {
        // The node's value must be both a BasicArticleLight and a BasicArticleReference, or one of
        // the casts here or below throws.
        this.dataTable.setArticle((BasicArticleLight) node.getValue());

        // The model gets a fresh empty ViewNode before the new filter is applied.
        this.dataTable.getModel().setNode(new ViewNode(""));
        article = (BasicArticleReference) node.getValue();
        this.dataTable.valueChanged(FILTER_ARTICLE, node.getValue(), null);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            SideTableDetailsPanel.this.dataTable.setLocation(0, 0);
            SideTableDetailsPanel.this.dataTable.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            // Preferred size is fixed at 220 by 550 whatever the table holds.
            return new Dimension(220, 550);
        }

    }

    @Override
    public void tableRowSelected(final Table2 sourceTable, final Table2RowPanel panel) {
        // A null row panel means nothing is selected, which clears the details panel instead of
        // showing a charge.
        if (panel != null) {
            Node n = panel.getModel().getNode();
            this.chargePanel.setNode(n);
        } else {
            this.chargePanel.reset();
        }

    }

}
