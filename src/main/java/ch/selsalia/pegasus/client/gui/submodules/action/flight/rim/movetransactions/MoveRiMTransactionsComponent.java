/*
 * Moves RetailInMotion transactions from one flight to another through a popup. The popup shows
 * the origin flight, a date chooser preset to the origin's scheduled departure, a flight search
 * given that same date node, and outbound and inbound check boxes. getJob's job sends the origin,
 * the chosen target and both check box states to moveTransactionsFiltered. It then reloads the
 * origin flight from the flight service and puts it into node, so views bound to node show the
 * flight after the move. The inner Layout stacks the fields in the order they are added.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.movetransactions;

import ch.selsalia.pegasus.client.converter.FlightConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;

public class MoveRiMTransactionsComponent extends DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Origin flight row; after the move, loadData replaces its value with a freshly loaded
     * FlightComplete.
     */
    private Node<FlightLight> node;

    private TitledItem<TextLabel> oldFlight;

    /**
     * Target flight search; its DTOProxyNode holds the pick that loadData casts to FlightLight.
     */
    private TitledItem<SearchTextField2<FlightLight>> newFlight;

    /**
     * Its checked state is passed to the service as the outbound flag.
     */
    private TitledItem<CheckBox> moveOutbound;

    /**
     * Its checked state is passed to the service as the inbound flag.
     */
    private TitledItem<CheckBox> moveInbound;

    /**
     * Edits dateNode, the same node object the flight search receives as an extra search argument.
     */
    private TitledItem<DateChooser> selectedFlightDate;

    public MoveRiMTransactionsComponent(Node<FlightLight> node) {
        super(false, false, false, false, null);
        this.node = node;
        insertElements();
    }

    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        this.reportTypesLoaded = true;
        this.createComponents();
        // dateNode starts at the origin's scheduled departure, turned into a java.sql.Date from
        // getStd's millisecond time; a null getStd makes this line throw, so the origin must carry
        // one.
        Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(
                new Date((node.getValue()).getStd().getTime()), false,
                false);
        // The label is bound to the whole flight node and formatted by FlightConverter.
        this.oldFlight =
                new TitledItem<TextLabel>(new TextLabel(node,
                        ConverterRegistry.getConverter(FlightConverter.class)), Words.OriginFlight,
                        TitledItem.TitledItemOrientation.NORTH);
        this.selectedFlightDate = new TitledItem<DateChooser>(new DateChooser(dateNode),
                Words.Date,
                TitledItem.TitledItemOrientation.NORTH);
        // The search field starts empty on its own DTOProxyNode.
        this.newFlight = new TitledItem<SearchTextField2<FlightLight>>(
                SearchTextField2Factory.getFlightSearchField(true,
                        new DTOProxyNode()), Words.NewFlight, TitledItem.TitledItemOrientation.NORTH);
        // The chooser's own dateNode object is given here, not a copy of its date, together with
        // true.
        newFlight.getElement().setAdditionalSearchField(new Object[] {
            dateNode,
                    true
        });
        // Neither box is set here; loadData passes whatever state the user leaves them in.
        this.moveOutbound = new TitledItem<CheckBox>(new CheckBox(), Words.Outbound,
                TitledItem.TitledItemOrientation.EAST);
        this.moveInbound = new TitledItem<CheckBox>(new CheckBox(), Words.Inbound,
                TitledItem.TitledItemOrientation.EAST);
        // Add order matches the Layout's top-to-bottom order.
        this.getViewContainer().add(this.oldFlight);
        this.getViewContainer().add(this.selectedFlightDate);
        this.getViewContainer().add(this.newFlight);
        this.getViewContainer().add(this.moveOutbound);
        this.getViewContainer().add(this.moveInbound);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // A null outbound code shows as a dash; otherwise the value is turned into text by string
        // concatenation.
        if (this.node.getChildNamed(FlightLight_.outboundCode).getValue() == null) {
            return "-";
        }
        return "" + this.node.getChildNamed(FlightLight_.outboundCode).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Runs after the superclass has stored the popup, then turns on its preview button.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is handed back on close; the move itself is done by the job from getJob.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    /**
     * Places five fields in one column at x = border below the inherited components, with
     * two-border gaps after the origin flight and after the search field and one border elsewhere.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            oldFlight.setLocation(border, y);
            // The origin label and the search field get a fixed width of 200; the others use their
            // preferred size.
            oldFlight.setSize(200, (int) oldFlight.getPreferredSize().getHeight());
            selectedFlightDate.setLocation(border,
                    oldFlight.getY() + oldFlight.getHeight() + border * 2);
            selectedFlightDate.setSize(selectedFlightDate.getPreferredSize());
            // With border 5 and the date chooser at y 80 with height 25, the search field goes to
            // 80 + 25 + 5 = 110.
            newFlight.setLocation(border,
                    selectedFlightDate.getY() + selectedFlightDate.getHeight() + border);
            newFlight.setSize(200, (int) newFlight.getPreferredSize().getHeight());
            moveOutbound.setLocation(border,
                    newFlight.getY() + newFlight.getHeight() + border * 2);
            moveOutbound.setSize(moveOutbound.getPreferredSize());
            moveInbound.setLocation(border,
                    moveOutbound.getY() + moveOutbound.getHeight() + border);
            moveInbound.setSize(moveInbound.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            // While the animation is shown, the size comes from it alone, and the fields are not
            // counted.
            if (animation != null) {
                h += animation.getPreferredSize().getHeight();
                h += border;
                return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
            } else {
                h += oldFlight.getPreferredSize().getHeight();
                h += border * 2;
                h += selectedFlightDate.getPreferredSize().getHeight();
                h += border;
                h += newFlight.getPreferredSize().getHeight();
                h += border * 2;
                h += moveOutbound.getPreferredSize().getHeight();
                h += border;
                h += moveInbound.getPreferredSize().getHeight();
                // The height adds the fields with the same gaps layoutContainer uses, without a
                // trailing border; width 0 leaves the width to the parent.
                return new Dimension(0, h);
            }
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // All inputs are read when the job runs, so they reflect the popup's state at that
                // moment.
                FlightLight originFlight = MoveRiMTransactionsComponent.this.node.getValue();
                FlightLight targetFlight = newFlight.getElement().getNode().getValue();
                boolean inbound = moveInbound.getElement().isChecked();
                boolean outbound = moveOutbound.getElement().isChecked();
                // Its result is not used; if it throws, the reload and node update below never run
                // and node keeps its old value.
                ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                        .moveTransactionsFiltered(originFlight, targetFlight, outbound, inbound);
                // Reloads the origin by its id so node carries the flight's state after the move.
                FlightComplete flightC = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getFlight(new FlightReference(originFlight.getId())).getValue();
                // Old values are cleared before the FlightComplete is set and updateNode is
                // called, in that order.
                MoveRiMTransactionsComponent.this.node.removeExistingValues();
                MoveRiMTransactionsComponent.this.node.setValue(flightC, 0);
                MoveRiMTransactionsComponent.this.node.updateNode();
                // This Node only signals success; the results reach the view through node.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MoveRiMTransactionsComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup uses ID 0.
                return 0;
            }

        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return node;
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // No batch job; only the single job from getJob runs.
        return null;
    }

}
