/*
 * Adapts the generic stowing editor to flight rows: the editor reads the customer from the flight
 * held in the row transfer object and edits the flight's active stowing list. The flight access
 * entry for the flight stowing editor supplies the rights definition, which keeps this screen
 * apart from the template-based stowing editors.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.StowingEditor;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

public class FlightStowingEditor extends StowingEditor<FlightLight> {

	private static final long serialVersionUID = 1;

	@Override
	protected CustomerLight getCustomer(RowTransferObject<FlightLight> dto) {
		return dto.getDto().getCustomer();
	}

	@Override
	protected IStowingListLight getStowing(FlightLight dto) {
		return dto.getActiveStowingList();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightAccess.getSubModuleDefinition(FlightAccess.TOOL_FLIGHT_STOWING_EDITOR);
	}

}
