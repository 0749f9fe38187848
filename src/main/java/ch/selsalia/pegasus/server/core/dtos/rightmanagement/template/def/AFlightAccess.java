/*
 * Holds, as public static constants, a catalogue of sub-module access definitions and Boolean
 * field rights for templates whose Access type argument is FlightLight. Each
 * SubModuleAccessDefinition pairs a lowercase identifier, a SubModuleTypeE category and a display
 * name. Each DtoField pairs a camelCase property name with Boolean. All values are created once,
 * in textual order, when the class is initialized. Every member declared here is static, so the
 * values are read through the class name or a subclass, with no instance needed. The sub-module
 * constants are kept in ascending name order, followed by their own sorted block of Boolean
 * fields.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Base of the flight based right templates: the sub-modules and Boolean field rights that the
 * flight, daily ops, kitchen ops, radar, retail, sales on board and wag modules share.
 */
public abstract class AFlightAccess extends Access<FlightLight> {

    /**
     * Each identifier is the constant name in lower case, so ACTION_ADD_DELIVERY_SLIP gives
     * action_add_delivery_slip. The display name here drops the action_ prefix and capitalizes
     * each word, giving Add Delivery Slip. The identifier is what tells entries apart: display
     * names repeat across entries, so two definitions can share a label while differing in
     * identifier and category.
     */
    public static final SubModuleAccessDefinition ACTION_ADD_DELIVERY_SLIP = new SubModuleAccessDefinition(
            "action_add_delivery_slip", SubModuleTypeE.ACTION, "Add Delivery Slip");

    /**
     * Checkout Sob Data is an ACTION. The related ANALYSIS_FLIGHT_EXPORT_SOB_DATA further down is
     * ANALYSIS_EXPORT, and PRINT_FLIGHT_SOB_PRODUCTS is PRINT. They are three separate entries
     * with separate identifiers; the shared wording does not group them.
     */
    public static final SubModuleAccessDefinition ACTION_CHECKOUT_SOB_DATA = new SubModuleAccessDefinition(
            "action_checkout_sob_data", SubModuleTypeE.ACTION, "Checkout Sob Data");

    /**
     * The category comes only from the second constructor argument and is never derived from the
     * identifier prefix. For example, IMPORT_FLIGHT_ADDITIONAL and UPLOAD_COUNT_WORK_SHEET near
     * the end are also ACTION entries, although their prefixes differ from action_.
     */
    public static final SubModuleAccessDefinition ACTION_CLOSE_FLIGHT = new SubModuleAccessDefinition(
            "action_close_flight", SubModuleTypeE.ACTION, "Close Flight");

    public static final SubModuleAccessDefinition ACTION_FLIGHT_RETAIL_IN_MOTION_RESOLVE_DATA = new SubModuleAccessDefinition(
            "action_flight_retail_in_motion_resolve_data", SubModuleTypeE.ACTION, "Flight Retail In Motion Resolve Data");

    public static final SubModuleAccessDefinition ACTION_MOVE_RIM_TRANSACTIONS = new SubModuleAccessDefinition(
            "action_move_rim_transactions", SubModuleTypeE.ACTION, "Move Rim Transactions");

    public static final SubModuleAccessDefinition ACTION_MOVE_TUI_FLY_PRE_ORDERS = new SubModuleAccessDefinition(
            "action_move_tui_fly_pre_orders", SubModuleTypeE.ACTION, "Move Tui Fly Pre Orders");

    public static final SubModuleAccessDefinition ACTION_REMOVE_WAYBILL_FROM_FLIGHT = new SubModuleAccessDefinition(
            "action_remove_waybill_from_flight", SubModuleTypeE.ACTION, "Remove Waybill From Flight");

    public static final SubModuleAccessDefinition ACTION_RESET_REVISED_AMOUNT = new SubModuleAccessDefinition(
            "action_reset_revised_amount", SubModuleTypeE.ACTION, "Reset Revised Amount");

    public static final SubModuleAccessDefinition ACTION_SWITCH_RIM_PRODUCT_CUSTOMER = new SubModuleAccessDefinition(
            "action_switch_rim_product_customer", SubModuleTypeE.ACTION, "Switch Rim Product Customer");

    /**
     * ACTION_UPDATE_FORECAST_PAX is an ACTION entry. The pax forecast updates further down,
     * ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED and ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA, are
     * ANALYSIS_ACTION entries with their own identifiers. The Boolean field EDIT_PAX at the end is
     * separate again.
     */
    public static final SubModuleAccessDefinition ACTION_UPDATE_FORECAST_PAX = new SubModuleAccessDefinition(
            "action_update_forecast_pax", SubModuleTypeE.ACTION, "Update Forecast Pax");

    /**
     * ACTION_WAGON_CONFIG closes the action_ block. The wagon-related entries
     * ANALYSIS_ADD_RETURN_WAGON, ANALYSIS_SHOW_WAGON_STOCK and PRINT_WAGON_LABEL sit in other
     * blocks under other categories.
     */
    public static final SubModuleAccessDefinition ACTION_WAGON_CONFIG = new SubModuleAccessDefinition(
            "action_wagon_config", SubModuleTypeE.ACTION, "Wagon Config");

