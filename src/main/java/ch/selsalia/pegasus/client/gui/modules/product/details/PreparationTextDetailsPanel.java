/*
 * Edits a product variant's preparation text in a single HTML text area that fills a panel which
 * starts collapsed. setNode binds the area to the variant's preparationText child, and editing is
 * possible only in draft state. The panel commits nothing itself, since commitParagraph returns
 * null, and it offers no expandable content. Despite its name, the nutritionText field holds the
 * preparation text area.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDHtmlEditTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PreparationTextDetailsPanel extends StateDependantDetailsPanel<ProductComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * This titled HTML area is the panel's only child, and it takes focus requests.
     */
    private TitledItem<RDHtmlEditTextArea> nutritionText;

    /**
     * The area fills the panel inside the borders. Its preferred height is fixed at 180 plus two
     * vertical borders, with width 0 so the parent decides the width.
     */
    private class Layout extends DefaultLayout {

        public void layoutContainer(Container parent) {
            nutritionText.setLocation(horizontalBorder, verticalBorder);
            nutritionText.setSize(parent.getWidth() - 2 * horizontalBorder, parent.getHeight() - 2 * verticalBorder);
        }

        public Dimension preferredLayoutSize(Container parent) {
            int h = 0;
            h += verticalBorder;
            h += 180;
            h += verticalBorder;
            return new Dimension(0, h);
        }

    }

    public PreparationTextDetailsPanel(RowEditor<ProductComplete> rowEditor, RDProvider provider) {
        super(rowEditor, provider, true, true, true);
        // The panel starts collapsed.
        setExanded(false);
        setTitleText(Words.Preparation);
        this.nutritionText = new TitledItem<RDHtmlEditTextArea>(new RDHtmlEditTextArea(provider), Words.PreparationText,
                TitledItem.TitledItemOrientation.NORTH);
        // The title item ignores its own preferred height, so the layout's size governs. There is
        // no practical limit on text length.
        nutritionText.setIgnorePrefHeight(true);
        nutritionText.getElement().setMaxStringLength(Integer.MAX_VALUE);

        setCustomLayouter(new Layout());
        addToView(nutritionText);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProductVariantLight_.state;
    }

    public boolean hasExpandableContent() {
        // nothing to expand here
        return false;
    }

    /**
     * The node must be non-null, because the preparationText child is read from it right after the
     * base class stores it.
     */
    public void setNode(Node<?> node) {
        super.setNode(node);
        nutritionText.getElement().setNode(node.getChildNamed(ProductVariantComplete_.preparationText));
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, nutritionText);
        return focusList;
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    /**
     * Left empty, so button state changes have no effect on this panel.
     */
    @Override
    public void switchState(Button.ButtonState newState) {
    }

    /**
     * Returns null rather than a list of committers.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        return null;
    }

    /**
     * The request is reduced to false outside draft state, and the panel and text area are both
     * set to the result.
     */
    public void setEnabled(boolean isEnabled) {
        boolean isDraft = isStateDraft();
        isEnabled = isEnabled && isDraft;
        super.setEnabled(isEnabled);
        nutritionText.setEnabled(isEnabled);
    }

    /**
     * The guard makes repeated kills harmless, and the area is killed before its reference is
     * dropped.
     */
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        nutritionText.kill();
        nutritionText = null;
    }

    /**
     * Passes the focus request on to the text area.
     */
    @Override
    public void requestFocusInWindowNow() {
        nutritionText.requestFocusInWindowNow();
    }

}
