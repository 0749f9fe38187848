/*
 * Builds the comments section of an article details screen. Two titled text areas, order info and
 * usage comment, are stacked above an inventory transition comment table. setNode hands the
 * article node's comment, usageComment and inventoryComments children to these three. Enabling and
 * focus order are forwarded to all three, while validation comes only from the table. The inner
 * Layout splits the available height into three equal bands.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.gui.modules.article.details.utils.InventoryTransitionCommentTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Additional Information
 * 
 * 
 */
public class AdditionalInfoDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * additionalInformation.
     */
    private TitledItem<RDTextArea> additionalInformation;

    /**
     * usageComment.
     */
    private TitledItem<RDTextArea> usageComment;

    /**
     * The table showing the article's inventory comments. It is bound in setNode, not in the
     * constructor.
     */
    private InventoryTransitionCommentTable transitionTable;

    /**
     * Instantiates a new additional info details panel.
     * 
     * @param editor
     *            the editor
     * @param provider
     *            the provider
     */
    public AdditionalInfoDetailsPanel(final RowEditor<BasicArticleLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Comments);
        this.additionalInformation = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.OrderInfo, TitledItem.TitledItemOrientation.NORTH);
        this.additionalInformation.setIgnorePrefHeight(true);
        this.additionalInformation.setIgnorePrefWidth(true);
        this.usageComment = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.UsageComment, TitledItem.TitledItemOrientation.NORTH);
        this.usageComment.setIgnorePrefHeight(true);
        this.usageComment.setIgnorePrefWidth(true);
        // The editor is passed on through a raw RowEditor reference, which drops its
        // BasicArticleLight type argument for the table's constructor.
        @SuppressWarnings("rawtypes") RowEditor itransedit = editor;
        this.transitionTable = new InventoryTransitionCommentTable(provider, itransedit);
        // The custom layouter is installed before the three components are added to the view.
        this.setCustomLayouter(new Layout());
        addToView(this.additionalInformation);
        addToView(this.usageComment);
        addToView(this.transitionTable);
    }

    /**
     * A focus request does nothing for this panel.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The superclass is updated first, then each of the three components.
        super.setEnabled(isEnabled);
        this.additionalInformation.setEnabled(isEnabled);
        this.usageComment.setEnabled(isEnabled);
        this.transitionTable.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Only the transition table's rows produce validation results. The two text areas are
        // never checked.
        return this.transitionTable.validateRow();
    }

    @Override
    public void setNode(final Node<?> node) {
        // The node must not be null and must have these three children. Each call rebinds all
        // three components to the new node.
        this.additionalInformation.getElement().setNode(node.getChildNamed(BasicArticleComplete_.comment));
        this.usageComment.getElement().setNode(node.getChildNamed(BasicArticleComplete_.usageComment));
        this.transitionTable.getModel().setNode(node.getChildNamed(BasicArticleComplete_.inventoryComments));
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusComponents = new ArrayList<Component>();
        CheckedListAdder.addToList(focusComponents, this.additionalInformation);
        CheckedListAdder.addToList(focusComponents, this.usageComment);
        CheckedListAdder.addToList(focusComponents, this.transitionTable);
        return focusComponents;
    }

    /**
     * The Class Layout.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            /*
             * 2 text areas and the transition table, equal heights
             */
            int height = (parent.getHeight() - (2 * AdditionalInfoDetailsPanel.this.verticalBorder + 2
                    * AdditionalInfoDetailsPanel.this.inner_verticalBorder)) / 3;

            // text areas
            AdditionalInfoDetailsPanel.this.additionalInformation.setLocation(AdditionalInfoDetailsPanel.this.horizontalBorder,
                    AdditionalInfoDetailsPanel.this.verticalBorder);
            AdditionalInfoDetailsPanel.this.additionalInformation.setSize(parent.getWidth() - (2 * AdditionalInfoDetailsPanel.this.horizontalBorder),
                    height);

            // Each component is placed below the actual bounds of the one above it plus the inner
            // border, so the order of these set calls matters.
            AdditionalInfoDetailsPanel.this.usageComment.setLocation(AdditionalInfoDetailsPanel.this.horizontalBorder,
                    AdditionalInfoDetailsPanel.this.additionalInformation.getY() + AdditionalInfoDetailsPanel.this.additionalInformation.getHeight()
                            + AdditionalInfoDetailsPanel.this.inner_verticalBorder);
            AdditionalInfoDetailsPanel.this.usageComment.setSize(parent.getWidth() - (2 * AdditionalInfoDetailsPanel.this.horizontalBorder), height);

            AdditionalInfoDetailsPanel.this.transitionTable.setLocation(AdditionalInfoDetailsPanel.this.horizontalBorder,
                    AdditionalInfoDetailsPanel.this.usageComment.getY() + AdditionalInfoDetailsPanel.this.usageComment.getHeight()
                            + AdditionalInfoDetailsPanel.this.inner_verticalBorder);
            AdditionalInfoDetailsPanel.this.transitionTable.setSize(parent.getWidth() - (2 * AdditionalInfoDetailsPanel.this.horizontalBorder), height);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Asks for a fixed height of 400 and a width of 0.
            return new Dimension(0, 400);
        }
    }
}