    /**
     * The analysis_ entries fall into four categories: ANALYSIS_ACTION, ANALYSIS_EXPORT,
     * ANALYSIS_PRINT and ANALYSIS_INFO. They are interleaved in name order rather than grouped by
     * category. This first one is ANALYSIS_ACTION while its neighbours are exports, so the
     * category of an analysis entry has to be read from its own second argument.
     */
    public static final SubModuleAccessDefinition ANALYSIS_ADD_RETURN_WAGON = new SubModuleAccessDefinition(
            "analysis_add_return_wagon", SubModuleTypeE.ANALYSIS_ACTION, "Add Return Wagon");

    public static final SubModuleAccessDefinition ANALYSIS_AIS_ARTICLES = new SubModuleAccessDefinition(
            "analysis_ais_articles", SubModuleTypeE.ANALYSIS_EXPORT, "Ais Articles");

    public static final SubModuleAccessDefinition ANALYSIS_AIS_SHEETS = new SubModuleAccessDefinition(
            "analysis_ais_sheets", SubModuleTypeE.ANALYSIS_EXPORT, "Ais Sheets");

    public static final SubModuleAccessDefinition ANALYSIS_ALLERGEN_ERROR_LOG_EXPORT = new SubModuleAccessDefinition(
            "analysis_allergen_error_log_export", SubModuleTypeE.ANALYSIS_EXPORT, "Allergen Error Log Export");

    /**
     * This entry and EXPORT_ARTICLE_HALAL_CERTIFICATIONS further down share the display name
     * Article Halal Certifications. Only the identifier tells them apart
     * (analysis_article_halal_certifications versus export_article_halal_certifications), together
     * with the category (ANALYSIS_EXPORT versus EXPORT).
     */
    public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_HALAL_CERTIFICATIONS = new SubModuleAccessDefinition(
            "analysis_article_halal_certifications", SubModuleTypeE.ANALYSIS_EXPORT, "Article Halal Certifications");

    public static final SubModuleAccessDefinition ANALYSIS_ARTICLE_LOADING = new SubModuleAccessDefinition(
            "analysis_article_loading", SubModuleTypeE.ANALYSIS_EXPORT, "Article Loading");

    public static final SubModuleAccessDefinition ANALYSIS_DAILY_OPS_EXPORT = new SubModuleAccessDefinition(
            "analysis_daily_ops_export", SubModuleTypeE.ANALYSIS_EXPORT, "Daily Ops Export");

    /**
     * ANALYSIS_DELIVERY_SLIP_HISTORY, ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS,
     * INFO_FLIGHT_DELIVERY_SLIP_SHEETS, PRINT_FLIGHT_DELIVERY_SLIP and ACTION_ADD_DELIVERY_SLIP
     * all concern delivery slips. They are still five separate entries spread over five
     * categories: ANALYSIS_EXPORT, ANALYSIS_PRINT, INFO, PRINT and ACTION.
     */
    public static final SubModuleAccessDefinition ANALYSIS_DELIVERY_SLIP_HISTORY = new SubModuleAccessDefinition(
            "analysis_delivery_slip_history", SubModuleTypeE.ANALYSIS_EXPORT, "Delivery Slip History");

    public static final SubModuleAccessDefinition ANALYSIS_EDELWEISS_PAX_VALIDATION = new SubModuleAccessDefinition(
            "analysis_edelweiss_pax_validation", SubModuleTypeE.ANALYSIS_EXPORT, "Edelweiss Pax Validation");

