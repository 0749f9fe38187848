/*
 * Binds the generic stowing editor to stowing-list template variants within the flight schedule
 * rights area. The editor gets each row's customer straight from the row transfer object, and the
 * variant itself serves as the stowing list to edit, since it is assignable to the stowing-list
 * interface. The flight schedule access entry supplies the rights definition for the screen.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.StowingEditor;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

public class FlightScheduleStowingEditor extends StowingEditor<StowingListTemplateVariantLight> {

	private static final long serialVersionUID = 1;

	@Override
	protected CustomerLight getCustomer(RowTransferObject<StowingListTemplateVariantLight> dto) {
		return dto.getCustomer();
	}

	@Override
	protected IStowingListLight getStowing(StowingListTemplateVariantLight dto) {
		return dto;
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return FlightScheduleAccess.getSubModuleDefinition(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR);
	}

}
