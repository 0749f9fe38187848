/*
 * Displays who created an archive and when, as two read-only text labels stacked one above the
 * other. setNode binds each label to its child of the row node, and the user and date converters
 * from ConverterRegistry turn the bound values into display text. The panel offers nothing to
 * focus: requestFocusInWindowNow does nothing and the focus list is empty. The layout places the
 * user label at the top border and the date label one inner border below it.
 */
package ch.selsalia.pegasus.client.gui.modules.archive.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InformationDetailsPanel extends DefaultDetailsPanel<ArchiveLight> {

    private TitledItem<TextLabel> creationUser;
    private TitledItem<TextLabel> creationDate;

    /**
     * @param editor editor
     * @param provider provider
     */
    public InformationDetailsPanel(final RowEditor<ArchiveLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.INFORMATION);
        // Each label gets its converter from ConverterRegistry, so the same node value is
        // displayed in the converter's format rather than as a raw value.
        this.creationUser = new TitledItem<TextLabel>(
            new TextLabel(null, ConverterRegistry.getConverter(UserConverter.class)), Words.USER,
            TitledItem.TitledItemOrientation.NORTH);
        this.creationDate = new TitledItem<TextLabel>(
            new TextLabel(null, ConverterRegistry.getConverter(DateConverter.class)), Words.DATE,
            TitledItem.TitledItemOrientation.NORTH);
        this.setCustomLayouter(new Layout());

        this.addToView(this.creationUser);
        this.addToView(this.creationDate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNode(final Node<?> node) {
        // Both labels are rebound on every call, so the panel always shows the creation data of
        // the node most recently passed in.
        this.creationDate.getElement().setNode(node.getChildNamed(ArchiveLight_.creationDate));
        this.creationUser.getElement().setNode(node.getChildNamed(ArchiveLight_.creationUser));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
        // A new empty list is returned on each call, so keyboard focus traversal skips this panel
        // completely.
        return new ArrayList<Component>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // As in the other archive panels, a request to enable is honoured only in add-row mode;
        // otherwise the panel and both labels are disabled.
        boolean enabled = isEnabled && this.editor.getModel().isAddRow();
        super.setEnabled(enabled);
        this.creationUser.setEnabled(enabled);
        this.creationDate.setEnabled(enabled);
    }

    private class Layout extends DefaultLayout {

        /**
         * {@inheritDoc}.
         */
        @Override

        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred height adds, from top to bottom, border, user label, inner border,
            // date label and border, e.g. 10 + 30 + 5 + 30 + 10 = 85; each double height is
            // narrowed to int by the compound assignment.
            int h = InformationDetailsPanel.this.verticalBorder;
            h += InformationDetailsPanel.this.creationUser.getPreferredSize().getHeight();
            h += InformationDetailsPanel.this.inner_verticalBorder;
            h += InformationDetailsPanel.this.creationDate.getPreferredSize().getHeight();
            h += InformationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void layoutContainer(final Container parent) {

            InformationDetailsPanel.this.creationUser.setLocation(InformationDetailsPanel.this.horizontalBorder,
                InformationDetailsPanel.this.verticalBorder);
            InformationDetailsPanel.this.creationUser.setSize(InformationDetailsPanel.this.creationUser.getPreferredSize());

            // The date label's y is derived from the user label's final position and height, so
            // the user label must be placed and sized first.
            InformationDetailsPanel.this.creationDate.setLocation(InformationDetailsPanel.this.horizontalBorder,
                InformationDetailsPanel.this.creationUser.getY() +
                    InformationDetailsPanel.this.creationUser.getHeight()
                    + InformationDetailsPanel.this.inner_verticalBorder
                );
            InformationDetailsPanel.this.creationDate.setSize(InformationDetailsPanel.this.creationDate.getPreferredSize());
        }

    }
}
