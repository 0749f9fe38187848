/*
 * Builds the access-rights template for the Daily Flight Ops module. A single static method
 * creates a new ModuleDefinitionComplete from the shared MODULE_FLIGHT_DAILY_OPS descriptor and
 * fills it in three passes. First it adds one ADD data right. Then it appends a sub-module
 * definition for each inherited print, tool, analysis, action, info or upload constant through
 * AFlightAccess.getSubModuleDefinition. Last it appends field rights made from flight, leg, order,
 * stowing and customs metamodel attributes and from inherited named rights. Six of those field
 * rights get nested sub-elements, found by fixed list positions, so the order of the appends is
 * part of the logic.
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
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

/**
 * Declares no instance members of its own. Its one use is the static factory below, which relies
 * on the sub-module and named-right constants it inherits, since none of them are imported or
 * declared here.
 */
public class FlightDailyOpsAccess extends AFlightAccess {
    /** Module Daily Flight Ops */
    public static final AccessDefinitionComplete MODULE_FLIGHT_DAILY_OPS = new AccessDefinitionComplete("dailyOps", "Daily Flight Ops");

    /**
     * Returns the full right tree for Daily Flight Ops. Nothing is cached, so every call runs the
     * whole build again and creates a new ModuleDefinitionComplete and new
     * DataFieldDefinitionComplete entries.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        // Every module built here is seeded from the same static descriptor. The get(3), get(4),
        // get(16), get(32), get(49) and get(59) lookups below count only the field rights added in
        // this method. They stay correct only while getFieldRights() is empty right after this
        // constructor.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_FLIGHT_DAILY_OPS);

        // The only module-level data right this method grants is ADD; no other DataRightsE value
        // is added here.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // Each sub-module comes from the superclass helper fed with an inherited constant and is
        // added in call order to one flat list. Nothing here checks for duplicates, so naming a
        // constant twice would add two entries.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(IMPORT_FLIGHT_ADDITIONAL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_SEALS_REPORT));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_RETURNS_COUNT_SLIP));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_UPLIFT_COUNT_SLIP));

        // Removing one of these lines removes only that entry from the returned template; no other
        // line in this method depends on sub-module positions.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_RETURNS_COUNT_DRAWER_BASED));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_RETURNS_COUNT_EQUIPMENT_BASED));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_UPLIFT_COUNT));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_MANUAL_SALES));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_RC_AND_MANUAL_SALES));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_RETURNS_COUNT_WORK_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_UPLIFT_COUNT_WORK_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_LABEL_PUBLISHER));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_DELIVERY_SLIP));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_IRREGULARITY_FLIGHT_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_LABEL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_TRANSACTIONS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_STOWING_REPORT));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_FLIGHT_STOWING_EDITOR));

        // Blank-line groups in this run are only visual: every call appends straight to
        // d.getSubModules(), so no sub-module is nested under another.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_DAILY_OPS_PLAN));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_TRANSACTIONS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PAX));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_RETURNS_COUNT));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_MATERIAL_DISPOSITION));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_UPDATE_FORECAST_PAX));

        // The allergen print, error-log and export entries sit next to each other only by call
        // order. Their position in the list carries no structure in the shown code.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_ALLERGEN_INDEX));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_ALLERGEN_INFO_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_ALLERGEN_ERROR_LOG));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_CHECKER_SHEET));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_MEAL_PLAN));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_KITCHEN_DAILY_OPS_PLAN));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_SUBSTITUTION_LOG));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_SUBSTITUTIONS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(INFO_ALLERGEN_SHEETS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_ALLERGEN_HISTORY));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_AIS_ARTICLES));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_GUDD_PICKUP_LIST));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED));

        // These thirteen calls in a row are the largest unbroken group; like the rest, they append
        // flat entries in the order written.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_OPEN_ALL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_EXPORT_SOB_DATA));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_UPDATE_MAX_PAX));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_KITCHEN_FORECAST));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_KITCHEN_FORECAST));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_CHECK_VARIANTS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRODUCTION));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_STOWING_LISTS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_LABELS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_DAILY_OPS_PLAN_WITH_TIME));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_CLOSE_ALL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_DAILY_OPS_EXPORT));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(INFO_FLIGHT_CHECKER_SHEETS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(INFO_FLIGHT_DELIVERY_SLIP_SHEETS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(INFO_FLIGHT_LABEL_SHEETS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_PAX_CHANGE_LOG));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_CHANGE_LOG));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PAX_CHANGE_LOG));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_ARTICLE_USAGE));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_UPDATE_PRE_ORDERS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_LOADING_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_ARTICLE_LOADING_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_ARTICLE_LOADING));

        // Retail-in-motion analysis and the RIM transaction editor are added as two separate
        // sub-modules, so each one can be granted on its own.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_RETAIL_IN_MOTION));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_EDIT_RIM_TRANSACTIONS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_AIS_SHEETS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_UPDATE_FORECAST_FILE_BASED));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PLAN_ALL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_STOWING_CHANGE_LOG));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_MANUAL_SEAL_LABEL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_MANUAL_LABEL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_MANUAL_LABELS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_SOB_PRODUCTS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_SWITCH_RIM_PRODUCT_CUSTOMER));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_MOVE_RIM_TRANSACTIONS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(FLIGHT_PAX_OVERVIEW_REPORT));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_FIX_INOUT_BOUND));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(TOOL_EQUIPMENT_SEALS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_MATERIAL_DISPOSITION));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_AIS_SHEETS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_EDELWEISS_PAX_VALIDATION));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_RESET_REVISED_AMOUNT));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_CHECKOUT_SOB_DATA));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_ORDER_MATCH));

        // Count-work-sheet print and upload are separate sub-modules, as are flight closing and
        // adding a delivery slip.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_FLIGHT_BOX_LABELS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_COUNT_WORK_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(UPLOAD_COUNT_WORK_SHEET));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_CLOSE_FLIGHT));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_ADD_DELIVERY_SLIP));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_PAX_CHANGE));

        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(PRINT_WAGON_LABEL));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ACTION_WAGON_CONFIG));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_ADD_RETURN_WAGON));
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_SHOW_WAGON_STOCK));

        // This is the last sub-module. Counting every call from the customs supply sheet down to
        // here, the method appends 108 sub-modules.
        d.getSubModules().add(AFlightAccess.getSubModuleDefinition(ANALYSIS_PRODUCTIVITY));

        // Field rights start here, and their positions matter. flightState, crewRemark and
        // activeStowingList take indexes 0 to 2, so the spmlOrders entry added next lands at index
        // 3.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightState));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.crewRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.activeStowingList));

        // The second argument true is also passed for flightHandlingCostConfiguration and tours,
        // which get no sub-elements in this method. So the flag does not by itself mean that
        // children follow.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.spmlOrders, true));
        // get(3) is the spmlOrders entry just appended. The eight SpecialMealOrderComplete_
        // attributes below are nested under it. Inserting any field right before the spmlOrders
        // append would attach them to the wrong parent.
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.cabinClass));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.count));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.paxName));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.seatNumber));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.menuType));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.stowingPosition));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.paxRemark));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.legs));

        // The additional-orders list entry lands at index 4, right after spmlOrders.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.additionalOrders, true));
        // get(4) is additionalOrders. Its nine sub-elements come from AdditionalOrderComplete_,
        // while that type's expiryDate is added later as a top-level field right instead.
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.leg));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.passengerName));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.product));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.quantity));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.seatNumber));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.stowingPosition));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.labelText));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.labelColor));
        d.getFieldRights().get(4).getSubElements().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.cabinClass));

        // EDIT_PAX and the other upper-case names in this list are inherited constants rather than
        // metamodel attributes. They take the same list positions as attribute entries, with
        // EDIT_PAX at index 5.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_PAX));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.labelLayout));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_EDIT_INVOICED_FLIGHT));

        // The six schedule fields from realstd to std fill indexes 8 to 13, after labelLayout at 6
        // and CAN_EDIT_INVOICED_FLIGHT at 7.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realstd));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realsta));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.outboundCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.inboundCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sta));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.std));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliverySlipSheet));
        // The handling-cost configuration entry is index 15, after deliverySlipSheet at 14. It is
        // flagged true but gets no sub-elements.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightHandlingCostConfiguration, true));

        // The stowingLists entry lands at index 16, which is why the next line uses get(16).
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.stowingLists, true));
        // Only the stowing list name is nested here. StowingListComplete_.matriculation is added
        // further down as a top-level entry, not under this one.
        d.getFieldRights().get(16).getSubElements().add(new DataFieldDefinitionComplete(StowingListComplete_.name));

        d.getFieldRights().add(new DataFieldDefinitionComplete(REDIRECT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.defaultGate));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.tours, true));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryAirport));

        // This matriculation entry sits at index 21, at the top level, and not among the
        // stowingLists sub-elements at index 16.
        d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListComplete_.matriculation));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.eligibleLocations));

        // Three more named rights take indexes 23 to 25, after REDIRECT at 17, defaultGate 18,
        // tours 19, deliveryAirport 20, matriculation 21 and eligibleLocations 22.
        d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_LEGS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_DIALOG));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_COST_DELIVERY_SLIP));

        // The bulk open and close rights are field rights at indexes 26 and 27. They sit beside
        // the separate ANALYSIS_FLIGHT_OPEN_ALL and ANALYSIS_FLIGHT_CLOSE_ALL sub-modules added
        // above.
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPEN_ALL_FLIGHTS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CLOSE_ALL_FLIGHTS));

        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_ALL_DELIVERY_SLIPS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SEAL_DEFINITION));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_ADDITIONAL_PRICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_HANDLING_PRICE));

        // The à la carte orders entry is index 32. Worked count: 28 PRINT_ALL_DELIVERY_SLIPS, 29
        // SEAL_DEFINITION, 30 EDIT_ADDITIONAL_PRICE, 31 EDIT_HANDLING_PRICE, 32 alaCarteOrders.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.alaCarteOrders, true));
        // get(32) is alaCarteOrders. It gets seven sub-elements and, unlike the special-meal list
        // at index 3, has no stowingPosition child.
        d.getFieldRights().get(32).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.cabinClass));
        d.getFieldRights().get(32).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.count));
        d.getFieldRights().get(32).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.paxName));
        d.getFieldRights().get(32).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.seatNumber));
        d.getFieldRights().get(32).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.menuType));
        d.getFieldRights().get(32).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.paxRemark));
        d.getFieldRights().get(32).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.legs));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.haulType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.autoCheckout));

        // CAN_EDIT_CLOSED_INVOICE_FLIGHT is index 35. The FlightLegComplete_ and FlightLight_
        // attributes that follow fill 36 to 43 at the top level rather than as children of the
        // legs entry.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_EDIT_CLOSED_INVOICE_FLIGHT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.arrivalAirport));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.departureAirport));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.flightNo));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.legType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.flightTime));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobLoadFlightToHandheld));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.showLegOnDailyOps));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.cateringLeg));
        // The legs entry is index 44 and has no sub-elements. The per-leg field rights stay flat
        // entries before it.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.legs));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.staLeg));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.stdLeg));

        d.getFieldRights().add(new DataFieldDefinitionComplete(PREDEFINE_INVOICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.specialMealLayout));
        // The regular orders entry is index 49. Worked count: 45 staLeg, 46 stdLeg, 47
        // PREDEFINE_INVOICE, 48 specialMealLayout, 49 regularOrders.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.regularOrders, true));
        // get(49) is regularOrders. Its six RegularOrderComplete_ children are appended in their
        // own order, with legs before paxName.
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.cabinClass));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.count));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.legs));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.paxName));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.paxRemark));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.seatNumber));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.category));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.selectedPaxType));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.fillEmptyEquipments));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sobTouchPcIds));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.invoiceRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.ignoreRetailInMotionTransactions));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EXPORT_TENDER_VARIANTS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sealLabelLayout));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.shortFlightCode));
        // The customs documents entry is index 59. Worked count: 50 category, 51 selectedPaxType,
        // 52 to 55 four flight flags, 56 EXPORT_TENDER_VARIANTS, 57 sealLabelLayout, 58
        // shortFlightCode, 59 customsDocuments.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.customsDocuments, true));
        // get(59) is customsDocuments. Its five children come from the ordering package's
        // CustomsDocumentComplete_ metamodel, not the flight schedule ones.
        d.getFieldRights().get(59).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
        d.getFieldRights().get(59).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
        d.getFieldRights().get(59).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.comment));
        d.getFieldRights().get(59).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.outbound));
        d.getFieldRights().get(59).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));

        // Entries from here on (index 60 and up) are never looked up by position. Appending new
        // field rights at the end is the only place where they cannot shift the six parent indexes
        // used above.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobBarSetNumber));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.returnDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.transitDelivery));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.excludeFromKitchenForecast));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.kitchenReadyTime));

        // The two restriction-bypass rights are named constants at indexes 66 and 67, after the
        // six flight attributes at 60 to 65.
        d.getFieldRights().add(new DataFieldDefinitionComplete(IGNORE_EN_ROUTE_RESTRICTIONS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IGNORE_PAX_STATE_RESTRICTIONS));

        // The additional-order expiry date is a top-level entry at index 68. It is not nested
        // under additionalOrders at index 4 like the other AdditionalOrderComplete_ attributes.
        d.getFieldRights().add(new DataFieldDefinitionComplete(AdditionalOrderComplete_.expiryDate));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryContact));

        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.ignoreCustomerLabelConfig));
        // restaurant is the last field right, at index 71, so the method appends 72 top-level
        // field rights in all.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.restaurant));

        // The result holds one ADD data right, the sub-modules in call order, and the field rights
        // with six parents carrying nested sub-elements.
        return d;
    }
}
