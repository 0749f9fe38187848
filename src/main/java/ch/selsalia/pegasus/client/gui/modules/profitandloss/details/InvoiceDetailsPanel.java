/*
 * Shows the invoices of a profit-and-loss record in one table that fills the whole panel. setNode
 * binds the table to the record's invoices child node. setEnabled ties the panel to the record's
 * draft state. Focus traversal is handed entirely to the table.
 */
package ch.selsalia.pegasus.client.gui.modules.profitandloss.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.InvoiceTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete_;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class InvoiceDetailsPanel extends StateDependantDetailsPanel<ProfitAndLossLight> {

    /**
     * Created once in the constructor and bound again to the invoices child on every setNode call.
     */
    private InvoiceTable invoiceTable;

    public InvoiceDetailsPanel(RowEditor<ProfitAndLossLight> editor, RDProvider provider) {
        super(editor, provider, true, true, false);
        setTitleText(Words.Invoices);
        invoiceTable = new InvoiceTable();
        setCustomLayouter(new Layout());
        addToView(invoiceTable);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProfitAndLossLight_.plState;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The panel is enabled only when the caller enables it and the plState child reads as
        // draft, so enabling a non-draft record leaves the panel disabled. The table's enabled
        // flag follows isEnabled alone; its rows are then made editable only under the panel's
        // rule, since enabling the table enables its rows too.
        boolean isDraft = isStateDraft();
        boolean draftEnabled = isEnabled && isDraft;
        super.setEnabled(draftEnabled);
        invoiceTable.setEnabled(isEnabled);
        invoiceTable.setEditable(draftEnabled);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The invoices child is named through the Complete metamodel although the panel is typed
        // on the Light DTO. The node must not be null, because getChildNamed is called on it
        // directly.
        invoiceTable.setNode(node.getChildNamed(ProfitAndLossComplete_.invoices));
    }

    @Override
    public List<Component> getFocusComponents() {
        return invoiceTable.getFocusComponents();
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A width of 0 leaves the width to the parent, so only the 200-pixel height is a real
            // request.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The table takes the whole parent area from its top-left corner, with no border
            // around it.
            invoiceTable.setLocation(0, 0);
            invoiceTable.setSize(parent.getSize());
        }

    }

}
