/*
 * Builds the aircraft module's rights. getAccessDefinition creates a ModuleDefinitionComplete from
 * MODULE_AIRCRAFT and adds the configurator tool and a simple export as submodules. It then adds
 * the add, delete and restore data rights and seven top-level field rights, one of which carries
 * nested cabin class and number entries. A new definition is built on each call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class AircraftAccess extends Access<AircraftLight> {

	public static final AccessDefinitionComplete MODULE_AIRCRAFT =
		new AccessDefinitionComplete("aircraft", "Aircraft");

	public static final SubModuleAccessDefinition ANALYSIS_AIRCRAFT_EXPORT =
		new SubModuleAccessDefinition("analysis_aircraft_export",
		SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Aircraft Export");

	public static final SubModuleAccessDefinition TOOL_AIRCRAFT_CONFIGURATOR =
		new SubModuleAccessDefinition("tool_aircraftconfigurator", SubModuleTypeE.TOOL, "Aircraft Specification");

	public static ModuleDefinitionComplete getAccessDefinition() {

		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_AIRCRAFT);
		d.getSubModules().add(getSubModuleDefinition(TOOL_AIRCRAFT_CONFIGURATOR));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_AIRCRAFT_EXPORT));

		// All three data rights are added, so aircraft can be created, deleted and restored. Each
		// right is its own DataRightDefinitionComplete with only its access right set.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(deleteRight);

		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);

		d.getFieldRights().add(new DataFieldDefinitionComplete(AircraftLight_.type));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AircraftLight_.customer));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AircraftLight_.description));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AircraftLight_.matriculation));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AircraftLight_.equipmentSystem));
		// This entry is added sixth, which puts it at index 5 of the field rights list, and the
		// lines below reach it by that index. Inserting or removing an earlier field right would
		// attach the seat configuration sub-elements to the wrong field.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AircraftLight_.seatConfigurations, true));
		// Sub-elements use keys from SeatConfigurationComplete_, which nests cabin class and
		// number under the seat configuration entry instead of placing them at the top level.
		d.getFieldRights().get(5).getSubElements().add(
			new DataFieldDefinitionComplete(SeatConfigurationComplete_.cabinClass));
		d.getFieldRights().get(5).getSubElements().add(
			new DataFieldDefinitionComplete(SeatConfigurationComplete_.number));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AircraftLight_.loadConfigurations));

		return d;
	}

}