    /**
     * The display text is written out as a literal rather than computed, so it keeps the
     * identifier's digit and lower-case letter: flight_2l_validation is shown as Flight 2l
     * Validation. In name order FLIGHT_2L sorts before FLIGHT_ALLERGEN because the digit 2
     * precedes every capital letter.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_2L_VALIDATION = new SubModuleAccessDefinition(
            "analysis_flight_2l_validation", SubModuleTypeE.ANALYSIS_EXPORT, "Flight 2l Validation");

    /**
     * First ANALYSIS_PRINT entry. Analysis prints are scattered through the block, for example the
     * daily ops plans, the manual and manual seal labels, and the flight_print_ analyses for AIS,
     * checker, customs and delivery slip sheets and for labels.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_ALLERGEN_HISTORY = new SubModuleAccessDefinition(
            "analysis_flight_allergen_history", SubModuleTypeE.ANALYSIS_PRINT, "Flight Allergen History");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_ARTICLE_LOADING_SHEET = new SubModuleAccessDefinition(
            "analysis_flight_article_loading_sheet", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Article Loading Sheet");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_ARTICLE_USAGE = new SubModuleAccessDefinition(
            "analysis_flight_article_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Article Usage");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_CHECK_VARIANTS = new SubModuleAccessDefinition(
            "analysis_flight_check_variants", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Check Variants");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_CLOSE_ALL = new SubModuleAccessDefinition(
            "analysis_flight_close_all", SubModuleTypeE.ANALYSIS_ACTION, "Flight Close All");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_CONTACT = new SubModuleAccessDefinition(
            "analysis_flight_contact", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Contact");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_COUNT = new SubModuleAccessDefinition(
            "analysis_flight_count", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Count");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_CUSTOMS_TRANSACTIONS = new SubModuleAccessDefinition(
            "analysis_flight_customs_transactions", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Customs Transactions");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_DAILY_OPS_PLAN = new SubModuleAccessDefinition(
            "analysis_flight_daily_ops_plan", SubModuleTypeE.ANALYSIS_PRINT, "Flight Daily Ops Plan");

    /**
     * The identifier analysis_flight_daily_ops_plan is a prefix of
     * analysis_flight_daily_ops_plan_with_time, just as analysis_flight_pax is a prefix of
     * analysis_flight_pax_change_log. A starts-with comparison on identifiers would match both
     * entries of each pair, while an equality comparison keeps them apart.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_DAILY_OPS_PLAN_WITH_TIME = new SubModuleAccessDefinition(
            "analysis_flight_daily_ops_plan_with_time", SubModuleTypeE.ANALYSIS_PRINT, "Flight Daily Ops Plan With Time");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_DELIVERY_TOUR = new SubModuleAccessDefinition(
            "analysis_flight_delivery_tour", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Delivery Tour");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_DOWNLOAD_RETAIL_INMOTION = new SubModuleAccessDefinition(
            "analysis_flight_download_retail_inmotion", SubModuleTypeE.ANALYSIS_ACTION, "Flight Download Retail Inmotion");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_DUTY_FREE_RIM_DAILY_OPS = new SubModuleAccessDefinition(
            "analysis_flight_duty_free_rim_daily_ops", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Duty Free Rim Daily Ops");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_EDW_CLUSTER_FILE = new SubModuleAccessDefinition(
            "analysis_flight_edw_cluster_file", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Edw Cluster File");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_EQUIPMENT_LOADING_SHEET = new SubModuleAccessDefinition(
            "analysis_flight_equipment_loading_sheet", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Equipment Loading Sheet");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_EXPORT_SOB_DATA = new SubModuleAccessDefinition(
            "analysis_flight_export_sob_data", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Export Sob Data");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_FIX_INOUT_BOUND = new SubModuleAccessDefinition(
            "analysis_flight_fix_inout_bound", SubModuleTypeE.ANALYSIS_ACTION, "Flight Fix Inout Bound");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_MANUAL_LABELS = new SubModuleAccessDefinition(
            "analysis_flight_manual_labels", SubModuleTypeE.ANALYSIS_PRINT, "Flight Manual Labels");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS = new SubModuleAccessDefinition(
            "analysis_flight_manual_seal_labels", SubModuleTypeE.ANALYSIS_PRINT, "Flight Manual Seal Labels");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_MATERIAL_DISPOSITION = new SubModuleAccessDefinition(
            "analysis_flight_material_disposition", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Material Disposition");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_MEAL_PLAN = new SubModuleAccessDefinition(
            "analysis_flight_meal_plan", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Meal Plan");

    /**
     * ANALYSIS_FLIGHT_OPEN_ALL and ANALYSIS_FLIGHT_CLOSE_ALL are ANALYSIS_ACTION sub-modules. The
     * Boolean fields OPEN_ALL_FLIGHTS and CLOSE_ALL_FLIGHTS at the end are separate DtoField
     * constants keyed openAllFlights and closeAllFlights. Nothing in this class links a sub-module
     * to a field.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_OPEN_ALL = new SubModuleAccessDefinition(
            "analysis_flight_open_all", SubModuleTypeE.ANALYSIS_ACTION, "Flight Open All");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_ORDER_MATCH = new SubModuleAccessDefinition(
            "analysis_flight_order_match", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Order Match");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PAX = new SubModuleAccessDefinition(
            "analysis_flight_pax", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Pax");

    /**
     * The display name Flight Pax Change Log is shared with PRINT_FLIGHT_PAX_CHANGE_LOG; here the
     * categories are ANALYSIS_PRINT and PRINT. Flight Material Disposition and Flight Transactions
     * likewise appear once as ANALYSIS_EXPORT and once as PRINT. A label alone therefore cannot
     * identify an entry.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PAX_CHANGE_LOG = new SubModuleAccessDefinition(
            "analysis_flight_pax_change_log", SubModuleTypeE.ANALYSIS_PRINT, "Flight Pax Change Log");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PLAN_ALL = new SubModuleAccessDefinition(
            "analysis_flight_plan_all", SubModuleTypeE.ANALYSIS_ACTION, "Flight Plan All");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRINT_AIS_SHEETS = new SubModuleAccessDefinition(
            "analysis_flight_print_ais_sheets", SubModuleTypeE.ANALYSIS_PRINT, "Flight Print Ais Sheets");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRINT_CHECKER_SHEETS = new SubModuleAccessDefinition(
            "analysis_flight_print_checker_sheets", SubModuleTypeE.ANALYSIS_PRINT, "Flight Print Checker Sheets");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRINT_CUSTOMS_SHEETS = new SubModuleAccessDefinition(
            "analysis_flight_print_customs_sheets", SubModuleTypeE.ANALYSIS_PRINT, "Flight Print Customs Sheets");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRINT_DELIVERY_SLIPS = new SubModuleAccessDefinition(
            "analysis_flight_print_delivery_slips", SubModuleTypeE.ANALYSIS_PRINT, "Flight Print Delivery Slips");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRINT_LABELS = new SubModuleAccessDefinition(
            "analysis_flight_print_labels", SubModuleTypeE.ANALYSIS_PRINT, "Flight Print Labels");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRINT_STOWING_LISTS = new SubModuleAccessDefinition(
            "analysis_flight_print_stowing_lists", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Print Stowing Lists");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRODUCTION = new SubModuleAccessDefinition(
            "analysis_flight_production", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Production");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN = new SubModuleAccessDefinition(
            "analysis_flight_product_daily_ops_plan", SubModuleTypeE.ANALYSIS_PRINT, "Flight Product Daily Ops Plan");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PRODUCT_FACT_SHEETS = new SubModuleAccessDefinition(
            "analysis_flight_product_fact_sheets", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Product Fact Sheets");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_PURCHASE_MATCH = new SubModuleAccessDefinition(
            "analysis_flight_purchase_match", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Purchase Match");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_REFRESH_RETAIL_INMOTION = new SubModuleAccessDefinition(
            "analysis_flight_refresh_retail_inmotion", SubModuleTypeE.ANALYSIS_ACTION, "Flight Refresh Retail Inmotion");

    /**
     * ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL is an ANALYSIS_ACTION with its own identifier. It
     * is distinct from the ACTION entry ACTION_RESET_REVISED_AMOUNT near the top; the two are
     * separate sub-modules in the catalogue.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_RESET_REVISED_AMOUNT_ALL = new SubModuleAccessDefinition(
            "analysis_flight_reset_revised_amount_all", SubModuleTypeE.ANALYSIS_ACTION, "Flight Reset Revised Amount All");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_RESTAURANT = new SubModuleAccessDefinition(
            "analysis_flight_restaurant", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Restaurant");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_RETAIL_IN_MOTION = new SubModuleAccessDefinition(
            "analysis_flight_retail_in_motion", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Retail In Motion");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_RETURNS_COUNT = new SubModuleAccessDefinition(
            "analysis_flight_returns_count", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Returns Count");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_RIM_VALIDATION = new SubModuleAccessDefinition(
            "analysis_flight_rim_validation", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Rim Validation");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_SALES_FORECAST = new SubModuleAccessDefinition(
            "analysis_flight_sales_forecast", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Sales Forecast");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_STOWAGE_WEIGHT_SHEET = new SubModuleAccessDefinition(
            "analysis_flight_stowage_weight_sheet", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Stowage Weight Sheet");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_STOWING_CHANGE_LOG = new SubModuleAccessDefinition(
            "analysis_flight_stowing_change_log", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Stowing Change Log");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_SUBSTITUTIONS = new SubModuleAccessDefinition(
            "analysis_flight_substitutions", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Substitutions");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_TRANSACTIONS = new SubModuleAccessDefinition(
            "analysis_flight_transactions", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Transactions");

    public static final SubModuleAccessDefinition ANALYSIS_FLIGHT_VECTOR_SALES_VALIDATION = new SubModuleAccessDefinition(
            "analysis_flight_vector_sales_validation", SubModuleTypeE.ANALYSIS_ACTION, "Flight Vector Sales Validation");

    /**
     * Once the analysis_flight_ run ends, the remaining analysis_ names continue in plain name
     * order on their next word. FORECAST sorts after FLIGHT because L precedes O at the first
     * differing character.
     */
    public static final SubModuleAccessDefinition ANALYSIS_FORECAST_TRANSACTIONS = new SubModuleAccessDefinition(
            "analysis_forecast_transactions", SubModuleTypeE.ANALYSIS_EXPORT, "Forecast Transactions");

