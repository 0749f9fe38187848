/*
 * Edits the general data of a purchase proposal: a read-only number, a name, a validity period,
 * and three search fields for safety stock, reorder level and article group. setNode binds each
 * widget to a child of the given proposal node, and validateParagraph later reads the editor's
 * model node rather than the widgets. Validation requires a non-empty name and an article group. A
 * private layout puts number and name on the first row, the period below, safety stock and reorder
 * level side by side, and article group under them. kill releases every widget once.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseproposal.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<PurchaseProposalLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;

    private TitledItem<RDTextField> name;

    private TitledPeriodEditor validity;

    private TitledItem<RDSearchTextField2<SafetyStockLight>> safetyStock;

    private TitledItem<RDSearchTextField2<ReorderLevelLight>> reorderLevel;

    private TitledItem<RDSearchTextField2<ArticleGroupLight>> articleGroup;

    public SpecificationDetailsPanel(final RowEditor<PurchaseProposalLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Specification);

        // The number is shown as read-only text and is left out of getFocusComponents, so focus
        // traversal skips it.
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        // The period editor is built without a node here and gets its node only in setNode.
        this.validity = new TitledPeriodEditor(null, true, provider);
        this.safetyStock = new TitledItem<RDSearchTextField2<SafetyStockLight>>(
                new RDSearchTextField2<SafetyStockLight>(provider, RDSearchTextField2.SearchTypes.SAFETY_STOCK),
                Words.SafetyStock,
                TitledItem.TitledItemOrientation.NORTH);
        this.reorderLevel = new TitledItem<RDSearchTextField2<ReorderLevelLight>>(
                new RDSearchTextField2<ReorderLevelLight>(provider, RDSearchTextField2.SearchTypes.REORDER_LEVEL),
                Words.ReorderLevel,
                TitledItem.TitledItemOrientation.NORTH);

        this.articleGroup = new TitledItem<RDSearchTextField2<ArticleGroupLight>>(
                new RDSearchTextField2<ArticleGroupLight>(provider, RDSearchTextField2.SearchTypes.ARTICLE_GROUP),
                Words.ArticleGroup,
                TitledItem.TitledItemOrientation.NORTH);

        this.setCustomLayouter(new Layout());
        this.addToView(this.number);
        this.addToView(this.name);
        this.addToView(this.validity);
        this.addToView(this.safetyStock);

        this.addToView(this.reorderLevel);
        this.addToView(this.articleGroup);
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the name, the first editable field.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
        // No server-side checks are made for this panel; its rules live only in validateParagraph.
        return;
    }

    @Override
    public void setNode(final Node<?> node) {
        // Number, name and period are looked up with PurchaseProposalLight_ keys, the three search
        // fields with PurchaseProposalComplete_ keys, so the node must carry both kinds of
        // children; a null node throws NullPointerException on the first lookup.
        this.number.getElement().setNode(node.getChildNamed(PurchaseProposalLight_.number));
        this.name.getElement().setNode(node.getChildNamed(PurchaseProposalLight_.name));
        this.validity.setNode(node.getChildNamed(PurchaseProposalLight_.flightsPeriod));
        this.safetyStock.getElement().setNode(node.getChildNamed(PurchaseProposalComplete_.safetyStock));
        this.reorderLevel.getElement().setNode(node.getChildNamed(PurchaseProposalComplete_.reorderLevel));
        this.articleGroup.getElement().setNode(node.getChildNamed(PurchaseProposalComplete_.articleGroup));
    }

    @Override
    public List<Component> getFocusComponents() {
        // List order is the focus order: name, validity, safety stock, reorder level, article
        // group.
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.validity);
        CheckedListAdder.addToList(focusList, this.safetyStock);
        CheckedListAdder.addToList(focusList, this.reorderLevel);
        CheckedListAdder.addToList(focusList, this.articleGroup);
        return focusList;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // Reads the bound model value, not the text field; the cast requires the name child to
        // hold a String, otherwise a ClassCastException is thrown.
        String n = (String) this.editor.getModel().getNode().getChildNamed(PurchaseProposalLight_.name).getValue();
        // Both null and "" raise a FATAL entry; a whitespace-only name such as "  " passes because
        // isEmpty checks only the length.
        if (n == null || n.isEmpty()) {
            ScreenValidationObject obj = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureNameIsSet);
            validationObjects.add(obj);
        }
        // Independent of the name check, so a proposal missing both yields two FATAL entries.
        if (this.editor.getModel().getNode().getChildNamed(PurchaseProposalComplete_.articleGroup).getValue() == null) {
            ScreenValidationObject obj =
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Article Group not set");
            validationObjects.add(obj);
        }
        return validationObjects;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Besides the base panel, the five titled items and the period editor below are toggled.
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.validity.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.safetyStock.setEnabled(isEnabled);
        this.reorderLevel.setEnabled(isEnabled);
        this.articleGroup.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes kill safe to call twice; without it a second call would dereference the
        // fields nulled below and throw NullPointerException.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.number.kill();
        this.number = null;
        this.name.kill();
        this.name = null;
        this.validity.kill();
        this.validity = null;
        this.safetyStock.kill();
        this.safetyStock = null;
        this.reorderLevel.kill();
        this.reorderLevel = null;
        this.articleGroup.kill();
        this.articleGroup = null;
    }

    /**
     * Places children by absolute coordinates using horizontalBorder, verticalBorder and
     * inner_horizontalBorder from the enclosing panel, so children must be positioned in this
     * order because each uses the previous one's bounds.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            // The number column has a fixed width of 80 px.
            SpecificationDetailsPanel.this.number.setSize(80,
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.name
                    .setLocation((SpecificationDetailsPanel.this.number.getX()
                            + SpecificationDetailsPanel.this.number.getWidth()
                            + SpecificationDetailsPanel.this.inner_horizontalBorder),
                            SpecificationDetailsPanel.this.verticalBorder);
            // Name stretches to the right edge minus one border: with parent width 600,
            // horizontalBorder 10 and inner_horizontalBorder 5, name starts at 10+80+5=95 and gets
            // width 600-(10+95)=495, ending at 590.
            SpecificationDetailsPanel.this.name
                    .setSize(
                            parent.getWidth() - (SpecificationDetailsPanel.this.horizontalBorder
                                    + SpecificationDetailsPanel.this.name.getX()),
                            (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.validity.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    (SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder));

            SpecificationDetailsPanel.this.validity.setSize(SpecificationDetailsPanel.this.validity.getPreferredSize());

            SpecificationDetailsPanel.this.safetyStock.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    (SpecificationDetailsPanel.this.validity.getY() + SpecificationDetailsPanel.this.validity.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder));
            // Each column is (parent width minus four borders) / 2, with integer division dropping
            // an odd pixel: for 600 and border 10, (600-40)/2=280.
            SpecificationDetailsPanel.this.safetyStock
                    .setSize(
                            (parent.getWidth()
                                    - 4 * SpecificationDetailsPanel.this.horizontalBorder)
                                    / 2,
                            (int) SpecificationDetailsPanel.this.safetyStock.getPreferredSize().getHeight());

            // Reorder level shares the safety stock row, starting after a double border:
            // 10+280+20=310, so it ends at 590, leaving one border on the right.
            SpecificationDetailsPanel.this.reorderLevel
                    .setLocation(
                            (SpecificationDetailsPanel.this.safetyStock.getX()
                                    + SpecificationDetailsPanel.this.safetyStock.getWidth()
                                    + (2 * SpecificationDetailsPanel.this.horizontalBorder)),
                            SpecificationDetailsPanel.this.safetyStock.getY());
            SpecificationDetailsPanel.this.reorderLevel
                    .setSize(
                            (parent.getWidth()
                                    - 4 * SpecificationDetailsPanel.this.horizontalBorder)
                                    / 2,
                            (int) SpecificationDetailsPanel.this.reorderLevel.getPreferredSize().getHeight());

            // Article group sits in the left column under the safety stock and reorder level row,
            // with the same half width.
            SpecificationDetailsPanel.this.articleGroup.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    (SpecificationDetailsPanel.this.reorderLevel.getY()
                            + SpecificationDetailsPanel.this.reorderLevel.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder));
            SpecificationDetailsPanel.this.articleGroup
                    .setSize(
                            (parent.getWidth()
                                    - 4 * SpecificationDetailsPanel.this.horizontalBorder)
                                    / 2,
                            (int) SpecificationDetailsPanel.this.articleGroup.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height sums the borders and the rows headed by name, validity, safety stock and
            // article group. Number and reorder level share rows already counted, and width 0
            // leaves the width to the parent. Each += of a double is cast back to int, truncating
            // per step. Example: border 10 and heights 40, 60, 40, 40 give
            // 10+40+10+60+10+40+10+40+10=230.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.validity.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.safetyStock.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.articleGroup.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }
    }
}
