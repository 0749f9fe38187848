/*
 * Builds the access-right template for the flight module. One static call assembles a
 * ModuleDefinitionComplete that holds a single ADD data right, a long run of sub-module entries
 * and a list of field-right entries. The sub-module constants and getSubModuleDefinition are used
 * without a class prefix and without static imports, so they come from the AFlightAccess
 * superclass chain. The one exception is ANALYSIS_FLIGHT_EXPORT, which is declared here. Field
 * rights mix attribute constants from the underscore-suffixed flight, leg, order, stowing-list and
 * customs-document classes with named AFlightAccess constants. Nested fields are attached by
 * reading their parent back through a fixed list index, so the order of the field-right add calls
 * matters.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.RegularOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Holds no instance state: callers use its two constants and its static builder. Extending
 * AFlightAccess is what lets the builder name the inherited sub-module and field constants without
 * a class prefix.
 */
public class FlightAccess extends AFlightAccess {

	/**
	 * Module identity shared by every definition the builder returns. Each call passes this same
	 * instance to the ModuleDefinitionComplete constructor, which pairs the key flight with the
	 * label Flight.
	 */
	public static final AccessDefinitionComplete MODULE_FLIGHT = new AccessDefinitionComplete("flight", "Flight");

	/**
	 * Sub-module with key analysis_flight_export, type ANALYSIS_EXPORT_SIMPLE and label Flight
	 * Export. Unlike the other sub-modules it is declared on this class, and it appears in the
	 * template only because the builder adds it explicitly further down.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_EXPORT = new SubModuleAccessDefinition(
			"analysis_flight_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Flight Export");

	/**
	 * Creates a new definition on every call and fills it in three phases: data rights, then
	 * sub-modules, then field rights. Nothing is cached here, so each call repeats the whole build
	 * and returns the populated object.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		// Seeds the definition with the module identity before any rights are attached. Every
		// later step only appends to the lists this object exposes.
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(FlightAccess.MODULE_FLIGHT);

		// ADD is the only DataRightsE value this method registers at module level.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// Each sub-module constant is turned into a definition by the inherited
		// getSubModuleDefinition and then appended. The blank-line groups that follow only aid
		// reading and do not change the result. A sub-module constant has no effect on this
		// template until a matching line is added here.
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET));
		d.getSubModules().add(getSubModuleDefinition(IMPORT_FLIGHT_ADDITIONAL));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SEALS_REPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION));
		d.getSubModules().add(getSubModuleDefinition(ACTION_REMOVE_WAYBILL_FROM_FLIGHT));
		d.getSubModules().add(getSubModuleDefinition(PRINT_RETURNS_COUNT_SLIP));
		d.getSubModules().add(getSubModuleDefinition(PRINT_UPLIFT_COUNT_SLIP));
		d.getSubModules().add(getSubModuleDefinition(TOOL_RETURNS_COUNT_DRAWER_BASED));
		d.getSubModules().add(getSubModuleDefinition(TOOL_RETURNS_COUNT_EQUIPMENT_BASED));
		d.getSubModules().add(getSubModuleDefinition(TOOL_UPLIFT_COUNT));
		d.getSubModules().add(getSubModuleDefinition(TOOL_MANUAL_SALES));
		d.getSubModules().add(getSubModuleDefinition(TOOL_RC_AND_MANUAL_SALES));
		d.getSubModules().add(getSubModuleDefinition(PRINT_RETURNS_COUNT_WORK_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_UPLIFT_COUNT_WORK_SHEET));
		d.getSubModules().add(getSubModuleDefinition(TOOL_LABEL_PUBLISHER));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_DELIVERY_SLIP));
		d.getSubModules().add(getSubModuleDefinition(PRINT_IRREGULARITY_FLIGHT_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_LABEL));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_STOWING_REPORT));
		d.getSubModules().add(getSubModuleDefinition(TOOL_FLIGHT_STOWING_EDITOR));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DAILY_OPS_PLAN));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PAX));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA));

		// Qualified with FlightAccess because this constant is declared on this class. Without
		// this line, the flight export sub-module would stay defined but would be absent from the
		// template.
		d.getSubModules().add(getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_RETURNS_COUNT));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_MATERIAL_DISPOSITION));
		d.getSubModules().add(getSubModuleDefinition(ACTION_UPDATE_FORECAST_PAX));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ALLERGEN_INDEX));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ALLERGEN_INFO_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_ALLERGEN_ERROR_LOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CHECKER_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_MEAL_PLAN));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KITCHEN_DAILY_OPS_PLAN));
		d.getSubModules().add(getSubModuleDefinition(PRINT_SUBSTITUTION_LOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_SUBSTITUTIONS));

		// INFO entries are registered the same way as the PRINT, ANALYSIS, TOOL and ACTION ones;
		// this method gives no prefix any special handling.
		d.getSubModules().add(getSubModuleDefinition(INFO_ALLERGEN_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ALLERGEN_HISTORY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_AIS_ARTICLES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_OPEN_ALL));

		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_EXPORT_SOB_DATA));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UPDATE_MAX_PAX));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KITCHEN_FORECAST));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_KITCHEN_FORECAST));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_CHECK_VARIANTS));

		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRODUCTION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_STOWING_LISTS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_LABELS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DAILY_OPS_PLAN_WITH_TIME));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_CLOSE_ALL));

		d.getSubModules().add(getSubModuleDefinition(INFO_FLIGHT_CHECKER_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(INFO_FLIGHT_DELIVERY_SLIP_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(INFO_FLIGHT_LABEL_SHEETS));

		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_PAX_CHANGE_LOG));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CHANGE_LOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PAX_CHANGE_LOG));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SOB_PRODUCTS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ARTICLE_USAGE));

		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UPDATE_PRE_ORDERS));

		d.getSubModules().add(getSubModuleDefinition(PRINT_LOADING_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LOADING_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_LOADING));

		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_RETAIL_IN_MOTION));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_RETAIL_IN_MOTION));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_ARTICLE_HALAL_CERTIFICATIONS));
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS));

		d.getSubModules().add(getSubModuleDefinition(TOOL_EDIT_RIM_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_AIS_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UPDATE_FORECAST_FILE_BASED));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PLAN_ALL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_STOWING_CHANGE_LOG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS));

		d.getSubModules().add(getSubModuleDefinition(PRINT_MANUAL_SEAL_LABEL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_MANUAL_LABEL));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_MANUAL_LABELS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PURCHASE_MATCH));
		d.getSubModules().add(getSubModuleDefinition(ACTION_SWITCH_RIM_PRODUCT_CUSTOMER));
		d.getSubModules().add(getSubModuleDefinition(ACTION_MOVE_RIM_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(FLIGHT_STATISTICS_REPORT));
		d.getSubModules().add(getSubModuleDefinition(FLIGHT_PAX_OVERVIEW_REPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_FIX_INOUT_BOUND));
		d.getSubModules().add(getSubModuleDefinition(TOOL_EQUIPMENT_SEALS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_MATERIAL_DISPOSITION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_AIS_SHEETS));
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_EDELWEISS_PAX_VALIDATION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL));
		d.getSubModules().add(getSubModuleDefinition(ACTION_RESET_REVISED_AMOUNT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CHECKOUT_SOB_DATA));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION));
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET));
		
		d.getSubModules().add(getSubModuleDefinition(EXPORT_TUI_FLY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ORDER_MATCH));
		
		d.getSubModules().add(getSubModuleDefinition(ACTION_FLIGHT_RETAIL_IN_MOTION_RESOLVE_DATA));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_BOX_LABELS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_COUNT_WORK_SHEET));
		d.getSubModules().add(getSubModuleDefinition(UPLOAD_COUNT_WORK_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS));
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_DELIVERY_SLIP_HISTORY));
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_RIM_VALIDATION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_2L_VALIDATION));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_FLIGHT));
		d.getSubModules().add(getSubModuleDefinition(ACTION_ADD_DELIVERY_SLIP));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PAX_CHANGE));
		d.getSubModules().add(getSubModuleDefinition(PRINT_WAGON_LABEL));
		d.getSubModules().add(getSubModuleDefinition(ACTION_WAGON_CONFIG));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ADD_RETURN_WAGON));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SHOW_WAGON_STOCK));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_GUDD_PICKUP_LIST));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_EDW_CLUSTER_FILE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_COUNT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_SALES_FORECAST));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_TOUR));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DELIVERY_TOUR));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_LIME_FLIGHT_SYNC));
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_RESTAURANT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCTIVITY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCTIVITY_JSON_GROUP));
		// This is the last sub-module entry. The hard-coded indices in the field-right section
		// below assume that section's list starts empty, so the first field right added becomes
		// index 0.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_CONTACT));
		

		/**
		 * Field rights
		 */

		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightState));
		// Top-level field rights begin at index 0 with flightState just above, which makes
		// crewRemark index 1 and activeStowingList index 2. The position of every later entry
		// follows from counting these add calls.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.crewRemark));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.activeStowingList));

		// This becomes index 3, the position the get(3) calls below read back. Inserting any field
		// right above this line would shift it to index 4, and the special-meal sub-fields would
		// then be attached to the wrong parent without any error.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.spmlOrders, true));
		// Special-meal sub-fields are nested under their parent entry rather than added to the
		// top-level list. They cover cabin class, count, passenger name, seat, menu type, stowing
		// position, legs and passenger remark.
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.cabinClass));
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.count));
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.paxName));
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.seatNumber));
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.menuType));
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.stowingPosition));
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.legs));
		d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.paxRemark));

		// This becomes index 4 because it directly follows the special-meal entry. The get(4)
		// lines depend on nothing being added between the two parents.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.additionalOrders, true));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.cabinClass));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.leg));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.passengerName));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.product));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.quantity));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.sequenceNumber));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.stowingPosition));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.labelColor));
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.labelText));
		// lotNumber closes the ten additional-order sub-fields. expiryDate from the same order
		// class is registered much further down as a top-level entry instead.
		d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.lotNumber));

		
		// From here on, the list also carries named AFlightAccess constants that are not attribute
		// references, such as EDIT_PAX at index 5. They take index slots exactly like attribute
		// entries, so they count when the positions used by the get calls are worked out.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.EDIT_PAX));

		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.labelLayout));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.CAN_EDIT_INVOICED_FLIGHT));
		// realstd, realsta, sta and std are four separate entries at indices 8, 9, 12 and 13, so
		// each time field has its own entry.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realstd));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realsta));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.outboundCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.inboundCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sta));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.std));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliverySlipSheet));
		
		// flightHandlingCostConfiguration, at index 15, uses the two-argument form but receives no
		// sub-elements in this method. The same holds for tours at index 19.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightHandlingCostConfiguration, true));
		// Counting from flightState at 0, stowingLists lands at index 16, which is the position
		// get(16) on the next line reads.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.stowingLists, true));
		// name is the only stowing-list sub-field nested here. matriculation from the same class
		// is added at top level as index 21.
		d.getFieldRights().get(16).getSubElements().add(new DataFieldDefinitionComplete(StowingListComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.REDIRECT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.defaultGate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.tours, true));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryAirport));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListComplete_.matriculation));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.eligibleLocations));
		// REMOVE_LEGS through EDIT_HANDLING_PRICE fill indices 23 to 28, which brings the list to
		// 29 elements just before the à la carte group.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.REMOVE_LEGS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.PRINT_DIALOG));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.PRINT_COST_DELIVERY_SLIP));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.SEAL_DEFINITION));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.EDIT_ADDITIONAL_PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.EDIT_HANDLING_PRICE));
		
		// Because the list holds 29 elements at this point, this entry becomes index 29 and
		// receives the seven à la carte sub-fields below.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.alaCarteOrders, true));
		d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.cabinClass));
		d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.count));
		d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.legs));
		d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.paxName));
		d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.seatNumber));
		d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.menuType));
		d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.paxRemark));
		
		// This becomes index 30, directly after the à la carte parent. Its five sub-fields cover
		// customs document type, id, comment, outbound flag and office.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.customsDocuments, true));
		d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
		d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
		d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.comment));
		d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.outbound));
		d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));
		
		// This becomes index 31. Its five sub-fields cover the leg airports, flight number, flight
		// time and leg type, while the leg attributes showLegOnDailyOps and cateringLeg are
		// registered separately at top level below.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.legs, true));
		d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.arrivalAirport));
		d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.departureAirport));
		d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.flightNo));
		d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.flightTime));
		d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.legType));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.specialMealLayout));
		
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.haulType));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.autoCheckout));
		// sobBarSetNumber is added twice: once from FlightLight_ at index 35 and once from
		// FlightComplete_ at index 37. Both are separate list entries, and both count toward later
		// indices.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobBarSetNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.CAN_EDIT_CLOSED_INVOICE_FLIGHT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sobBarSetNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobLoadFlightToHandheld));
		
		// These two leg attributes sit at indices 39 and 40 of the flight's own list, not under
		// the legs parent at 31.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.showLegOnDailyOps));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.cateringLeg));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.staLeg));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.stdLeg));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.invoiceRemark));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.PREDEFINE_INVOICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.category));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.selectedPaxType));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.fillEmptyEquipments));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sobTouchPcIds));
		// Worked count for the last hard-coded index: specialMealLayout is 32, haulType through
		// sobLoadFlightToHandheld are 33 to 38, the two leg attributes are 39 and 40, and staLeg
		// and stdLeg are 41 and 42. invoiceRemark, PREDEFINE_INVOICE and category follow at 43 to
		// 45, then selectedPaxType at 46, fillEmptyEquipments at 47 and sobTouchPcIds at 48. That
		// makes this entry index 49, the position the get(49) calls read.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.regularOrders, true));
		// These six regular-order sub-fields are the last nested entries in the method. No later
		// line reads a position back, so entries after this group need no index bookkeeping.
		d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.cabinClass));
		d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.count));
		d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.legs));
		d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.paxName));
		d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.paxRemark));
		d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.seatNumber));
		// Every entry from here on is plain top level. Appending a new field right at the end
		// therefore shifts none of the indices 3, 4, 16, 29, 30, 31 or 49 that the get calls
		// depend on.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.ignoreRetailInMotionTransactions));

		// Like EDIT_PAX, these export entries are AFlightAccess constants rather than attribute
		// references, yet they sit in the same field-right list.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.EXPORT_TENDER_VARIANTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.EXPORT_PRODUCTION_COSTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sealLabelLayout));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.IGNORE_EN_ROUTE_RESTRICTIONS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.IGNORE_PAX_STATE_RESTRICTIONS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.shortFlightCode));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.returnDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.transitDelivery));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.excludeFromKitchenForecast));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.kitchenReadyTime));
		// This order-level attribute is registered at top level rather than under the
		// additional-orders parent at index 4.
		d.getFieldRights().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.expiryDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryContact));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.ignoreCustomerLabelConfig));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightOrderReceived));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(AFlightAccess.CHECK_FOR_NEW_FLIGHTS_IN_BACKGROUND));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.restaurant));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.allowStowingListReload));
		// This attribute of the light stowing-list class is added to the flight module's top-level
		// list alongside the flight fields.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListLight_.flightLoadConfigurations));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.showCheckerMessage));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.showDispatchMessage));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.internalComment));
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.useDiscount));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.discount));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.ignoreLimeFlightUpdate));
		// Returns the object that was populated above. Its sub-module and field-right entries are
		// in exactly the order they were appended.
		return d;
	}

}
