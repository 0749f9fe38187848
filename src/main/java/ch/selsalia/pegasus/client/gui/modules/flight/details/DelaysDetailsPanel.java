/*
 * Shows and edits the actual flight data of one flight row: the std and sta day-time fields,
 * kitchen ready time, a transit delivery checkbox with its delivery and return dates, gate, short
 * code, bar set number, touch PC numbers and a fill-empty-equipments checkbox. setNode binds each
 * widget to a named child of the flight node and fills empty delivery and return dates from the
 * flight's std and sta values. setEnabled combines the flight editability check, provider write
 * rights and the transit checkbox. Clicking that checkbox comes back through buttonPressed, which
 * re-runs setEnabled. Editing std or sta comes back through valueChanged, which copies the time
 * into leg flight times, and the inner Layout places everything in one column.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel over FlightLight rows that is also the listener of its own std and sta text
 * fields; one instance serves both, so valueChanged tells them apart by comparing the field with
 * each editor.
 */
public class DelaysDetailsPanel extends DefaultDetailsPanel<FlightLight> implements TextFieldListener {

    private static final long serialVersionUID = 1L;

    /**
     * The node last passed to setNode, cast to a FlightComplete node, and null until then;
     * setEnabled hands it to the checker and layoutContainer reads its flight type from it.
     */
    private Node<FlightComplete> root;

    /**
     * Day-time field that setNode binds to the realstd child, not to the plain std child.
     */
    private TitledItem<RDTextField> std;

    /**
     * Day-time field that setNode binds to the realsta child, not to the plain sta child.
     */
    private TitledItem<RDTextField> sta;

    private TitledItem<RDTextField> gate;

    private TitledItem<RDTextField> barSetNumber;

    private TitledItem<RDTextField> touchPCNumbers;

    /**
     * Decides from root, the provider and the requested state whether the flight fields may be
     * edited; it is consulted only in setEnabled.
     */
    private final FlightEditableChecker checker = new FlightEditableChecker();

    private TitledItem<RDCheckBox> transitDelivery;

    /**
     * Enabled only while the transit checkbox is ticked and the provider allows writing
     * deliveryDate, see setEnabled.
     */
    private TitledItem<DateTimeChooser> deliveryDate;

    private TitledItem<DateTimeChooser> returnDate;

    private TitledItem<RDCheckBox> fillEmptyEquipments;

    private TitledItem<RDTextField> shortCode;

    private TitledItem<DateTimeChooser> kitchenReadyTime;

