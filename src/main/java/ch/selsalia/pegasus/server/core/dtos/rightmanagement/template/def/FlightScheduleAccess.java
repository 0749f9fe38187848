/*
 * Declares the right-management template for the flight schedule screen: a module key and label,
 * sub-module entries for its tools, prints, exports, analyses and change log, and three Boolean
 * pseudo-fields built with the inherited field and simpleType helpers. getAccessDefinition
 * assembles these constants into one ModuleDefinitionComplete. It first adds sub-modules through
 * the inherited getSubModuleDefinition, then the add, delete and restore data rights, then an
 * ordered list of field rights drawn from several DTO metamodel classes plus the pseudo-fields.
 * Nothing is cached, so each call builds a new tree from the shared static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * FlightScheduleLight is the type parameter passed to Access. The field rights also reference
 * entries from FlightScheduleComplete_, FlightScheduleLegComplete_, PeriodComplete_ and
 * AdditionalOrderTemplateComplete_.
 */
public class FlightScheduleAccess extends Access<FlightScheduleLight> {

	/**
	 * Passed to the ModuleDefinitionComplete constructor in getAccessDefinition, and every call
	 * uses this one instance.
	 */
	public static final AccessDefinitionComplete MODULE_FLIGHT_SCHEDULE = new AccessDefinitionComplete(
			"fsScreen", "Flight Schedule");

	/**
	 * Each sub-module constant pairs a lowercase key, a SubModuleTypeE kind and a display label. A
	 * constant only becomes part of the module once getAccessDefinition passes it to
	 * getSubModuleDefinition.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_SCHEDULE_EXPORT = new SubModuleAccessDefinition(
			"analysis_flightschedule_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Flight Schedule Export");
	public static final SubModuleAccessDefinition PRINT_FLIGHT_SCHEDULE_STOWING_REPORT = new SubModuleAccessDefinition(
			"print_flightschedule_stowingreport", SubModuleTypeE.PRINT, "Stowing List");
	public static final SubModuleAccessDefinition PRINT_FLIGHT_SCHEDULE_DELIVERY_SLIP = new SubModuleAccessDefinition(
			"print_flightschedule_deliveryslip", SubModuleTypeE.PRINT, "Delivery Slip");
	public static final SubModuleAccessDefinition TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR = new SubModuleAccessDefinition(
			"tool_flightschedule_stowingeditor", SubModuleTypeE.TOOL, "Stowing List Specification");
	public static final SubModuleAccessDefinition TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR_REAL = new SubModuleAccessDefinition(
			"tool_flightschedule_stowingeditor_real", SubModuleTypeE.TOOL, "Stowing List Specification");
	public static final SubModuleAccessDefinition TOOL_FLIGHT_SCHEDULE_MEAL_PLAN_SPECIFICATION = new SubModuleAccessDefinition(
			"tool_flightschedule_mealplan_specification", SubModuleTypeE.TOOL, "Meal Plan Specification");
	public static final SubModuleAccessDefinition EXPORT_FLIGHT_SCHEDULE_SPECIFICATION = new SubModuleAccessDefinition(
			"export_flightschedule__specification", SubModuleTypeE.EXPORT, "Specification");

	/**
	 * Shares the label Specification with the export entry above; the two differ only in key and
	 * in SubModuleTypeE kind.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION = new SubModuleAccessDefinition(
			"analysis_flightschedule__specification", SubModuleTypeE.ANALYSIS_EXPORT, "Specification");

	public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG = new SubModuleAccessDefinition(
			"analysis_flightschedule_stw_change_log", SubModuleTypeE.ANALYSIS_EXPORT, "Stw Change Log");

	public static final SubModuleAccessDefinition INFO_FLIGHT_SCHEDULE_CHANGELOG = new SubModuleAccessDefinition(
			"flightschedule_log", SubModuleTypeE.INFO, "Change Log");

	/**
	 * Boolean pseudo-fields that have no counterpart in the generated metamodel classes. field and
	 * simpleType come from Access, and the string is the field's name. getAccessDefinition
	 * registers each one as a field right, like any metamodel field.
	 */
	public static final DtoField<Boolean> REDRAFT_IF_INVOICED = field("redraftifinvoiced", simpleType(Boolean.class));

