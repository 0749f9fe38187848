/*
 * Loads a flight schedule's full data and its stowing-list template for the ad hoc flight details
 * panel, then fills the panel's editor from it. loadData fetches the complete schedule, loads both
 * the complete template and the resolved variant onto the panel, and returns the schedule wrapped
 * in a node. getInvoker hands that result to a FlightDataLoaderCallback, which writes it into the
 * editor.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;

import java.sql.Timestamp;
import java.util.Objects;

class FlightDataLoader extends ThreadSafeExecutable {

    final FlightScheduleLight flightScheduleLight;

    final AdHocFlightDataDetailsPanel panel;

    /**
     * Only panel is checked for null here. light is dereferenced in loadData and is also passed on
     * to the callback.
     */
    FlightDataLoader(final AdHocFlightDataDetailsPanel panel, final Object caller, final FlightScheduleLight light) {
        super(caller);
        this.flightScheduleLight = light;
        this.panel = Objects.requireNonNull(panel);
    }

    @Override
    public Node<?> loadData() throws Exception {
        FlightServiceManager manager = ServiceManagerRegistry.getService(FlightServiceManager.class);
        // The complete schedule is looked up by the light DTO's id. It must have a default stowing
        // list, because getStowingList is called on it without a check.
        FlightScheduleComplete flightScheduleComplete = manager
                .getFlightSchedule(new FlightScheduleReference(this.flightScheduleLight.getId())).getValue();
        Timestamp stdTime = new Timestamp(this.flightScheduleLight.getStd().getTime());
        Timestamp toDay = new Timestamp(System.currentTimeMillis());
        // The variant is resolved for the timestamp CalendarUtil builds from the current moment
        // and the schedule's STD. The callback uses the same merge for the planned departure time.
        Timestamp stdTimeDate = CalendarUtil.mergeTimestamps(toDay, stdTime);
        StowingListTemplateLight stowingList = flightScheduleComplete.getDefaultStowingList().getStowingList();
        // Both the complete template and the resolved variant are stored on the panel before this
        // method returns. The callback later reads stowingListComplete, so it depends on this step
        // having run first.
        this.panel.stowingListComplete = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                .getStowingListTemplateComplete(new StowingListTemplateReference(stowingList.getId())).getValue();
        this.panel.currentStowingList = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                .resolveVariant(new StowingListTemplateReference(stowingList.getId()), new TimestampWrapper(stdTimeDate))
                .getValue();
        this.panel.stwDetailsPanel.setStwVariant(this.panel.currentStowingList);
        this.panel.referencedLegTable.setCurrentStowingList(this.panel.currentStowingList);
        // The returned node wraps the complete schedule, and remoteObjectLoaded unwraps it again
        // with getValue.
        return INodeCreator.getDefaultImpl().getNode4DTO(flightScheduleComplete, false, false);
    }

    @Override
    public RemoteLoader getInvoker() {
        return new FlightDataLoaderCallback(this, this.flightScheduleLight);
    }

    @Override
    public long getID() {
        return 0L;
    }

}
