/*
 * Builds the rights template for the radar module. One static method assembles a
 * ModuleDefinitionComplete that carries the module identity and grants one data right. It then
 * registers the tools, prints and analyses that can be granted as sub-modules, and lists the
 * flight fields whose access can be set. Apart from MODULE_RADAR and ACTION_FLIGHT_DETAILS, the
 * constants used, and getSubModuleDefinition, are not declared here and reach this class through
 * AFlightAccess. Each call builds a new definition, and the field list is filled in a fixed order
 * that later steps rely on, because nested entries are found again by list position.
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Extends AFlightAccess so the flight sub-module constants and field-right constants used below
 * can be named without qualification.
 */
public class RadarAccess extends AFlightAccess {

    /**
     * Holds the two strings "radar" and "Radar". The method below passes this object to the
     * ModuleDefinitionComplete constructor, so every definition it builds carries this same shared
     * instance as its identity.
     */
    public static final AccessDefinitionComplete MODULE_RADAR = new AccessDefinitionComplete("radar", "Radar");

    /**
     * The only sub-module constant declared in this class rather than inherited. It is typed
     * SubModuleTypeE.TOOL and is registered in the sub-module list next to the inherited entries.
     */
    public static final SubModuleAccessDefinition ACTION_FLIGHT_DETAILS = new SubModuleAccessDefinition(
            "action_flight_details", SubModuleTypeE.TOOL, "Flight Details");

