/*
 * Shows two equal text areas side by side for a stowing list template variant: the left one is
 * bound to the variant's remark child and the right one to its comment child. The constructor
 * builds both titled areas and adds them to the view, and the inner Layout splits the panel width
 * between them. setNode must run after construction so that each area gets its own child node.
 * Editing is possible only while the inherited state check reports draft and the caller's flag is
 * true, and kill releases both areas once.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RemarkDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight> {

    private static final long serialVersionUID = 1L;

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Width 0 leaves horizontal sizing to the parent; only the fixed height of 150 is
            // requested.
            return new Dimension(0, 150);
        }

        @Override
        public void layoutContainer(final Container parent) {
            remarkField.setLocation(inner_horizontalBorder, inner_verticalBorder);
            // Three inner borders (left, middle, right) are taken from the width and the rest is
            // halved, so a width of 500 with a border of 10 gives (500 - 30) / 2 = 235 per area.
            // The height subtracts verticalBorder, not inner_verticalBorder, twice.
            remarkField
                    .setSize((parent.getWidth() - 3 * inner_horizontalBorder) / 2,
                            parent.getHeight() - 2 * verticalBorder);
            // The second area starts one gap to the right of the first and shares its top edge.
            internalComment.setLocation(
                    remarkField.getX() + remarkField.getWidth() + inner_horizontalBorder,
                    remarkField.getY());
            // Copying the size keeps both columns the same width and height.
            internalComment.setSize(remarkField.getSize());
        }
    }

    private TitledItem<RDTextArea> remarkField;

    private TitledItem<RDTextArea> internalComment;

    public RemarkDetailsPanel(final RowEditor<StowingListTemplateLight> editor,
            final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Comments);
        setCustomLayouter(new Layout());
        remarkField = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Remark,
                TitledItem.TitledItemOrientation.NORTH);
        internalComment = new TitledItem<RDTextArea>(new RDTextArea(provider),
                Words.InternalComment,
                TitledItem.TitledItemOrientation.NORTH);
        remarkField.setIgnorePrefHeight(true);
        internalComment.setIgnorePrefHeight(true);
        addToView(remarkField);
        addToView(internalComment);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // The draft check behind isStateDraft reads this state field of the variant.
        return StowingListTemplateVariantLight_.state;
    }

    @Override
    public void requestFocusInWindowNow() {
        remarkField.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Only the remark area goes into the focus list; the internal comment is left out of it.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, remarkField);
        return focusList;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Both areas are enabled only when the state is draft and the caller passes true, so
        // setEnabled(true) on a non-draft variant still disables them.
        boolean b = isStateDraft();
        b = b && isEnabled;
        super.setEnabled(b);
        this.remarkField.setEnabled(b);
        this.internalComment.setEnabled(b);
    }

    @Override
    public void kill() {
        // The guard makes kill safe to call twice; a second run would otherwise call kill on the
        // fields that were already set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.remarkField.kill();
        this.remarkField = null;
        this.internalComment.kill();
        this.internalComment = null;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // The remark path comes from the Light metamodel and the comment path from the Complete
        // one; both are read from the same node.
        this.remarkField.getElement().setNode(
                node.getChildNamed(StowingListTemplateVariantLight_.remark));
        this.internalComment.getElement().setNode(
                node.getChildNamed(StowingListTemplateVariantComplete_.comment));
    }

}