    public static final SubModuleAccessDefinition ANALYSIS_GUDD_PICKUP_LIST = new SubModuleAccessDefinition(
            "analysis_gudd_pickup_list", SubModuleTypeE.ANALYSIS_EXPORT, "Gudd Pickup List");

    public static final SubModuleAccessDefinition ANALYSIS_KITCHEN_DAILY_OPS_PLAN = new SubModuleAccessDefinition(
            "analysis_kitchen_daily_ops_plan", SubModuleTypeE.ANALYSIS_PRINT, "Kitchen Daily Ops Plan");

    public static final SubModuleAccessDefinition ANALYSIS_KITCHEN_FORECAST = new SubModuleAccessDefinition(
            "analysis_kitchen_forecast", SubModuleTypeE.ANALYSIS_PRINT, "Kitchen Forecast");

    public static final SubModuleAccessDefinition ANALYSIS_LIME_FLIGHT_SYNC = new SubModuleAccessDefinition(
            "analysis_lime_flight_sync", SubModuleTypeE.ANALYSIS_ACTION, "Lime Flight Sync");

    public static final SubModuleAccessDefinition ANALYSIS_PAX_CHANGE = new SubModuleAccessDefinition(
            "analysis_pax_change", SubModuleTypeE.ANALYSIS_EXPORT, "Pax Change");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCTIVITY = new SubModuleAccessDefinition(
            "analysis_productivity", SubModuleTypeE.ANALYSIS_EXPORT, "Productivity");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCTIVITY_JSON_GROUP = new SubModuleAccessDefinition(
            "analysis_productivity_json_group", SubModuleTypeE.ANALYSIS_EXPORT, "Productivity Json Group");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCTIVITY_XML = new SubModuleAccessDefinition(
            "analysis_productivity_xml", SubModuleTypeE.ANALYSIS_EXPORT, "Productivity Xml");