    /**
     * Works in three passes: data rights, then sub-modules, then field rights. A new
     * ModuleDefinitionComplete is created on every call, so callers do not share the returned
     * object, although the static constants placed into it are shared.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RADAR);
        // ADD is the only DataRightsE value granted here. The right is fully set before it is
        // added, so the list never holds an entry without an access right.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // Each sub-module that can be granted in this module is registered with one call per
        // constant, converted by the inherited getSubModuleDefinition. A constant left out of
        // these calls is not part of the returned definition.
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET));
        d.getSubModules().add(getSubModuleDefinition(IMPORT_FLIGHT_ADDITIONAL));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SEALS_REPORT));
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
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_RETURNS_COUNT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_MATERIAL_DISPOSITION));
        d.getSubModules().add(getSubModuleDefinition(ACTION_UPDATE_FORECAST_PAX));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ALLERGEN_INDEX));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ALLERGEN_INFO_SHEET));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_ALLERGEN_ERROR_LOG));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CHECKER_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_MEAL_PLAN));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KITCHEN_DAILY_OPS_PLAN));
        d.getSubModules().add(getSubModuleDefinition(PRINT_SUBSTITUTION_LOG));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_SUBSTITUTIONS));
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
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SOB_PRODUCTS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ARTICLE_USAGE));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UPDATE_PRE_ORDERS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_LOADING_SHEET));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LOADING_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_LOADING));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_RETAIL_IN_MOTION));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_RETAIL_IN_MOTION));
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
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET));
        // The class's own tool constant, registered in the same way as the inherited sub-modules
        // around it.
        d.getSubModules().add(getSubModuleDefinition(ACTION_FLIGHT_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_TUI_FLY));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ORDER_MATCH));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_GUDD_PICKUP_LIST));

        // Some field rights are reached again later through get(n), so each index counts the adds
        // below from zero: flightState is 0, crewRemark is 1 and activeStowingList is 2. Inserting
        // or removing any entry before a get(n) call shifts these numbers. Sub-elements then land
        // under the wrong parent, or the call fails with IndexOutOfBoundsException.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightState));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.crewRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.activeStowingList));

        // Index 3, the fourth entry added. The true flag is passed here and on every entry that
        // later receives sub-elements; the children of this entry are the
        // SpecialMealOrderComplete_ fields that follow.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.spmlOrders, true));
        // get(3) returns the spmlOrders entry, and its sub-element list receives each special meal
        // order field in turn.
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.cabinClass));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.count));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.paxName));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.seatNumber));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.menuType));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.stowingPosition));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.legs));
        d.getFieldRights().get(3).getSubElements().add(new DataFieldDefinitionComplete(SpecialMealOrderComplete_.paxRemark));

        // Index 4, directly after spmlOrders. The next nine adds nest AdditionalOrderComplete_
        // fields under this entry, not under spmlOrders.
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

        // EDIT_PAX is an inherited constant rather than a FlightComplete_ attribute, as are
        // REDIRECT, REMOVE_LEGS and the other upper-case names below. Each of them still occupies
        // one list index; this one takes 5.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_PAX));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.labelLayout));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_EDIT_INVOICED_FLIGHT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realstd));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.realsta));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.outboundCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.inboundCode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sta));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.std));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliverySlipSheet));
        // Index 15. True is passed here even though no sub-elements are added to this entry, and
        // the same holds for tours at index 19.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightHandlingCostConfiguration, true));
        // Index 16. Counting from flightState at 0, the adds up to deliverySlipSheet end at 14 and
        // flightHandlingCostConfiguration takes 15, so get(16) on the next line reaches
        // stowingLists.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.stowingLists, true));
        // Only the name of a stowing list is nested here. StowingListComplete_.matriculation is
        // added further down as a top-level entry instead.
        d.getFieldRights().get(16).getSubElements().add(new DataFieldDefinitionComplete(StowingListComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDIRECT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.defaultGate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.tours, true));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryAirport));
        // A StowingListComplete_ attribute placed at the top level rather than under stowingLists;
        // it takes index 21.
        d.getFieldRights().add(new DataFieldDefinitionComplete(StowingListComplete_.matriculation));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_LEGS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_DIALOG));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINT_COST_DELIVERY_SLIP));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SEAL_DEFINITION));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_ADDITIONAL_PRICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_HANDLING_PRICE));
        // Index 29. After tours at 19, the nine adds from deliveryAirport through
        // EDIT_HANDLING_PRICE fill indices 20 to 28.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.alaCarteOrders, true));
        d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.cabinClass));
        d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.count));
        d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.legs));
        d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.paxName));
        d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.seatNumber));
        // The same call as its neighbours, split over two lines; it adds menuType under
        // alaCarteOrders.
        d.getFieldRights().get(29).getSubElements()
                .add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.menuType));
        d.getFieldRights().get(29).getSubElements().add(new DataFieldDefinitionComplete(AlaCarteMealOrderComplete_.paxRemark));
        // Index 30, directly after alaCarteOrders. Its children come from
        // CustomsDocumentComplete_, which is imported from the ordering package rather than the
        // flightschedule package.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.customsDocuments, true));
        d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentType));
        d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customsDocumentId));
        d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.comment));
        d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.outbound));
        d.getFieldRights().get(30).getSubElements().add(new DataFieldDefinitionComplete(CustomsDocumentComplete_.customOffice));
        // Index 31. An entry inserted between alaCarteOrders and this line would move legs off
        // get(31), and the leg fields would then nest under customsDocuments instead.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.legs, true));
        d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.arrivalAirport));
        d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.departureAirport));
        d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.flightNo));
        d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.flightTime));
        d.getFieldRights().get(31).getSubElements().add(new DataFieldDefinitionComplete(FlightLegComplete_.legType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.specialMealLayout));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.haulType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.autoCheckout));
        // FlightLight_ and FlightComplete_ each supply a sobBarSetNumber attribute. They are kept
        // as two separate entries, at indices 35 and 37.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobBarSetNumber));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_EDIT_CLOSED_INVOICE_FLIGHT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sobBarSetNumber));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobLoadFlightToHandheld));
        // These FlightLegComplete_ attributes are listed at the top level, not among the
        // sub-elements of legs at index 31.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.showLegOnDailyOps));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLegComplete_.cateringLeg));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.staLeg));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.stdLeg));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.invoiceRemark));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PREDEFINE_INVOICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.category));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.selectedPaxType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.fillEmptyEquipments));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sobTouchPcIds));
        // Index 49. From specialMealLayout at 32, the seventeen adds through sobTouchPcIds fill
        // indices 32 to 48.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.regularOrders, true));
        // get(49) must still point at regularOrders. Any change to the entries between legs and
        // here has to keep that count.
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.cabinClass));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.count));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.legs));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.paxName));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.paxRemark));
        d.getFieldRights().get(49).getSubElements().add(new DataFieldDefinitionComplete(RegularOrderComplete_.seatNumber));
        // Nothing after regularOrders is looked up by index, so entries can be appended from here
        // on without touching any get(n) call.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.ignoreRetailInMotionTransactions));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EXPORT_TENDER_VARIANTS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EXPORT_PRODUCTION_COSTS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sealLabelLayout));
        // Both restriction constants are inherited and are registered as plain field rights, in
        // the same way as EDIT_PAX.
        d.getFieldRights().add(new DataFieldDefinitionComplete(IGNORE_EN_ROUTE_RESTRICTIONS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(IGNORE_PAX_STATE_RESTRICTIONS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.shortFlightCode));

        // Delivery date, return date and transit delivery follow shortFlightCode as plain entries
        // without sub-elements.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.returnDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.transitDelivery));

        // The last two entries come from FlightLight_. After them the definition is returned
        // unchanged.
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.excludeFromKitchenForecast));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.kitchenReadyTime));
        return d;
    }
}
