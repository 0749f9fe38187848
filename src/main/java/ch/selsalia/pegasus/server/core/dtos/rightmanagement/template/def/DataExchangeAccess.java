/*
 * Defines the access-rights template for data exchange as a flat set of Boolean switches. Each
 * public constant is a Boolean DtoField created by the inherited static helpers field and
 * simpleType. getAccessDefinition turns every one of these constants into a field right on a fresh
 * ModuleDefinitionComplete. The module declares no data rights and no submodules, so field rights
 * are its only content. The key strings passed to field follow no single style: camel case, snake
 * case and mixed forms all appear. They are not derived from the constant names.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 *
 * AccessModule: Definition of Data Exchange
 * 
 */
public class DataExchangeAccess extends Access<ADTO> {

    /**
     * 
     * Main Module definition for Data Exchange
     * 
     */
    public static final AccessDefinitionComplete MODULE_DATA_EXCHANGE = new AccessDefinitionComplete(
            "Data Exchange", "Data Exchange");

    /**
     * 
     * SubModules fields (boolean)
     * 
     */
    public static final DtoField<Boolean> SKYPEX = field("skypex", simpleType(Boolean.class));
    /**
     * Declared second but registered near the end of getAccessDefinition. Position in the
     * field-rights list follows the order of the add calls, not the order of declaration.
     */
    public static final DtoField<Boolean> GATE_SKYPEX = field("gate_skypex", simpleType(Boolean.class));
    /**
     * The key keeps its own casing independent of the constant name. Code that resolves a field by
     * key must use the string exactly as written here.
     */
    public static final DtoField<Boolean> ESPECS = field("eSpecs", simpleType(Boolean.class));
    /**
     * The three constants starting here form a family with a shared key prefix. Each is still a
     * separate, independent Boolean field.
     */
    public static final DtoField<Boolean> RETAIL_IN_MOTION = field("retailInMotion", simpleType(Boolean.class));
    public static final DtoField<Boolean> RETAIL_IN_MOTION_STOCK = field("retailInMotion_stock", simpleType(Boolean.class));
    public static final DtoField<Boolean> RETAIL_IN_MOTION_TRANSACTION = field("retailInMotion_transaction", simpleType(Boolean.class));
    public static final DtoField<Boolean> EDELWEISS = field("edelweiss", simpleType(Boolean.class));
    public static final DtoField<Boolean> TEMPORARY_FILE_REMOVE = field("temporaryFileRemove", simpleType(Boolean.class));
    public static final DtoField<Boolean> PICK_N_PAY_EXCHANGE = field("pickNPayExchange", simpleType(Boolean.class));
    public static final DtoField<Boolean> AUTO_REPORTING = field("autoReporting", simpleType(Boolean.class));
    /**
     * Declarations wrapped over two lines are built exactly like the one-line ones. Only line
     * length differs.
     */
    public static final DtoField<Boolean> FLIGHT_TRANSACTION_GENERATOR = field("flightTransactionGenerator",
            simpleType(Boolean.class));
    /**
     * The key string is spelled differently from the constant name, so searching by the constant's
     * wording will not find the key.
     */
    public static final DtoField<Boolean> STATISTIC_FOR_FLIGHT_TRANSACTION_GENERATOR = field(
            "statistikForFlightTransactionGenerator",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> CONSUMPTION_GENERATOR = field("consumptionGenerator",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> RETAIL_IN_MOTION_DAILY_REPORTING = field("retailInMotionDailyReporting",
            simpleType(Boolean.class));

    /**
     * Every constant in this class uses the same Boolean simple type. Nothing distinguishes one
     * switch from another except its key.
     */
    public static final DtoField<Boolean> JIMDO_ORDER_INTERFACE = field("jimdoOrderInterface",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> ALLERGEN_INFO_SHEET_EXCHANGE = field("allergen_info_sheet_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> EDW_STOCK_LEVEL_EXCHANGE = field("edw_stock_level_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> EDW_PURCHASE_PDF_EXCHANGE = field("edw_purchase_pdf_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> EDW_TRANSACTION_EXCHANGE = field("edw_transaction_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> YOUR_BAR_MATE_EXCHANGE = field("your_bar_mate_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> KONTER_PROBEN = field("konter_proben_exchange", simpleType(Boolean.class));

    public static final DtoField<Boolean> DATA_VALIDATION = field("data_validiaton_exchange", simpleType(Boolean.class));
    public static final DtoField<Boolean> DATA_MAINTENANCE = field("data_maintenance_exchange", simpleType(Boolean.class));
    public static final DtoField<Boolean> QUALITY_GENERATORS = field("quality_generators_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> MIGROS_EXCHANGE = field("migros_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> EDW_SLOW_MOVER_EXCHANGE = field("edw_slow_mover_exchange", simpleType(Boolean.class));
    /**
     * Six spot-check switches are declared together here and are registered below as one
     * contiguous block in the same order.
     */
    public static final DtoField<Boolean> HALAL_SPOT_CHECK = field("halal_spot_check", simpleType(Boolean.class));
    public static final DtoField<Boolean> ALLERGEN_SPOT_CHECK = field("allergen_spot_check", simpleType(Boolean.class));
    public static final DtoField<Boolean> CCP0102_SPOT_CHECK = field("ccp0102_spot_check", simpleType(Boolean.class));
    public static final DtoField<Boolean> HACCP_SPOT_CHECK = field("haccp_spot_check", simpleType(Boolean.class));
    public static final DtoField<Boolean> OPRP05_SPOT_CHECK = field("oprp05_spot_check", simpleType(Boolean.class));
    public static final DtoField<Boolean> DOCUMENT_SCAN_SPOT_CHECK = field("document_scan_spot_check",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> NOPRO_EXCHANGE = field("no_pro_data_exchange", simpleType(Boolean.class));
    public static final DtoField<Boolean> CUSTOMS_DEADLINE = field("customs_deadline_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> HALAL_CERTIFICATE_REMINDER = field("halal_certificate_reminder",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> INTERNAL_CONSUMPTION_CALCULATION = field("internal_consumption_calculation",
            simpleType(Boolean.class));

    public static final DtoField<Boolean> INCIDENT_LOG_REMINDER = field("incident_log_reminder",
            simpleType(Boolean.class));
    /**
     * Registered like every other switch. Nothing in this class treats it differently from the
     * other flags.
     */
    public static final DtoField<Boolean> ALL_SERVICES = field("all_services", simpleType(Boolean.class));
    public static final DtoField<Boolean> PURCHASE_APPORVAL = field("purchase_approval", simpleType(Boolean.class));
    public static final DtoField<Boolean> PRODUCTIVITY_MEASURE = field("productivity_measure", simpleType(Boolean.class));

    public static final DtoField<Boolean> SAFETY_STOCK_PURCHASE_PROPOSAL = field("safety_stock_purchase_proposal",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> TRACKED_COMMISSION_EXCHANGE = field("tracked_commission_exchange",
            simpleType(Boolean.class));
    public static final DtoField<Boolean> KUMA_UPTIME = field("kuma_uptime_exchange", simpleType(Boolean.class));
    public static final DtoField<Boolean> KNIFE_SPOT_CHECK = field("knife_spot_check", simpleType(Boolean.class));
    /**
     * A new switch needs both a constant here and a matching add in getAccessDefinition. A
     * constant that is declared but not added never appears among the module's field rights.
     */
    public static final DtoField<Boolean> FTP_FILE_REAPER = field("ftp_file_reaper", simpleType(Boolean.class));

    /**
     * 
     * Definition of Access Rights
     * 
     * 
     */
    public static ModuleDefinitionComplete getAccessDefinition() {

        // Unlike the other modules here, this definition receives neither data rights nor
        // submodules, only one Boolean field right per constant.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_DATA_EXCHANGE);

        // All 45 constants are each wrapped in their own DataFieldDefinitionComplete and appended
        // once. Four blocks of 26, 6, 5 and 8 entries give the total.
        d.getFieldRights().add(new DataFieldDefinitionComplete(SKYPEX));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ESPECS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RETAIL_IN_MOTION));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RETAIL_IN_MOTION_STOCK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RETAIL_IN_MOTION_TRANSACTION));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDELWEISS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TEMPORARY_FILE_REMOVE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PICK_N_PAY_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(AUTO_REPORTING));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FLIGHT_TRANSACTION_GENERATOR));
        d.getFieldRights().add(new DataFieldDefinitionComplete(STATISTIC_FOR_FLIGHT_TRANSACTION_GENERATOR));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CONSUMPTION_GENERATOR));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RETAIL_IN_MOTION_DAILY_REPORTING));
        d.getFieldRights().add(new DataFieldDefinitionComplete(JIMDO_ORDER_INTERFACE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ALLERGEN_INFO_SHEET_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDW_STOCK_LEVEL_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDW_PURCHASE_PDF_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDW_TRANSACTION_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(YOUR_BAR_MATE_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(KONTER_PROBEN));
        d.getFieldRights().add(new DataFieldDefinitionComplete(DATA_VALIDATION));
        d.getFieldRights().add(new DataFieldDefinitionComplete(DATA_MAINTENANCE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(QUALITY_GENERATORS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(MIGROS_EXCHANGE));
        // This entry is appended after the quality-generator entry even though its constant is
        // declared second. Moving it changes its position in the resulting list.
        d.getFieldRights().add(new DataFieldDefinitionComplete(GATE_SKYPEX));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDW_SLOW_MOVER_EXCHANGE));

        // The six spot-check entries follow as one block, in declaration order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(HALAL_SPOT_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ALLERGEN_SPOT_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102_SPOT_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(HACCP_SPOT_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05_SPOT_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(DOCUMENT_SCAN_SPOT_CHECK));

        // The next five entries are in declaration order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(NOPRO_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CUSTOMS_DEADLINE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(HALAL_CERTIFICATE_REMINDER));
        d.getFieldRights().add(new DataFieldDefinitionComplete(INTERNAL_CONSUMPTION_CALCULATION));
        d.getFieldRights().add(new DataFieldDefinitionComplete(INCIDENT_LOG_REMINDER));

        // The final block of eight brings the list to its full 45 field rights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ALL_SERVICES));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PURCHASE_APPORVAL));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRODUCTIVITY_MEASURE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SAFETY_STOCK_PURCHASE_PROPOSAL));
        d.getFieldRights().add(new DataFieldDefinitionComplete(TRACKED_COMMISSION_EXCHANGE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(KUMA_UPTIME));
        d.getFieldRights().add(new DataFieldDefinitionComplete(KNIFE_SPOT_CHECK));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FTP_FILE_REAPER));

        // done
        return d;
    }

}