    /**
     * ANALYSIS_SHOW_WAGON_STOCK is the one entry in this class whose category is ANALYSIS_INFO.
     */
    public static final SubModuleAccessDefinition ANALYSIS_SHOW_WAGON_STOCK = new SubModuleAccessDefinition(
            "analysis_show_wagon_stock", SubModuleTypeE.ANALYSIS_INFO, "Show Wagon Stock");

    public static final SubModuleAccessDefinition ANALYSIS_UPDATE_FORECAST_FILE_BASED = new SubModuleAccessDefinition(
            "analysis_update_forecast_file_based", SubModuleTypeE.ANALYSIS_ACTION, "Update Forecast File Based");

    public static final SubModuleAccessDefinition ANALYSIS_UPDATE_MAX_PAX = new SubModuleAccessDefinition(
            "analysis_update_max_pax", SubModuleTypeE.ANALYSIS_ACTION, "Update Max Pax");

    public static final SubModuleAccessDefinition ANALYSIS_UPDATE_PAX_FORECAST_FILE_BASED = new SubModuleAccessDefinition(
            "analysis_update_pax_forecast_file_based", SubModuleTypeE.ANALYSIS_ACTION, "Update Pax Forecast File Based");

    public static final SubModuleAccessDefinition ANALYSIS_UPDATE_PAX_FORECAST_HISTORIC_DATA = new SubModuleAccessDefinition(
            "analysis_update_pax_forecast_historic_data", SubModuleTypeE.ANALYSIS_ACTION, "Update Pax Forecast Historic Data");

    public static final SubModuleAccessDefinition ANALYSIS_UPDATE_PRE_ORDERS = new SubModuleAccessDefinition(
            "analysis_update_pre_orders", SubModuleTypeE.ANALYSIS_ACTION, "Update Pre Orders");

    /**
     * The export_ prefix covers four EXPORT entries. Two more EXPORT entries,
     * FLIGHT_PAX_OVERVIEW_REPORT and FLIGHT_STATISTICS_REPORT, follow under a different prefix, so
     * filtering on the export_ identifier prefix would not find every EXPORT entry.
     */
    public static final SubModuleAccessDefinition EXPORT_ARTICLE_HALAL_CERTIFICATIONS = new SubModuleAccessDefinition(
            "export_article_halal_certifications", SubModuleTypeE.EXPORT, "Article Halal Certifications");

    public static final SubModuleAccessDefinition EXPORT_GATE_RETAIL_ON_BOARD = new SubModuleAccessDefinition(
            "export_gate_retail_on_board", SubModuleTypeE.EXPORT, "Gate Retail On Board");

    public static final SubModuleAccessDefinition EXPORT_RETAIL_IN_MOTION = new SubModuleAccessDefinition(
            "export_retail_in_motion", SubModuleTypeE.EXPORT, "Retail In Motion");

    public static final SubModuleAccessDefinition EXPORT_TUI_FLY = new SubModuleAccessDefinition(
            "export_tui_fly", SubModuleTypeE.EXPORT, "Tui Fly");

    /**
     * These two identifiers carry no category prefix. Their display names keep every word of the
     * identifier, for example Flight Pax Overview Report, instead of dropping a prefix as the
     * earlier entries do.
     */
    public static final SubModuleAccessDefinition FLIGHT_PAX_OVERVIEW_REPORT = new SubModuleAccessDefinition(
            "flight_pax_overview_report", SubModuleTypeE.EXPORT, "Flight Pax Overview Report");

    public static final SubModuleAccessDefinition FLIGHT_STATISTICS_REPORT = new SubModuleAccessDefinition(
            "flight_statistics_report", SubModuleTypeE.EXPORT, "Flight Statistics Report");

    /**
     * The import_ prefix belongs to no category here: the entry is an ACTION, and its display name
     * Import Flight Additional keeps the prefix word.
     */
    public static final SubModuleAccessDefinition IMPORT_FLIGHT_ADDITIONAL = new SubModuleAccessDefinition(
            "import_flight_additional", SubModuleTypeE.ACTION, "Import Flight Additional");

    /**
     * INFO_ALLERGEN_SHEETS through INFO_FLIGHT_LABEL_SHEETS are the four INFO entries. The
     * allergen one sorts first, and the flight_ sheets follow in name order.
     */
    public static final SubModuleAccessDefinition INFO_ALLERGEN_SHEETS = new SubModuleAccessDefinition(
            "info_allergen_sheets", SubModuleTypeE.INFO, "Allergen Sheets");

    public static final SubModuleAccessDefinition INFO_FLIGHT_CHECKER_SHEETS = new SubModuleAccessDefinition(
            "info_flight_checker_sheets", SubModuleTypeE.INFO, "Flight Checker Sheets");

