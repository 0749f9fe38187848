/*
 * Lists a flight's handling costs in a table wrapped by a state-dependent panel. The anonymous
 * table subclass takes the customer from the panel's current node and reads costs along
 * activeStowingList then handlingCosts, with cost type FLIGHT. setNode binds the panel first and
 * then the table to the same node. Editing is allowed only in draft state; in other states the
 * table stays enabled but read-only. Validation returns the table's own findings plus one fatal
 * duplicate message whenever there are any.
 */
package ch.selsalia.pegasus.client.gui.modules.retail.details;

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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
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

public class SolarHandlingCostsDetailsPanel extends StateDependantDetailsPanel<FlightLight> {

    private static final long serialVersionUID = 1L;

    private HandlingCostTable table;

    /***
     * @see StateDependantDetailsPanel#StateDependantDetailsPanel(RowEditor, RDProvider)
     */
    public SolarHandlingCostsDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.HandlingCosts);
        // The overrides below read the panel's node field on each call, so they follow whichever
        // node was set last.
        this.table = new HandlingCostTable(provider, false, true, HandlingCostTypeE.FLIGHT) {

            @Override
            public Node getCustomerNode() {
                return node.getChildNamed(FlightLight_.customer);
            }

            @Override
            public DtoField[] getAttributeName() {
                // Field path from the flight to its costs: the active stowing list, then its
                // handlingCosts.
                return new DtoField[] { FlightLight_.activeStowingList, StowingListLight_.handlingCosts };
            }

        };
        this.setCustomLayouter(new Layout());
        addToView(table);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void setNode(Node<?> node) {
        // The panel is bound before the table, and both receive the same node.
        super.setNode(node);
        table.setNode(node);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    @Override
    public void kill() {
        // Repeated kill calls return here, so the nulled table is not touched again.
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
    }

    /***
     * @see Component#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics g) {
        // Painting order: antialiasing, optional rounded background using arcW/arcH, optional skin
        // drawn in UP state, then the clip, so only the hook and the children are clipped.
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
        // Example: enabled and draft turns everything on; enabled but not draft disables the
        // panel, keeps the table enabled and makes it non-editable; not enabled disables both.
        boolean isDraft = isStateDraft();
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
            table.setEnabled(isEnabled);
        }
    }

    private class Layout extends DefaultLayout {

        /***
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return table.getPreferredSize();
        }

    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        // The listener is also registered on the table model, so focus-cycle changes inside the
        // table reach it.
        table.getTable().getModel().addFocusCycleChangeListener(listener);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        List tableObjects = table.validateTable(true);
        if (!tableObjects.isEmpty()) {
            // Any table finding adds one extra FATAL entry: two findings yield three objects, and
            // none yields an empty list.
            tableObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureHandlingCostJustAddedOnce));
        }
        // The combined findings are copied into a fresh list before being returned.
        validationObjects.addAll(tableObjects);
        return validationObjects;
    }

}
