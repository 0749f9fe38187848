/*
 * Shows and edits the transaction period of an archive row through one titled period editor.
 * setNode binds the editor's start and end dates to the transactionStartDate and
 * transactionEndDate children of the row node. The editor can only be enabled while the row model
 * is in add-row mode, so the period can be set when an archive is created but not changed
 * afterwards. The inner layout places the editor alone below a vertical border and sizes it to its
 * preferred size.
 */
package ch.selsalia.pegasus.client.gui.modules.archive.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<ArchiveLight> {

    /**
     * The only editable component of this panel; it is created in the constructor and every method
     * relies on it being non-null.
     */
    private TitledPeriodEditor transactionPeriod;

    /**
     * @param editor editor
     * @param provider provider
     */
    public ConfigurationDetailsPanel(final RowEditor<ArchiveLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.CONFIGURATION);
        // The editor is created with a null first argument; the panel heading comes from
        // setTitleText above.
        this.transactionPeriod = new TitledPeriodEditor(null, provider);
        this.setCustomLayouter(new Layout());
        this.addToView(this.transactionPeriod);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNode(final Node<?> node) {
        // Both children are fetched by name from the given node, so the node is expected to expose
        // the ArchiveComplete_ date fields.
        this.transactionPeriod.setStartDateNode(node.getChildNamed(ArchiveComplete_.transactionStartDate));
        this.transactionPeriod.setEndDateNode(node.getChildNamed(ArchiveComplete_.transactionEndDate));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
        this.transactionPeriod.requestFocusInWindowNow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // Enabling is allowed only in add-row mode: a call with true on an existing row still
        // disables both the panel and the period editor.
        boolean enabled = isEnabled && this.editor.getModel().isAddRow();
        super.setEnabled(enabled);
        this.transactionPeriod.setEnabled(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.transactionPeriod);
        return focusList;
    }

    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The height is the editor's preferred height framed by one vertical border above and
            // below, e.g. border 10 and editor 40 give 60; the zero width leaves the width to the
            // enclosing container.
            int h = ConfigurationDetailsPanel.this.verticalBorder;
            h += ConfigurationDetailsPanel.this.transactionPeriod.getPreferredSize().getHeight();
            h += ConfigurationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void layoutContainer(final Container parent) {
            int y = ConfigurationDetailsPanel.this.verticalBorder;

            // The editor is placed at the horizontal border and below the top border, keeping its
            // preferred size rather than stretching to the panel width.
            ConfigurationDetailsPanel.this.transactionPeriod.setLocation(ConfigurationDetailsPanel.this.horizontalBorder, y);
            ConfigurationDetailsPanel.this.transactionPeriod.setSize(ConfigurationDetailsPanel.this.transactionPeriod.getPreferredSize());
            y = ConfigurationDetailsPanel.this.transactionPeriod.getY() + ConfigurationDetailsPanel.this.transactionPeriod.getHeight()
                + ConfigurationDetailsPanel.this.verticalBorder;
        }

    }

}