    public static final SubModuleAccessDefinition INFO_FLIGHT_DELIVERY_SLIP_SHEETS = new SubModuleAccessDefinition(
            "info_flight_delivery_slip_sheets", SubModuleTypeE.INFO, "Flight Delivery Slip Sheets");

    public static final SubModuleAccessDefinition INFO_FLIGHT_LABEL_SHEETS = new SubModuleAccessDefinition(
            "info_flight_label_sheets", SubModuleTypeE.INFO, "Flight Label Sheets");

    /**
     * Each print_ entry is of category PRINT. The display names drop the print_ prefix, so
     * PRINT_ALLERGEN_INDEX is shown as Allergen Index.
     */
    public static final SubModuleAccessDefinition PRINT_ALLERGEN_INDEX = new SubModuleAccessDefinition(
            "print_allergen_index", SubModuleTypeE.PRINT, "Allergen Index");

    public static final SubModuleAccessDefinition PRINT_ALLERGEN_INFO_SHEET = new SubModuleAccessDefinition(
            "print_allergen_info_sheet", SubModuleTypeE.PRINT, "Allergen Info Sheet");

    public static final SubModuleAccessDefinition PRINT_ARTICLE_LOADING_SHEET = new SubModuleAccessDefinition(
            "print_article_loading_sheet", SubModuleTypeE.PRINT, "Article Loading Sheet");

    public static final SubModuleAccessDefinition PRINT_COUNT_WORK_SHEET = new SubModuleAccessDefinition(
            "print_count_work_sheet", SubModuleTypeE.PRINT, "Count Work Sheet");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_ALLERGEN_ERROR_LOG = new SubModuleAccessDefinition(
            "print_flight_allergen_error_log", SubModuleTypeE.PRINT, "Flight Allergen Error Log");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_BOX_LABELS = new SubModuleAccessDefinition(
            "print_flight_box_labels", SubModuleTypeE.PRINT, "Flight Box Labels");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_CHANGE_LOG = new SubModuleAccessDefinition(
            "print_flight_change_log", SubModuleTypeE.PRINT, "Flight Change Log");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_CHECKER_SHEET = new SubModuleAccessDefinition(
            "print_flight_checker_sheet", SubModuleTypeE.PRINT, "Flight Checker Sheet");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET = new SubModuleAccessDefinition(
            "print_flight_customs_supply_sheet", SubModuleTypeE.PRINT, "Flight Customs Supply Sheet");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_DELIVERY_SLIP = new SubModuleAccessDefinition(
            "print_flight_delivery_slip", SubModuleTypeE.PRINT, "Flight Delivery Slip");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_KITCHEN_FORECAST = new SubModuleAccessDefinition(
            "print_flight_kitchen_forecast", SubModuleTypeE.PRINT, "Flight Kitchen Forecast");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_MATERIAL_DISPOSITION = new SubModuleAccessDefinition(
            "print_flight_material_disposition", SubModuleTypeE.PRINT, "Flight Material Disposition");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_PAX_CHANGE_LOG = new SubModuleAccessDefinition(
            "print_flight_pax_change_log", SubModuleTypeE.PRINT, "Flight Pax Change Log");

    /**
     * PRINT_FLIGHT_PREDEFINED_SEALS_REPORT sorts before PRINT_FLIGHT_SEALS_REPORT because P
     * precedes S at the first differing character. Both are PRINT entries with separate
     * identifiers.
     */
    public static final SubModuleAccessDefinition PRINT_FLIGHT_PREDEFINED_SEALS_REPORT = new SubModuleAccessDefinition(
            "print_flight_predefined_seals_report", SubModuleTypeE.PRINT, "Flight Predefined Seals Report");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_SEALS_REPORT = new SubModuleAccessDefinition(
            "print_flight_seals_report", SubModuleTypeE.PRINT, "Flight Seals Report");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_SOB_PRODUCTS = new SubModuleAccessDefinition(
            "print_flight_sob_products", SubModuleTypeE.PRINT, "Flight Sob Products");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_STOWING_REPORT = new SubModuleAccessDefinition(
            "print_flight_stowing_report", SubModuleTypeE.PRINT, "Flight Stowing Report");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_TOUR = new SubModuleAccessDefinition(
            "print_flight_tour", SubModuleTypeE.PRINT, "Flight Tour");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_TRANSACTIONS = new SubModuleAccessDefinition(
            "print_flight_transactions", SubModuleTypeE.PRINT, "Flight Transactions");

    public static final SubModuleAccessDefinition PRINT_FLIGHT_UPDATER_CHANGES = new SubModuleAccessDefinition(
            "print_flight_updater_changes", SubModuleTypeE.PRINT, "Flight Updater Changes");

    public static final SubModuleAccessDefinition PRINT_IRREGULARITY_FLIGHT_SHEET = new SubModuleAccessDefinition(
            "print_irregularity_flight_sheet", SubModuleTypeE.PRINT, "Irregularity Flight Sheet");

    public static final SubModuleAccessDefinition PRINT_LABEL = new SubModuleAccessDefinition(
            "print_label", SubModuleTypeE.PRINT, "Label");

    public static final SubModuleAccessDefinition PRINT_LOADING_SHEET = new SubModuleAccessDefinition(
            "print_loading_sheet", SubModuleTypeE.PRINT, "Loading Sheet");

