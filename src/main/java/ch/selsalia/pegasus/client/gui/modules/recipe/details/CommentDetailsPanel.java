/*
 * Recipe detail section for two free-text fields, the instruction and an additional comment, shown
 * as two equal-width text areas side by side. The constructor builds both areas and installs the
 * inner layout. setNode then binds each area to its child of the given recipe node. setEnabled
 * lets the areas be edited only while the state named by getStateChildName is draft.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailsPanel extends StateDependantDetailsPanel<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Both items are created in the constructor and never replaced, so every other method can rely
     * on them being non-null.
     */
    private TitledItem<RDTextArea> comment;
    private TitledItem<RDTextArea> additionalComment;

    public CommentDetailsPanel(final RowEditor<RecipeComplete> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Instructions);
        this.comment = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Instruction,
                TitledItem.TitledItemOrientation.NORTH);
        // Each text area accepts at most 1000 characters. The same limit applies to the additional
        // comment below.
        this.comment.getElement().setMaxStringLength(1000);
        this.comment.setIgnorePrefHeight(true);
        this.additionalComment = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.AdditionalComment,
                TitledItem.TitledItemOrientation.NORTH);
        this.additionalComment.getElement().setMaxStringLength(1000);
        this.additionalComment.setIgnorePrefHeight(true);
        setCustomLayouter(new Layout());
        addToView(this.comment);
        addToView(this.additionalComment);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return RecipeVariantLight_.state;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Editing needs both the caller's flag and draft state. For example, enabled=true on a
        // non-draft recipe gives false for the panel and both areas.
        boolean isDraft = isStateDraft();
        boolean b = isEnabled && isDraft;
        super.setEnabled(b);
        this.comment.setEnabled(b);
        this.additionalComment.setEnabled(b);
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // The children are looked up on the node passed in, so the areas show no value until
        // setNode has run with the recipe node.
        this.comment.getElement().setNode(node.getChildNamed(RecipeVariantComplete_.comment));
        this.additionalComment.getElement()
                .setNode(node.getChildNamed(RecipeVariantComplete_.additionalComment));
    }

    /**
     * Button state changes have no effect here; only setEnabled changes what can be edited.
     */
    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.comment);
        CheckedListAdder.addToList(a, this.additionalComment);
        return a;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // Splits the width into two columns separated by three horizontal borders (left,
            // middle, right). For example, width 500 and border 10 give (500 - 30) / 2 = 235 per
            // column, with the comment at x=10 and the additional comment at x=255, ending at 490.
            // Both columns fill the height minus the top and bottom borders.
            CommentDetailsPanel.this.comment.setLocation(CommentDetailsPanel.this.horizontalBorder,
                    CommentDetailsPanel.this.verticalBorder);
            CommentDetailsPanel.this.comment.setSize(
                    ((parent.getWidth() - (3 * CommentDetailsPanel.this.horizontalBorder)) / 2),
                    parent.getHeight() - (2 * CommentDetailsPanel.this.verticalBorder));
            CommentDetailsPanel.this.additionalComment.setLocation(
                    CommentDetailsPanel.this.comment.getX() + CommentDetailsPanel.this.comment.getWidth() +
                            CommentDetailsPanel.this.horizontalBorder,
                    CommentDetailsPanel.this.comment.getY());
            CommentDetailsPanel.this.additionalComment.setSize(CommentDetailsPanel.this.comment.getSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Asks for a fixed height of 200 regardless of content; a width of 0 sets no
            // horizontal demand.
            return new Dimension(0, 200);
        }
    }

}
