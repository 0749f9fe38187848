/*
 * Receives the flight list from FlightSearchTask. If the list is empty it shows a "no flight
 * found" error. Otherwise it adds each new matching flight as a child node of the panel's table
 * model and revalidates the panel. The module's animation is stopped after a result arrives,
 * whether or not the list is empty.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;

import java.util.List;

class FlightSearchResultHandler implements RemoteLoader {

    FlightSearchResultHandler(FlightSearchTask task) {
        this.task = task;
    }

    final FlightSearchTask task;

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The value is always the list built by FlightSearchTask. It may be empty but is never
        // null there.
        List<FlightLight> r = (List<FlightLight>) node.getValue();
        if (r.isEmpty()) {
            InnerPopupFactory.showErrorDialog("No Flight found for this configuration", "No Flight found",
                    task.panel.search);
        } else {
            TimestampPeriodComplete stamp2 = task.panel.periodEditor.getTimePeriod();

            // add only non-planned flights inside the selected period that are not listed yet
            for (FlightLight f : r) {
                // A flight is added only if it is not PLANNED, is not already listed, and departs
                // within the selected period, with both ends included. For example, with a period
                // of 08:00 to 12:00, a flight departing at 12:00 is added and one at 12:01 is
                // skipped.
                if (!(f.getFlightState() == FlightStateE.PLANNED) && !task.panel.containsFlight(f)
                        && f.getStd().getTime() >= stamp2.getStartTime().getTime() && f.getStd().getTime() <= stamp2
                                .getEndTime().getTime()) {
                    // The two flags are passed unchanged to the default node creator to build a
                    // node for this flight.
                    Node n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
                    task.panel.table.getModel().getNode().addChild(n, 0L);
                }
            }
            task.panel.revalidate();
        }
        task.panel.matDispo.showAnimation(false);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // The error dialog is shown on this path and the module's animation is stopped as well.
        InnerPopupFactory.showErrorDialog(exception, task.panel.search);
        task.panel.matDispo.showAnimation(false);
    }

}
