/*
 * Popup with five check boxes, each bound to one predefined-invoice flag of a canceled flight on
 * the given flight node: meals, handlings, handlings from stowing, standard and additional.
 * Ticking a box writes through its bound node, so getValues has nothing to collect and returns
 * null. The layout stacks the items in one column inside the inherited border, and the focus list
 * uses that same top-to-bottom order. The order in which the items are added to the panel differs
 * and does not affect their positions.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PredefineInvoiceConfiguration extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Each item is a check box with its title on the east side; kill sets all five to null.
     */
    private TitledItem<CheckBox> predefineInvoiceCanceledFlightMeals;
    private TitledItem<CheckBox> predefineInvoiceCanceledFlightHandlings;
    private TitledItem<CheckBox> predefineInvoiceCanceledFlightHandlingsFromStowing;
    private TitledItem<CheckBox> predefineInvoiceCanceledFlightStandard;
    private TitledItem<CheckBox> predefineInvoiceCanceledFlightAdditional;

    public PredefineInvoiceConfiguration(final Node<FlightLight> flightNode) {
        this.setLayout(new Layout());
        // Each box is bound to its own child of the flight node, so the state it shows and edits
        // is that node's value.
        this.predefineInvoiceCanceledFlightMeals = new TitledItem<CheckBox>(new CheckBox(flightNode
                .getChildNamed(FlightLight_.predefineInvoiceCanceledFlightMeal)), Words.InvoiceMeals,
                TitledItem.TitledItemOrientation.EAST);
        this.predefineInvoiceCanceledFlightHandlings = new TitledItem<CheckBox>(new CheckBox(flightNode
                .getChildNamed(FlightLight_.predefineInvoiceCanceledFlightHandling)), Words.InvoiceHandlings,
                TitledItem.TitledItemOrientation.EAST);
        this.predefineInvoiceCanceledFlightStandard = new TitledItem<CheckBox>(new CheckBox(flightNode
                .getChildNamed(FlightLight_.predefineInvoiceCanceledFlightStandard)), Words.InvoiceStandard,
                TitledItem.TitledItemOrientation.EAST);
        this.predefineInvoiceCanceledFlightAdditional = new TitledItem<CheckBox>(new CheckBox(flightNode
                .getChildNamed(FlightLight_.predefineInvoiceCanceledFlightAdditional)), Words.InvoiceAdditional,
                TitledItem.TitledItemOrientation.EAST);
        this.predefineInvoiceCanceledFlightHandlingsFromStowing = new TitledItem<CheckBox>(new CheckBox(flightNode
                .getChildNamed(FlightLight_.predefineInvoiceCanceledFlightHandlingFromStowing)),
                Words.InvoiceHandlingsFromStowing, TitledItem.TitledItemOrientation.EAST);

        // The add order only sets child order in the container; the on-screen position comes from
        // layoutContainer.
        this.add(this.predefineInvoiceCanceledFlightHandlings);
        this.add(this.predefineInvoiceCanceledFlightMeals);
        this.add(this.predefineInvoiceCanceledFlightStandard);
        this.add(this.predefineInvoiceCanceledFlightAdditional);
        this.add(this.predefineInvoiceCanceledFlightHandlingsFromStowing);

    }

    @Override
    public List<Component> getFocusComponents() {
        // Built in the same order that layoutContainer stacks the items: meals, handlings,
        // handlings from stowing, standard, additional. Keep the two in step when reordering.
        List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, this.predefineInvoiceCanceledFlightMeals);
        CheckedListAdder.addToList(focusList, this.predefineInvoiceCanceledFlightHandlings);
        CheckedListAdder.addToList(focusList, this.predefineInvoiceCanceledFlightHandlingsFromStowing);
        CheckedListAdder.addToList(focusList, this.predefineInvoiceCanceledFlightStandard);
        CheckedListAdder.addToList(focusList, this.predefineInvoiceCanceledFlightAdditional);

        return focusList;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Returns null for any action, since the values already sit in the bound nodes.
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.predefineInvoiceCanceledFlightMeals.setEnabled(isEnabled);
        this.predefineInvoiceCanceledFlightHandlings.setEnabled(isEnabled);
        this.predefineInvoiceCanceledFlightStandard.setEnabled(isEnabled);
        this.predefineInvoiceCanceledFlightAdditional.setEnabled(isEnabled);
        this.predefineInvoiceCanceledFlightHandlingsFromStowing.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // A second call returns at once, since the item fields are already null after the first.
        if (isKilled()) {
            return;
        }
        // The parent is killed first, then each item, and only then are the references dropped.
        super.kill();
        this.predefineInvoiceCanceledFlightHandlings.kill();
        this.predefineInvoiceCanceledFlightMeals.kill();
        this.predefineInvoiceCanceledFlightStandard.kill();
        this.predefineInvoiceCanceledFlightAdditional.kill();
        this.predefineInvoiceCanceledFlightHandlingsFromStowing.kill();
        this.predefineInvoiceCanceledFlightHandlings = null;
        this.predefineInvoiceCanceledFlightMeals = null;
        this.predefineInvoiceCanceledFlightStandard = null;
        this.predefineInvoiceCanceledFlightAdditional = null;
        this.predefineInvoiceCanceledFlightHandlingsFromStowing = null;
    }

    @Override
    public boolean tryToGrabFocus() {
        // Reports true without any check.
        return true;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is border plus the five preferred item heights plus border, with a
            // preferred width of 0. Each double height is truncated as it is added to the int sum.
            // For example, border 5 and items 20 high give 5 + 100 + 5 = 110.
            int h = PredefineInvoiceConfiguration.this.border;
            h += PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightMeals.getPreferredSize().getHeight();
            h += PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlings.getPreferredSize().getHeight();
            h += PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightStandard.getPreferredSize().getHeight();
            h += PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightAdditional.getPreferredSize().getHeight();
            h += PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlingsFromStowing.getPreferredSize().getHeight();
            h += PredefineInvoiceConfiguration.this.border;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The first item sits at (border, border), and every item keeps its preferred size.
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightMeals.setLocation(
                    PredefineInvoiceConfiguration.this.border, PredefineInvoiceConfiguration.this.border);
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightMeals
                    .setSize(PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightMeals
                            .getPreferredSize());

            // Each next item starts at the previous item's y plus its height, so items must be
            // placed and sized in this order. With border 5 and heights of 20, the rows start at y
            // 5, 25, 45, 65 and 85.
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlings.setLocation(
                    PredefineInvoiceConfiguration.this.border,
                    PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightMeals.getY()
                            + PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightMeals.getHeight());
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlings
                    .setSize(PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlings
                            .getPreferredSize());
            
            // Handlings from stowing goes directly under handlings and before standard, unlike its
            // place in the add order.
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlingsFromStowing.setLocation(
                    PredefineInvoiceConfiguration.this.border,
                    PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlings.getY()
                            + PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlings.getHeight());
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlingsFromStowing
                    .setSize(PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlingsFromStowing
                            .getPreferredSize());

            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightStandard.setLocation(
                    PredefineInvoiceConfiguration.this.border,
                    PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlingsFromStowing.getY()
                            + PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightHandlingsFromStowing
                                    .getHeight());
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightStandard
                    .setSize(PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightStandard
                            .getPreferredSize());
            
            // The last item ends at the top border plus the summed heights. Any height the
            // container has beyond its preferred size stays empty below the items.
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightAdditional.setLocation(
                    PredefineInvoiceConfiguration.this.border,
                    PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightStandard.getY()
                            + PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightStandard.getHeight());
            PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightAdditional
                    .setSize(PredefineInvoiceConfiguration.this.predefineInvoiceCanceledFlightAdditional
                            .getPreferredSize());

        }

    }

}