	public static final DtoField<Boolean> PRINT_COST_DELIVERY_SLIP = field("printCostDeliverySlip",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> REDRAFT_IF_ACCEPTED = field("redraftaccepted", simpleType(Boolean.class));

	/**
	 * Builds the definition in three groups: sub-modules, data rights, then field rights. Order
	 * inside the field-rights list matters, because the legs entry is later fetched by position.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete fs = new ModuleDefinitionComplete(MODULE_FLIGHT_SCHEDULE);
		fs.getSubModules().add(getSubModuleDefinition(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR));
		fs.getSubModules().add(getSubModuleDefinition(TOOL_FLIGHT_SCHEDULE_MEAL_PLAN_SPECIFICATION));
		fs.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SCHEDULE_DELIVERY_SLIP));
		fs.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SCHEDULE_STOWING_REPORT));
		fs.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_SCHEDULE_EXPORT));
		fs.getSubModules().add(getSubModuleDefinition(EXPORT_FLIGHT_SCHEDULE_SPECIFICATION));
		fs.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_SCHEDULE_SPECIFICATION));
		fs.getSubModules().add(getSubModuleDefinition(FlightScheduleAccess.INFO_FLIGHT_SCHEDULE_CHANGELOG));
		fs.getSubModules().add(getSubModuleDefinition(FlightScheduleAccess.ANALYSIS_FLIGHT_SCHEDULE_STW_CHANGE_LOG));

		// Each data right is a fresh DataRightDefinitionComplete with only its DataRightsE value
		// set, so add, delete and restore are three separate entries.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		fs.getDataRights().add(addRight);

		DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
		deleteRight.setAccessRight(DataRightsE.DELETE);
		fs.getDataRights().add(deleteRight);

		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		fs.getDataRights().add(restoreRight);

		// Field rights are appended in a fixed order, and the first eleven positions must not
		// change, because the legs entry is reached below by index rather than by reference.
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.customer));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(PeriodComplete_.startDate));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(PeriodComplete_.endDate));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.daysOfWeek));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.flightType));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.inboundCode));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.outboundCode));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.sta));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.std));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.returnDay));
		// Legs is the eleventh entry, at index 10: customer 0, startDate 1, endDate 2, daysOfWeek
		// 3, flightType 4, inboundCode 5, outboundCode 6, sta 7, std 8, returnDay 9, legs 10. The
		// extra true argument is passed only here and for stowingLists and handlingCosts.
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.legs, true));
		// The five leg attributes are nested as sub-elements of the legs entry through get(10).
		// Inserting or removing an entry above legs would shift that index and attach them to a
		// different field right.
		fs.getFieldRights().get(10).getSubElements()
				.add(new DataFieldDefinitionComplete(FlightScheduleLegComplete_.arrivalAirport));
		fs.getFieldRights().get(10).getSubElements()
				.add(new DataFieldDefinitionComplete(FlightScheduleLegComplete_.departureAirport));
		fs.getFieldRights().get(10).getSubElements()
				.add(new DataFieldDefinitionComplete(FlightScheduleLegComplete_.flightNo));
		fs.getFieldRights().get(10).getSubElements()
				.add(new DataFieldDefinitionComplete(FlightScheduleLegComplete_.flightTime));
		fs.getFieldRights().get(10).getSubElements()
				.add(new DataFieldDefinitionComplete(FlightScheduleLegComplete_.legType));
		// From here on entries are only appended, so new field rights can go at the end without
		// disturbing index 10.
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.stowingLists, true));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.defaultStowingList));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.handlingCosts, true));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.labelLayout));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.state));
		// The pseudo-fields declared above sit in the same flat list as the metamodel fields.
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleAccess.REDRAFT_IF_INVOICED));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.deliverySlipSheet));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.defaultGate));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.deliveryAirport));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.eligibleLocations));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.upliftCount));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleAccess.PRINT_COST_DELIVERY_SLIP));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.crewRemark));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.additionalOrders));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.haulType));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.autoCheckout));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.loadFlightToHandheld));
		// These two leg attributes are registered at top level, not among the sub-elements of the
		// legs entry.
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLegComplete_.showLegOnDailyOps));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLegComplete_.cateringLeg));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.staLeg));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.stdLeg));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.specialMealLayout));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleAccess.REDRAFT_IF_ACCEPTED));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.category));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.fillEmptyEquipments));
		// An AdditionalOrderTemplateComplete_ field also sits in this top-level list, next to the
		// flight schedule fields.
		fs.getFieldRights().add(new DataFieldDefinitionComplete(AdditionalOrderTemplateComplete_.defaultPosition));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.sealLabelLayout));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.shortFlightCode));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.transitDelivery));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.excludeFromKitchenForecast));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleLight_.kitchenReadyTime));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.deliveryContact));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.ignoreCustomerLabelConfig));
		fs.getFieldRights().add(new DataFieldDefinitionComplete(FlightScheduleComplete_.restaurant));

		// The caller receives the newly built tree; nothing here keeps a reference to it.
		return fs;
	}
}