    /**
     * PRINT_MANUAL_LABEL and PRINT_MANUAL_SEAL_LABEL are PRINT entries. They are distinct from
     * ANALYSIS_FLIGHT_MANUAL_LABELS and ANALYSIS_FLIGHT_MANUAL_SEAL_LABELS, which are
     * ANALYSIS_PRINT. Each pair shares wording but neither identifier nor category.
     */
    public static final SubModuleAccessDefinition PRINT_MANUAL_LABEL = new SubModuleAccessDefinition(
            "print_manual_label", SubModuleTypeE.PRINT, "Manual Label");

    public static final SubModuleAccessDefinition PRINT_MANUAL_SEAL_LABEL = new SubModuleAccessDefinition(
            "print_manual_seal_label", SubModuleTypeE.PRINT, "Manual Seal Label");

    /**
     * Returns count and uplift count each have a slip and a work sheet print entry. Next to them
     * are the generic PRINT_COUNT_WORK_SHEET above and the ACTION UPLOAD_COUNT_WORK_SHEET at the
     * end, each with its own identifier.
     */
    public static final SubModuleAccessDefinition PRINT_RETURNS_COUNT_SLIP = new SubModuleAccessDefinition(
            "print_returns_count_slip", SubModuleTypeE.PRINT, "Returns Count Slip");

    public static final SubModuleAccessDefinition PRINT_RETURNS_COUNT_WORK_SHEET = new SubModuleAccessDefinition(
            "print_returns_count_work_sheet", SubModuleTypeE.PRINT, "Returns Count Work Sheet");

    public static final SubModuleAccessDefinition PRINT_SCANNING_REPORT = new SubModuleAccessDefinition(
            "print_scanning_report", SubModuleTypeE.PRINT, "Scanning Report");

    public static final SubModuleAccessDefinition PRINT_SUBSTITUTION_LOG = new SubModuleAccessDefinition(
            "print_substitution_log", SubModuleTypeE.PRINT, "Substitution Log");

    public static final SubModuleAccessDefinition PRINT_UPLIFT_COUNT_SLIP = new SubModuleAccessDefinition(
            "print_uplift_count_slip", SubModuleTypeE.PRINT, "Uplift Count Slip");

    public static final SubModuleAccessDefinition PRINT_UPLIFT_COUNT_WORK_SHEET = new SubModuleAccessDefinition(
            "print_uplift_count_work_sheet", SubModuleTypeE.PRINT, "Uplift Count Work Sheet");

    public static final SubModuleAccessDefinition PRINT_WAGON_LABEL = new SubModuleAccessDefinition(
            "print_wagon_label", SubModuleTypeE.PRINT, "Wagon Label");

    /**
     * Entries of category TOOL. The display name drops the tool_ prefix, so TOOL_EQUIPMENT_SEALS
     * is shown as Equipment Seals.
     */
    public static final SubModuleAccessDefinition TOOL_EDIT_RIM_TRANSACTIONS = new SubModuleAccessDefinition(
            "tool_edit_rim_transactions", SubModuleTypeE.TOOL, "Edit Rim Transactions");

    public static final SubModuleAccessDefinition TOOL_EQUIPMENT_SEALS = new SubModuleAccessDefinition(
            "tool_equipment_seals", SubModuleTypeE.TOOL, "Equipment Seals");

    public static final SubModuleAccessDefinition TOOL_FLIGHT_STOWING_EDITOR = new SubModuleAccessDefinition(
            "tool_flight_stowing_editor", SubModuleTypeE.TOOL, "Flight Stowing Editor");

    public static final SubModuleAccessDefinition TOOL_LABEL_PUBLISHER = new SubModuleAccessDefinition(
            "tool_label_publisher", SubModuleTypeE.TOOL, "Label Publisher");

    public static final SubModuleAccessDefinition TOOL_MANUAL_SALES = new SubModuleAccessDefinition(
            "tool_manual_sales", SubModuleTypeE.TOOL, "Manual Sales");

    /**
     * The display text is a literal, not a mechanical title-casing of the identifier:
     * rc_and_manual_sales is shown as Rc and Manual Sales, with a lowercase and.
     */
    public static final SubModuleAccessDefinition TOOL_RC_AND_MANUAL_SALES = new SubModuleAccessDefinition(
            "tool_rc_and_manual_sales", SubModuleTypeE.TOOL, "Rc and Manual Sales");

    /**
     * Returns count has two TOOL entries, drawer based and equipment based, with distinct
     * identifiers. Uplift count has only TOOL_UPLIFT_COUNT.
     */
    public static final SubModuleAccessDefinition TOOL_RETURNS_COUNT_DRAWER_BASED = new SubModuleAccessDefinition(
            "tool_returns_count_drawer_based", SubModuleTypeE.TOOL, "Returns Count Drawer Based");

    public static final SubModuleAccessDefinition TOOL_RETURNS_COUNT_EQUIPMENT_BASED = new SubModuleAccessDefinition(
            "tool_returns_count_equipment_based", SubModuleTypeE.TOOL, "Returns Count Equipment Based");

