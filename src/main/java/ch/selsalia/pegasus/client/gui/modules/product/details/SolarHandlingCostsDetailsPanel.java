/*
 * Shows a product variant's handling costs in a flight-type HandlingCostTable that fills the whole
 * panel. The constructor's anonymous subclass tells the table how to reach the customer (product,
 * then customer, under the current node) and which attribute holds the costs, and setNode hands
 * the whole bound node to the table. setEnabled enables the panel only for drafts, while the table
 * stays enabled with its inner table made read-only outside draft. validateParagraph forwards the
 * table's findings and appends one fatal message whenever there are any.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.HandlingCostTable;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

public class SolarHandlingCostsDetailsPanel extends StateDependantDetailsPanel<ProductComplete> {

    private static final long  serialVersionUID = 1L;

    private HandlingCostTable  table;

    public SolarHandlingCostsDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.HandlingCosts);
        table = new HandlingCostTable(provider, false, true, HandlingCostTypeE.FLIGHT) {

            @Override
            public Node getCustomerNode() {
                // Resolved from the panel's node field on each call, so it follows the node set by
                // the latest setNode.
                return node.getChildNamed(new DtoField[] { ProductVariantLight_.product,
                        ProductComplete_.customer });
            };

            @SuppressWarnings("rawtypes")
            @Override
            public DtoField[] getAttributeName() {
                // Tells the table that the costs live under the variant's handlingCosts field.
                return new DtoField[] { ProductVariantComplete_.handlingCosts };
            }
        };
        setCustomLayouter(new Layout());
        addToView(table);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProductVariantLight_.state;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The table gets the whole bound node, not a child, and navigates from there itself.
        table.setNode(node);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
    }

    @Override
    public void paint(Graphics g) {
        // Paints the background, then the skin, then applies the clip, so only the overlay and the
        // children are clipped.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (hasBackground) {
            g2.setColor(innerBackground);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
        }
        if (hasSkin) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        if (useCliping) {
            g2.clip(getClipingArea());
        }
        paintOverBackgroundUnderComponents(g2);
        paintChildren(g2);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // For example, enabled on a non-draft gives a disabled panel with an enabled table whose
        // inner table is set to non-editable. On a draft, only the table's enabled flag is set.
        boolean isDraft = this.isStateDraft();
        boolean enabled = isEnabled && isDraft;
        super.setEnabled(enabled);
        if (isEnabled) {
            if (isDraft) {
                table.setEnabled(isEnabled);
            } else {
                table.setEnabled(isEnabled);
                table.getTable().setEditable(isDraft);
            }
        } else {
            // When disabled, the table is disabled whatever the draft state is.
            table.setEnabled(isEnabled);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // nothing to focus
    }

    private class Layout extends DefaultLayout {

        /**
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            // The table is the only child and covers the parent's full area from the top-left
            // corner.
            int top = 0;
            table.setLocation(0, top);
            table.setSize(parent.getWidth(), parent.getHeight());
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return table.getPreferredSize();
        }

    };

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel#addFocusCycleChangeListener(ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener)
     */
    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        // The listener goes on the inner table's model, so focus cycle changes inside the table
        // reach it too.
        table.getTable().getModel().addFocusCycleChangeListener(listener);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel#validateParagraph()
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // Collects the table's own validation results into a list that is extended below.
        List tableValidations = table.validateTable(true);
        if (!tableValidations.isEmpty()) {
            // Any table finding adds one extra FATAL message about each handling cost being added
            // only once. For example, two findings give three entries.
            tableValidations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureHandlingCostJustAddedOnce));
        }
        // An empty table result yields an empty list, because nothing is added in that case.
        validationObjects.addAll(tableValidations);
        return validationObjects;
    }

}
