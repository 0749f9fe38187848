/*
 * Shows the imported data rows of a profit-and-loss record in one table that fills the whole
 * panel. setNode binds the table to the record's data child node. setEnabled ties the panel to the
 * record's draft state. Focus traversal is handed entirely to the table.
 */
package ch.selsalia.pegasus.client.gui.modules.profitandloss.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.SageImportTable;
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

public class SageImportDetailsPanel extends StateDependantDetailsPanel<ProfitAndLossLight> {

    /**
     * Created once in the constructor and bound again to the data child on every setNode call.
     */
    private SageImportTable sageImportTable;

    public SageImportDetailsPanel(RowEditor<ProfitAndLossLight> editor, RDProvider provider) {
        super(editor, provider, true, true, false);
        setTitleText(Words.SageImports);
        sageImportTable = new SageImportTable();
        setCustomLayouter(new Layout());
        addToView(sageImportTable);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProfitAndLossLight_.plState;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The panel is enabled only when the caller enables it and the plState child reads as
        // draft. The table's enabled flag follows isEnabled, so its scroll bars work, and its rows
        // are then made editable only under the same rule, so a non-draft record shows a
        // read-only table.
        boolean isDraft = isStateDraft();
        boolean draftEnabled = isEnabled && isDraft;
        super.setEnabled(draftEnabled);
        sageImportTable.setEnabled(isEnabled);
        sageImportTable.setEditable(draftEnabled);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The data child is named through the Complete metamodel although the panel is typed on
        // the Light DTO. The node must not be null, because getChildNamed is called on it
        // directly.
        sageImportTable.setNode(node.getChildNamed(ProfitAndLossComplete_.data));
    }

    @Override
    public List<Component> getFocusComponents() {
        return sageImportTable.getFocusComponents();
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
            sageImportTable.setLocation(0, 0);
            sageImportTable.setSize(parent.getSize());
        }

    }

}