    public static final SubModuleAccessDefinition TOOL_UPLIFT_COUNT = new SubModuleAccessDefinition(
            "tool_uplift_count", SubModuleTypeE.TOOL, "Uplift Count");

    /**
     * UPLOAD_COUNT_WORK_SHEET is an ACTION despite its upload_ prefix, and it keeps the prefix
     * word in its display name. It sorts last among the sub-modules because U follows T.
     */
    public static final SubModuleAccessDefinition UPLOAD_COUNT_WORK_SHEET = new SubModuleAccessDefinition(
            "upload_count_work_sheet", SubModuleTypeE.ACTION, "Upload Count Work Sheet");

    /**
     * In the Boolean field rights, the constant is in upper snake case while the name string is
     * the camelCase property name, so CAN_EDIT_CLOSED_INVOICE_FLIGHT maps to
     * canEditClosedInvoiceFlight. field and simpleType are called unqualified and have no static
     * import, so they are static methods inherited from Access or one of its supertypes. Boolean
     * is the wrapper class, so the descriptor's type also admits null.
     */
    public static final DtoField<Boolean> CAN_EDIT_CLOSED_INVOICE_FLIGHT = field("canEditClosedInvoiceFlight", simpleType(Boolean.class));
    public static final DtoField<Boolean> CAN_EDIT_INVOICED_FLIGHT = field("canEditInvoicedFlight", simpleType(Boolean.class));
    public static final DtoField<Boolean> CHECK_FOR_NEW_FLIGHTS_IN_BACKGROUND = field("checkForNewFlightsInBackground", simpleType(Boolean.class));
    public static final DtoField<Boolean> CLOSE_ALL_FLIGHTS = field("closeAllFlights", simpleType(Boolean.class));
    public static final DtoField<Boolean> EDIT_ADDITIONAL_PRICE = field("editAdditionalPrice", simpleType(Boolean.class));
    public static final DtoField<Boolean> EDIT_HANDLING_PRICE = field("editHandlingPrice", simpleType(Boolean.class));
    public static final DtoField<Boolean> EDIT_PAX = field("editPax", simpleType(Boolean.class));
    /**
     * EXPORT_PRODUCTION_COSTS and EXPORT_TENDER_VARIANTS, like the PRINT_ fields further on, are
     * Boolean fields whose prefix is part of the property name. They are DtoField constants, not
     * EXPORT or PRINT sub-modules, so a scan of this class by name prefix would mix the two kinds.
     */
    public static final DtoField<Boolean> EXPORT_PRODUCTION_COSTS = field("exportProductionCosts", simpleType(Boolean.class));
    public static final DtoField<Boolean> EXPORT_TENDER_VARIANTS = field("exportTenderVariants", simpleType(Boolean.class));
    /**
     * IGNORE_EN_ROUTE_RESTRICTIONS maps to ignoreEnRouteRestrictions: each underscore-separated
     * word becomes a capitalized segment, with EN and ROUTE kept as two words.
     */
    public static final DtoField<Boolean> IGNORE_EN_ROUTE_RESTRICTIONS = field("ignoreEnRouteRestrictions", simpleType(Boolean.class));
    public static final DtoField<Boolean> IGNORE_PAX_STATE_RESTRICTIONS = field("ignorePaxStateRestrictions", simpleType(Boolean.class));
    public static final DtoField<Boolean> OPEN_ALL_FLIGHTS = field("openAllFlights", simpleType(Boolean.class));
    /**
     * PREDEFINE_INVOICE sits apart from the invoice rights CAN_EDIT_CLOSED_INVOICE_FLIGHT and
     * CAN_EDIT_INVOICED_FLIGHT because this block is sorted on constant names, not grouped by
     * topic.
     */
    public static final DtoField<Boolean> PREDEFINE_INVOICE = field("predefineInvoice", simpleType(Boolean.class));
    /**
     * PRINT_ALL_DELIVERY_SLIPS (printAllDeliverySlips) and the sub-module
     * PRINT_FLIGHT_DELIVERY_SLIP (print_flight_delivery_slip) share wording but differ in kind and
     * in key spelling. Field keys are camelCase; sub-module keys are lowercase with underscores.
     */
    public static final DtoField<Boolean> PRINT_ALL_DELIVERY_SLIPS = field("printAllDeliverySlips", simpleType(Boolean.class));
    public static final DtoField<Boolean> PRINT_COST_DELIVERY_SLIP = field("printCostDeliverySlip", simpleType(Boolean.class));
    public static final DtoField<Boolean> PRINT_DIALOG = field("printDialog", simpleType(Boolean.class));
    public static final DtoField<Boolean> REDIRECT = field("redirect", simpleType(Boolean.class));
    public static final DtoField<Boolean> REMOVE_LEGS = field("removeLegs", simpleType(Boolean.class));
    /**
     * SEAL_DEFINITION (sealDefinition) ends the field block. Like the other fields, it is
     * independent of the seal-related sub-modules such as TOOL_EQUIPMENT_SEALS and the seals
     * reports, since nothing here ties a field to a sub-module.
     */
    public static final DtoField<Boolean> SEAL_DEFINITION = field("sealDefinition", simpleType(Boolean.class));

}