    /**
     * Builds every widget and adds it to the view; their positions are set by the Layout installed
     * here, and no widget is bound to data until setNode is called.
     */
    public DelaysDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider);

        setTitleText(Words.ActualFlightData);

        this.std = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME), Words.ActualStd,
                TitledItem.TitledItemOrientation.NORTH);

        this.sta = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.DAYTIME), Words.ActualSta,
                TitledItem.TitledItemOrientation.NORTH);
        // Both time fields report edits to valueChanged, which pushes the new time into the leg
        // flight times.
        this.std.getElement().addTextFieldListener(this);
        this.sta.getElement().addTextFieldListener(this);

        this.transitDelivery = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.TransitDelivery,
                TitledItem.TitledItemOrientation.EAST);

        // Clicking the checkbox reaches buttonPressed, which refreshes the enabled state of the
        // two date choosers.
        this.transitDelivery.getElement().addButtonListener(this);

        this.deliveryDate = new TitledItem<DateTimeChooser>(new DateTimeChooser(null), Words.DeliveryDate,
                TitledItem.TitledItemOrientation.NORTH);

        this.returnDate = new TitledItem<DateTimeChooser>(new DateTimeChooser(null), Words.ReturnDate,
                TitledItem.TitledItemOrientation.NORTH);

        this.gate = new TitledItem<RDTextField>(new RDTextField(provider), Words.Gate,
                TitledItem.TitledItemOrientation.NORTH);
        this.barSetNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.BarSetNumber,
                TitledItem.TitledItemOrientation.NORTH);
        this.touchPCNumbers = new TitledItem<RDTextField>(new RDTextField(provider), Words.TouchPc,
                TitledItem.TitledItemOrientation.NORTH);

        this.kitchenReadyTime = new TitledItem<DateTimeChooser>(new DateTimeChooser(null), Words.KitchenReadyTime,
                TitledItem.TitledItemOrientation.NORTH);

        this.shortCode = new TitledItem<RDTextField>(new RDTextField(provider), Words.ShortCode,
                TitledItem.TitledItemOrientation.NORTH);
        this.setCustomLayouter(new Layout());
        this.fillEmptyEquipments = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.LoadEmptyEquipments,
                TitledItem.TitledItemOrientation.EAST);

        this.addToView(this.std);
        this.addToView(this.sta);

        this.addToView(this.deliveryDate);
        this.addToView(this.returnDate);

        this.addToView(this.gate);
        this.addToView(this.barSetNumber);
        this.addToView(this.touchPCNumbers);
        this.addToView(this.fillEmptyEquipments);
        this.addToView(this.shortCode);
        this.addToView(this.transitDelivery);
        this.addToView(this.kitchenReadyTime);

    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        this.setEnabled(this.isEnabled());
    }

    @Override
    public void requestFocusInWindowNow() {
        this.std.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The editability check can narrow the requested state for most fields. The transit
        // checkbox and the two dates below also follow the checker's result.
        boolean enabled = this.checker.canEditFlight(this.root, this.provider, isEnabled);
        super.setEnabled(enabled);
        this.std.setEnabled(enabled);
        this.sta.setEnabled(enabled);
        this.gate.setEnabled(enabled);
        this.barSetNumber.setEnabled(enabled);
        this.touchPCNumbers.setEnabled(enabled);
        this.fillEmptyEquipments.setEnabled(enabled);
        this.shortCode.setEnabled(enabled);
        this.kitchenReadyTime.setEnabled(enabled);

        // Each date also needs write rights for its own property and a ticked transit checkbox:
        // with enabled true and write rights on deliveryDate but the checkbox clear, deliveryDate
        // still ends up disabled.
        boolean writable = this.provider.isWritable(FlightComplete_.deliveryDate)
                && this.transitDelivery.getElement().isChecked();
        boolean writable2 = this.provider.isWritable(FlightComplete_.returnDate)
                && this.transitDelivery.getElement().isChecked();

        this.deliveryDate.setEnabled(enabled && writable);
        this.returnDate.setEnabled(enabled && writable2);
        // The checkbox itself follows only the checker result, so it stays usable for ticking the
        // dates back on.
        this.transitDelivery.setEnabled(enabled);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.std.kill();
        this.sta.kill();
        // barSetNumber is killed here and released in the null block below.
        this.barSetNumber.kill();
        this.gate.kill();
        this.fillEmptyEquipments.kill();
        this.touchPCNumbers.kill();
        this.shortCode.kill();
        this.deliveryDate.kill();
        this.returnDate.kill();
        this.transitDelivery.kill();
        this.kitchenReadyTime.kill();

        this.std = null;
        this.sta = null;
        this.gate = null;
        this.barSetNumber = null;
        this.fillEmptyEquipments = null;
        this.touchPCNumbers = null;
        this.shortCode = null;
        this.deliveryDate = null;
        this.returnDate = null;
        this.transitDelivery = null;
        this.kitchenReadyTime = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Collects the widgets in the same top-to-bottom order in which layoutContainer places
        // them when sta is stacked above std.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.sta);
        CheckedListAdder.addToList(focusList, this.std);
        CheckedListAdder.addToList(focusList, this.kitchenReadyTime);

        CheckedListAdder.addToList(focusList, this.transitDelivery);
        CheckedListAdder.addToList(focusList, this.deliveryDate);
        CheckedListAdder.addToList(focusList, this.returnDate);

        CheckedListAdder.addToList(focusList, this.gate);
        CheckedListAdder.addToList(focusList, this.shortCode);

        CheckedListAdder.addToList(focusList, this.barSetNumber);
        CheckedListAdder.addToList(focusList, this.touchPCNumbers);
        CheckedListAdder.addToList(focusList, this.fillEmptyEquipments);

        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        this.root = (Node<FlightComplete>) node;

        // The rule is built from the FlightComplete value of the node set while the provider has
        // none; a provider that already holds a rule keeps it instead of getting one for the new
        // node.
        if (node != null && this.provider.getAdditionalRule() == null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }

        if (node != null) {
            // The std and sta widgets edit the realstd and realsta children, while the defaults
            // below read the separate std and sta children.
            this.std.getElement().setNode(node.getChildNamed(FlightComplete_.realstd));
            this.sta.getElement().setNode(node.getChildNamed(FlightComplete_.realsta));
            // Empty dates get their default before the choosers are bound, so the choosers open on
            // a value; a date that already holds a value is never overwritten, and a missing
            // deliveryDate child skips the default.
            Node<Timestamp> deliveryDateNode = node.getChildNamed(FlightComplete_.deliveryDate);
            if (deliveryDateNode != null && deliveryDateNode.getValue() == null) {
                // set the default to std.
                deliveryDateNode.setValue(new Timestamp(node.getChildNamed(FlightComplete_.std).getValue().getTime()),
                        0l);
            }
            // As with deliveryDate, a new Timestamp is built from the millisecond value, so
            // returnDate and the sta child do not share one mutable object.
            if (node.getChildNamed(FlightComplete_.returnDate) != null
                    && node.getChildNamed(FlightComplete_.returnDate) != null
                    && node.getChildNamed(FlightComplete_.returnDate).getValue() == null) {
                // set the default to sta.
                node.getChildNamed(FlightComplete_.returnDate).setValue(
                        new Timestamp(node.getChildNamed(FlightComplete_.sta).getValue().getTime()), 0l);
            }
            this.transitDelivery.getElement().setNode(node.getChildNamed(FlightComplete_.transitDelivery));
            this.deliveryDate.getElement().setNode(deliveryDateNode);
            this.returnDate.getElement().setNode(node.getChildNamed(FlightComplete_.returnDate));

            this.gate.getElement().setNode(node.getChildNamed(FlightComplete_.defaultGate));
            this.shortCode.getElement().setNode(node.getChildNamed(FlightLight_.shortFlightCode));

            this.barSetNumber.getElement().setNode(node.getChildNamed(FlightLight_.sobBarSetNumber));
            this.fillEmptyEquipments.getElement().setNode(node.getChildNamed(FlightComplete_.fillEmptyEquipments));
            this.touchPCNumbers.getElement().setNode(node.getChildNamed(FlightComplete_.sobTouchPcIds));
            this.kitchenReadyTime.getElement().setNode(node.getChildNamed(FlightLight_.kitchenReadyTime));
        }
    }

    /**
     * Places the widgets in a single column inside horizontalBorder margins; verticalBorder
     * separates groups, and inner_verticalBorder separates the items inside the std/sta group and
     * the transit group.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the preferred heights in column order with the same gaps plus a trailing
            // verticalBorder, and each compound += narrows the double height to int; the width is
            // only the sta preferred width plus both side margins, since the fields further down
            // simply stretch to the parent width.
            int h = DelaysDetailsPanel.this.verticalBorder;

            h += DelaysDetailsPanel.this.sta.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.inner_verticalBorder;
            h += DelaysDetailsPanel.this.std.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.verticalBorder;
            h += DelaysDetailsPanel.this.kitchenReadyTime.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.verticalBorder;

            h += DelaysDetailsPanel.this.transitDelivery.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.inner_verticalBorder;
            h += DelaysDetailsPanel.this.deliveryDate.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.inner_verticalBorder;
            h += DelaysDetailsPanel.this.returnDate.getPreferredSize().getHeight();

            h += DelaysDetailsPanel.this.verticalBorder;
            h += DelaysDetailsPanel.this.gate.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.verticalBorder;
            h += DelaysDetailsPanel.this.shortCode.getPreferredSize().getHeight();

            h += DelaysDetailsPanel.this.verticalBorder;
            h += DelaysDetailsPanel.this.barSetNumber.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.verticalBorder;
            h += DelaysDetailsPanel.this.touchPCNumbers.getPreferredSize().getHeight();

            h += DelaysDetailsPanel.this.verticalBorder;
            h += DelaysDetailsPanel.this.fillEmptyEquipments.getPreferredSize().getHeight();
            h += DelaysDetailsPanel.this.verticalBorder;
            return new Dimension((int) (2 * DelaysDetailsPanel.this.horizontalBorder
                    + DelaysDetailsPanel.this.sta.getPreferredSize().getWidth()), h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // std and sta share the top row for RETURN flights, and also when there is no root or
            // no FlightLight value; for any other flight type sta is drawn above std.
            boolean stdFirst = true;

            if (DelaysDetailsPanel.this.root != null) {
                FlightLight f = DelaysDetailsPanel.this.root.getValue(FlightLight.class);
                if (f != null) {
                    stdFirst = f.getFlightType() == FlightTypeE.RETURN;
                } else {
                    stdFirst = true;
                }
            }
            int cy = 0;
            if (stdFirst) {

                DelaysDetailsPanel.this.std.setLocation(DelaysDetailsPanel.this.horizontalBorder,
                        DelaysDetailsPanel.this.verticalBorder);
                // Each of the pair takes half of the inner width less the gap between them: with a
                // parent width of 300, horizontalBorder 10 and inner_horizontalBorder 6, the width
                // is (300 - 20 - 6) / 2 = 137 and sta starts at x = 10 + 137 + 6 = 153.
                DelaysDetailsPanel.this.std.setSize((parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder - DelaysDetailsPanel.this.inner_horizontalBorder) / 2,
                        DelaysDetailsPanel.this.std.getPreferredSize().height);
                DelaysDetailsPanel.this.sta.setLocation(DelaysDetailsPanel.this.std.getX() + DelaysDetailsPanel.this.std.getWidth()
                        + DelaysDetailsPanel.this.inner_horizontalBorder, DelaysDetailsPanel.this.verticalBorder);
                DelaysDetailsPanel.this.sta.setSize(
                        (parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder - DelaysDetailsPanel.this.inner_horizontalBorder) / 2,
                        DelaysDetailsPanel.this.sta.getPreferredSize().height);

                // cy marks the bottom of the std/sta group, and the rest of the column is placed
                // from it.
                cy = DelaysDetailsPanel.this.sta.getY() + DelaysDetailsPanel.this.sta.getHeight();
            } else {
                // Stacked case: both fields keep the half width at the left margin, with sta on
                // top and std inner_verticalBorder below it.
                DelaysDetailsPanel.this.sta.setLocation(DelaysDetailsPanel.this.horizontalBorder,
                        DelaysDetailsPanel.this.verticalBorder);
                DelaysDetailsPanel.this.sta.setSize((parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder - DelaysDetailsPanel.this.inner_horizontalBorder) / 2,
                        DelaysDetailsPanel.this.sta.getPreferredSize().height);
                DelaysDetailsPanel.this.std.setLocation(
                        DelaysDetailsPanel.this.horizontalBorder,
                        DelaysDetailsPanel.this.sta.getY() + DelaysDetailsPanel.this.sta.getHeight()
                                + DelaysDetailsPanel.this.inner_verticalBorder);
                DelaysDetailsPanel.this.std.setSize((parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder - DelaysDetailsPanel.this.inner_horizontalBorder) / 2,
                        DelaysDetailsPanel.this.std.getPreferredSize().height);

                cy = DelaysDetailsPanel.this.std.getY() + DelaysDetailsPanel.this.std.getHeight();
            }

            // Kitchen ready time and the transit group keep their preferred sizes instead of
            // stretching to the parent width.
            DelaysDetailsPanel.this.kitchenReadyTime.setLocation(DelaysDetailsPanel.this.horizontalBorder, cy
                    + DelaysDetailsPanel.this.verticalBorder);
            DelaysDetailsPanel.this.kitchenReadyTime.setSize(DelaysDetailsPanel.this.kitchenReadyTime.getPreferredSize());

            DelaysDetailsPanel.this.transitDelivery.setLocation(DelaysDetailsPanel.this.horizontalBorder,
                    DelaysDetailsPanel.this.kitchenReadyTime.getY() + DelaysDetailsPanel.this.kitchenReadyTime.getHeight()
                            + DelaysDetailsPanel.this.verticalBorder);
            DelaysDetailsPanel.this.transitDelivery.setSize(DelaysDetailsPanel.this.transitDelivery.getPreferredSize());

            cy = DelaysDetailsPanel.this.transitDelivery.getY() + DelaysDetailsPanel.this.transitDelivery.getHeight();

            DelaysDetailsPanel.this.deliveryDate.setLocation(DelaysDetailsPanel.this.horizontalBorder, cy
                    + DelaysDetailsPanel.this.inner_verticalBorder);
            DelaysDetailsPanel.this.deliveryDate.setSize(DelaysDetailsPanel.this.deliveryDate.getPreferredSize());

            cy = DelaysDetailsPanel.this.deliveryDate.getY() + DelaysDetailsPanel.this.deliveryDate.getHeight();

            DelaysDetailsPanel.this.returnDate.setLocation(DelaysDetailsPanel.this.horizontalBorder, cy
                    + DelaysDetailsPanel.this.inner_verticalBorder);
            DelaysDetailsPanel.this.returnDate.setSize(DelaysDetailsPanel.this.returnDate.getPreferredSize());

            cy = DelaysDetailsPanel.this.returnDate.getY() + DelaysDetailsPanel.this.returnDate.getHeight();

            // The text fields from gate down stretch across the full inner width and keep their
            // preferred height.
            DelaysDetailsPanel.this.gate.setLocation(DelaysDetailsPanel.this.horizontalBorder, cy + DelaysDetailsPanel.this.verticalBorder);
            DelaysDetailsPanel.this.gate.setSize(parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder,
                    (int) DelaysDetailsPanel.this.gate.getPreferredSize().getHeight());

            DelaysDetailsPanel.this.shortCode.setLocation(DelaysDetailsPanel.this.horizontalBorder,
                    DelaysDetailsPanel.this.gate.getY() + DelaysDetailsPanel.this.gate.getHeight() + DelaysDetailsPanel.this.verticalBorder);
            DelaysDetailsPanel.this.shortCode.setSize(parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder,
                    (int) DelaysDetailsPanel.this.shortCode.getPreferredSize().getHeight());

            DelaysDetailsPanel.this.barSetNumber.setLocation(DelaysDetailsPanel.this.horizontalBorder,
                    DelaysDetailsPanel.this.shortCode.getY() + DelaysDetailsPanel.this.shortCode.getHeight()
                            + DelaysDetailsPanel.this.verticalBorder);
            DelaysDetailsPanel.this.barSetNumber.setSize(parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder,
                    (int) DelaysDetailsPanel.this.barSetNumber.getPreferredSize().getHeight());

            DelaysDetailsPanel.this.touchPCNumbers.setLocation(DelaysDetailsPanel.this.horizontalBorder,
                    DelaysDetailsPanel.this.barSetNumber.getY() + DelaysDetailsPanel.this.barSetNumber.getHeight()
                            + DelaysDetailsPanel.this.verticalBorder);
            DelaysDetailsPanel.this.touchPCNumbers.setSize(parent.getWidth() - 2 * DelaysDetailsPanel.this.horizontalBorder,
                    (int) DelaysDetailsPanel.this.touchPCNumbers.getPreferredSize().getHeight());

            // The checkbox comes last at its preferred size, so the trailing verticalBorder
            // counted in preferredLayoutSize is the only space left below it.
            int currentY = DelaysDetailsPanel.this.touchPCNumbers.getY() + DelaysDetailsPanel.this.touchPCNumbers.getHeight()
                    + DelaysDetailsPanel.this.verticalBorder;
            DelaysDetailsPanel.this.fillEmptyEquipments.setLocation(DelaysDetailsPanel.this.horizontalBorder, currentY);
            DelaysDetailsPanel.this.fillEmptyEquipments.setSize(DelaysDetailsPanel.this.fillEmptyEquipments.getPreferredSize());
        }
    }

    @Override
    public void valueChanged(AbstractTextField field) {
        // we need to set the leg time to the stds and stas
        if (field.equals(this.sta.getElement().getEditor())) {
            FlightLight f = (FlightLight) this.editor.getModel().getNode().getValue(FlightLight.class);
            Node<FlightLegComplete> leg = null;
            Node<List<FlightLegComplete>> legs = this.editor.getModel().getNode()
                    .getChildNamed(FlightComplete_.legs);
            if (f != null) {
                // For sta, a RETURN flight updates its last leg and a TRANSIT flight its first
                // one; with three legs that is index 2 or index 0.
                switch (f.getFlightType()) {
                case RETURN:
                    leg = legs.getChildAt(legs.getChildCount() - 1);
                    break;
                case TRANSIT:
                    leg = legs.getChildAt(0);
                    break;
                default:
                    break;
                }
            }
            if (leg != null) {
                Timestamp ct = (Timestamp) field.getNode().getValue();
                Node<Time> timeNode = leg.getChildNamed(FlightLegComplete_.flightTime);
                if (ct != null && timeNode != null) {
                    // The Time is built from the Timestamp's millisecond value, so the leg gets a
                    // separate object from the one the text field holds.
                    timeNode.setValue(new Time(ct.getTime()), 0l);
                }
            }

        } else if (field.equals(this.std.getElement().getEditor())) {
            FlightLight f = (FlightLight) this.editor.getModel().getNode().getValue(FlightLight.class);

            Node<FlightLegComplete> leg = null;
            Node<FlightLegComplete> leg2 = null;
            Node<List<FlightLegComplete>> legs = this.editor.getModel().getNode()
                    .getChildNamed(FlightComplete_.legs);

            // For std the choice is the reverse of the sta case: RETURN updates the first leg and
            // the staLeg child, TRANSIT updates the last leg and the stdLeg child, and both get
            // the same time.
            switch (f.getFlightType()) {
            case RETURN:
                leg = legs.getChildAt(0);
                leg2 = this.editor.getModel().getNode().getChildNamed(FlightComplete_.staLeg);
                break;
            case TRANSIT:
                leg = legs.getChildAt(legs.getChildCount() - 1);
                leg2 = this.editor.getModel().getNode().getChildNamed(FlightComplete_.stdLeg);
                break;
            default:
                break;
            }

            if (leg != null) {
                Timestamp ct = (Timestamp) field.getNode().getValue();
                Node<Time> timeNode = leg.getChildNamed(FlightLegComplete_.flightTime);
                if (ct != null && timeNode != null) {
                    timeNode.setValue(new Time(ct.getTime()), 0l);
                }

                // The second leg node gets the same time under the same checks on ct and on its
                // own flightTime child.
                Node<Time> timeNode2 = leg2.getChildNamed(FlightLegComplete_.flightTime);
                if (ct != null && timeNode2 != null) {
                    timeNode2.setValue(new Time(ct.getTime()), 0l);
                }
            }
        }
    }

}
