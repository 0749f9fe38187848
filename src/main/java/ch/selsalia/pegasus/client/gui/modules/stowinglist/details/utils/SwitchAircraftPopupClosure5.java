/*
 * Looks up the aircraft whose number sits in the first row of the popup's selected mapping
 * spreadsheet and stores it in the popup's aircraft field, as a background load run through
 * ThreadSafeExecutable. loadData reads the sheet and does the remote search, and getInvoker
 * supplies the loader that receives the result.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;

import java.util.List;

class SwitchAircraftPopupClosure5 extends ThreadSafeExecutable {

	SwitchAircraftPopupClosure5(SwitchAircraftPopup popup) {
		super();
		this.popup = popup;
	}

	@Override
    public Node<?> loadData() throws Exception {
		List<ExcelRow> rows = ExcelToolkit.readRows(this.popup.selectedMappingFile);
		// An empty sheet ends the load with a null node rather than an error, and the aircraft
		// field is left unchanged.
		if (rows.isEmpty()) return null;
		// Only the first row is used here, and any later rows are ignored.
		ExcelRow row = rows.get(0);
		// the fifth column holds the number of the new aircraft
		Integer newAir = ExcelToolkit.readAsInteger(row, 4);
        AircraftSearchConfiguration config = new AircraftSearchConfiguration();
        config.setNumber(newAir);

		List<AircraftLight> aircrafts = ServiceManagerRegistry.getService(SearchServiceManager.class).search(config)
				.getResults();
		// A number with no match fails the load with an exception naming it, for example "No
		// Aircraft for No 12 found".
		if (aircrafts.isEmpty()) {
			throw new IllegalArgumentException("No Aircraft for No " + newAir + " found");
		}
		// When several aircraft match, the first result is taken.
		this.popup.aircraft.getElement().getNode().setValue(aircrafts.get(0), 0L);

		// The returned node carries no data, because the result that matters is the value written
		// into the popup above.
		return new ViewNode("");
	}

    final SwitchAircraftPopup popup;

    @Override
    public RemoteLoader getInvoker() {
        return new SwitchAircraftPopupClosure5x1(this);
    }

	@Override
	public long getID() {
		return 0;
	}

}
