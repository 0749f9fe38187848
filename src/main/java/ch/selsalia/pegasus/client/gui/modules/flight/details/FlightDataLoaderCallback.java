/*
 * Receives the node produced by FlightDataLoader.loadData and copies the schedule's values into
 * the ad hoc flight editor's model node and time fields. It reads its data from three places: the
 * light schedule given at construction, the complete schedule inside the loaded node, and the
 * stowing template that loadData stored on the panel. Either outcome ends with the editor enabled
 * again.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.sql.Timestamp;
import java.util.Objects;

class FlightDataLoaderCallback implements RemoteLoader {

    final FlightScheduleLight flightScheduleLight;

    final FlightDataLoader outer;

    FlightDataLoaderCallback(final FlightDataLoader outer, final FlightScheduleLight light) {
        this.flightScheduleLight = light;
        this.outer = Objects.requireNonNull(outer);
    }

    /**
     * Values come from two sources. Customer, codes, flight type and times are taken from the
     * light DTO. Checkout, label, delivery and stowing settings are taken from the complete
     * schedule.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> value) {
        FlightScheduleComplete flightScheduleComplete = value
                .getValue(FlightScheduleComplete.class);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightLight_.customer)
                .setValue(this.flightScheduleLight.getCustomer(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightLight_.outboundCode)
                .setValue(this.flightScheduleLight.getOutboundCode(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightLight_.inboundCode)
                .setValue(this.flightScheduleLight.getInboundCode(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightLight_.shortFlightCode)
                .setValue(this.flightScheduleLight.getShortFlightCode(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightLight_.autoCheckout)
                .setValue(flightScheduleComplete.getAutoCheckout(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightComplete_.ignoreCustomerLabelConfig)
                .setValue(flightScheduleComplete.getIgnoreCustomerLabelConfig(), 0L);
        // Departure and arrival are each merged with the current moment through CalendarUtil. The
        // merged departure is used for both the planned departure time and the kitchen-ready time.
        Timestamp stdTime = new Timestamp(this.flightScheduleLight.getStd().getTime());
        Timestamp staTime = new Timestamp(this.flightScheduleLight.getSta().getTime());
        Timestamp toDay = new Timestamp(System.currentTimeMillis());
        Timestamp stdTimeDate = CalendarUtil.mergeTimestamps(toDay, stdTime);
        Timestamp staTimeDate = CalendarUtil.mergeTimestamps(toDay, staTime);
        this.outer.panel.plannedDepartureTime.getElement().getNode().setValue(stdTimeDate, 0L);
        this.outer.panel.plannedArrivalTime.getElement().getNode().setValue(staTimeDate, 0L);
        this.outer.panel.kitchenReadyTime.getElement().getNode().setValue(stdTimeDate, 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightLight_.flightType)
                .setValue(this.flightScheduleLight.getFlightType(), 0L);
        // The complete schedule is stored under NEW_FS. updateStowingList receives it together
        // with the template that loadData placed on the panel.
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(DtoFieldConstants.NEW_FS)
                .setValue(flightScheduleComplete, 0L);
        this.outer.panel.updateStowingList(flightScheduleComplete, this.outer.panel.stowingListComplete);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightLight_.deliveryAirport)
                .setValue(flightScheduleComplete.getDeliveryAirport(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightComplete_.labelLayout)
                .setValue(flightScheduleComplete.getLabelLayout(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightComplete_.deliverySlipSheet)
                .setValue(flightScheduleComplete.getDeliverySlipSheet(), 0L);
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightComplete_.sealLabelLayout)
                .setValue(flightScheduleComplete.getSealLabelLayout(), 0L);
        // For a new row, the system settings' autoCheckout is written to the
        // FlightComplete_.autoCheckout child. This happens after the schedule's own value was
        // written to FlightLight_.autoCheckout above.
        if (this.outer.panel.getEditor().getModel().isAddRow()) {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            @SuppressWarnings("unchecked")
            Node<Boolean> ac = this.outer.panel.getEditor().getModel().getNode()
                    .getChildNamed(FlightComplete_.autoCheckout);
            ac.setValue(settings.getAutoCheckout(), 0L);
        }
        // flightOrderReceived is true unless the customer's notify flag is exactly TRUE. A null or
        // false flag gives true, and TRUE gives false. The customer itself is dereferenced without
        // a check.
        this.outer.panel.getEditor().getModel().getNode().getChildNamed(FlightComplete_.flightOrderReceived)
                .setValue(!Boolean.TRUE.equals(flightScheduleComplete.getCustomer().getNotifyFlightOrderReceived()), 0L);
        // The editor is enabled only after every field has been set.
        this.outer.panel.getEditor().setEnabled(true);
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        // The error path also re-enables the editor, so a failed load does not leave it disabled.
        InnerPopupFactory.showErrorDialog(exception, this.outer.panel);
        this.outer.panel.getEditor().setEnabled(true);
    }

}
