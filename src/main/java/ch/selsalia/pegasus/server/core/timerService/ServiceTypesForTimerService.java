/*
 * Names the kinds of timed jobs and converts a string back into one of them through getEnum.
 * getEnum walks a fixed chain of checks, comparing the argument with each constant's name() and
 * returning the first equal one, so a constant can be looked up only if it has its own branch
 * there. Any string that matches no branch, including null, a different case or one with
 * surrounding spaces, ends in an IllegalArgumentException. The order of the checks is independent
 * of the declaration order, which only fixes ordinal() and the order of values().
 */
package ch.selsalia.pegasus.server.core.timerService;

public enum ServiceTypesForTimerService {
    /**
     * Each constant's name() is the exact text getEnum expects, so renaming a constant changes the
     * string callers must pass. Inserting a constant above an existing one shifts that one's
     * ordinal(), while appending at the end leaves all ordinals unchanged.
     */
    ESPECS_AUTO_SEND_DATA,
    ESPECS_AUTO_RECEIVE_DATA,
    SKYPE_DATA_EXCHANGE,
    TEST_TIMERSERVICE,
    RETAIL_INMOTION_RECEIVE_DATA,
    RETAIL_INMOTION_SEND_STOCK_IMAGE,
    RETAIL_INMOTION_SEND_TRANSACTIONS,
    SQL_SCRIPTS,
    MOVE_FILE_TO_EXTERNAL_STORAGE,
    TEMPORARY_FILE_REMOVE,
    PICK_N_PAY_INTERFACE,
    AUTO_REPORTING_INTERFACE,
    FLIGHT_TRANSACTION_GENERATOR,
    FLIGHT_TRANSACTION_GENERATOR_SINGLE,
    USER_ACTIVITY,
    STATISTIC_FOR_FLIGHT_TRANSACTION,
    DUTY_FREE_DAILY_REPORTING,

    /**
     * The three ARTICLE_CONSUMPTION constants are matched only by their full names; a bare
     * "ARTICLE_CONSUMPTION" equals none of them and makes getEnum throw.
     */
    ARTICLE_CONSUMPTION_DAILY,
    ARTICLE_CONSUMPTION_WEEKLY,
    ARTICLE_CONSUMPTION_MONTHLY,
    JIMDO_ORDER_INTERFACE,

    /**
     * These plain constants and the _RECHECK ones declared further down are separate values with
     * separate branches, so the plain name never yields a recheck constant.
     */
    ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY,
    ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY,

    /**
     * In getEnum EDW_STOCK_LEVEL_EXCHANGE_26TH is tested after EDW_TRANSACTION_EXCHANGE, unlike
     * here; since every name is distinct, the branch order cannot change which constant is
     * returned.
     */
    EDW_STOCK_LEVEL_EXCHANGE_WEEKLY,
    EDW_STOCK_LEVEL_EXCHANGE_26TH,

    EDW_PURCHASE_PDF_EXCHANGE,
    EDW_TRANSACTION_EXCHANGE,

    KONTER_PROBEN_EXCHANGE,

    /**
     * Seven constants start with EDELWEISS_LIME_FLIGHT_RECEIVE_DATA, plus the _FOR_QUAD one
     * declared later; equals compares whole strings, so the unsuffixed name returns only this
     * first constant and "EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H" returns only its own.
     */
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA,
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H,
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H,
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H,
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H,
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H,
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H,
    
    STOCK_LEVEL_CHECKER,
    INCONSISTENT_CHARGE_CHECKER,
    INVENTORY_REAL_DATE_CHECKER,
    CHARGE_WITH_ONLY_IR_BATCHES_CHECKER,
    
    ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK,
    ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK,
    
    DATA_MAINTENANCE_CLOSE_FLIGHT_FOR_TRANSACTION,
    CCP02_DATA_GENERATOR,
    
    MIGROS_EXCHANGE,
    MIGROS_EXCHANGE_INVOICE,
    
    /**
     * The remaining constants are tested in getEnum in an order unrelated to this list; a new
     * constant belongs at the end of the list, with its own branch placed before the final throw.
     */
    SPEND_CUBE_EXCHANGE,
    HACCP_PO_SPOT_CHECK,
    CCP0102_SPOT_CHECK,
    ALLERGEN_SPOT_CHECK,
    HALAL_SPOT_CHECK,
    EDW_SLOW_MOVER_EXCHANGE,
    OPRP05_SPOT_CHECK,
    DOCUMENT_SCAN_SPOT_CHECK,
    CHECK_RECIPE_RESERVE,
    NO_PRO_EXCHANGE_DAILY,
    NO_PRO_EXCHANGE_HOURLY,
    CUSTOMS_DEADLINE,
    HALAL_CERTIFICATE_REMINDER,
    INTERNAL_CONSUMPTION_CALCULATION,
    NO_PRO_UPDATE,
    EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD,
    INCIDENT_LOG_REMINDER,
    PURCHASE_APPROVAL_REMINDER,
    PRODUCTIVITY_MEASURE,
    TRACKED_COMMISSION_EXCHANGE,
    KUMA_UPTIME,
    KNIFE_SPOT_CHECK,
    OPRP05_DATA_GENERATOR,
    FTP_FILE_REAPER,
    CCP02_UPDATE_GENERATOR_MID_DAY,
    OPRP05_UPDATE_GENERATOR_MID_DAY,
    /**
     * Last constant; the semicolon on the next line ends the constant list, which Java requires
     * because the enum goes on to declare a method.
     */
    SAFETY_STOCK_PURCHASE_PROPOSAL
    ;


    /**
     * Unlike the built-in valueOf, which accepts every constant name and throws
     * NullPointerException for null, this method accepts only names that have a branch below. It
     * throws IllegalArgumentException for null, because equals is called on the constant's name
     * and equals(null) is simply false. Each lookup costs one name() call and one string
     * comparison per branch tried.
     */
    public static ServiceTypesForTimerService getEnum(String s) {
        // Matching is exact and case-sensitive with no trimming: "CUSTOMS_DEADLINE" returns here
        // on the first comparison, while "customs_deadline" or " CUSTOMS_DEADLINE" fails every
        // branch and reaches the throw.
        if (CUSTOMS_DEADLINE.name().equals(s)) {
            return CUSTOMS_DEADLINE;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD.name().equals(s)){
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD;
        } else if (KUMA_UPTIME.name().equals(s)){
            return KUMA_UPTIME;
        } else if (TRACKED_COMMISSION_EXCHANGE.name().equals(s)) {
        	return TRACKED_COMMISSION_EXCHANGE;
        } else if (HALAL_CERTIFICATE_REMINDER.name().equals(s)) {
            return HALAL_CERTIFICATE_REMINDER;
        }
        else if (ESPECS_AUTO_SEND_DATA.name().equals(s)) {
            return ESPECS_AUTO_SEND_DATA;

        } else if (NO_PRO_EXCHANGE_DAILY.name().equals(s)) {
            return NO_PRO_EXCHANGE_DAILY;
        } else if (NO_PRO_UPDATE.name().equals(s)) {
            return NO_PRO_UPDATE;
        } else if (NO_PRO_EXCHANGE_HOURLY.name().equals(s)) {
            return NO_PRO_EXCHANGE_HOURLY;
        } else if (CHECK_RECIPE_RESERVE.name().equals(s)) {
            return CHECK_RECIPE_RESERVE;
        }
        else if (ESPECS_AUTO_RECEIVE_DATA.name().equals(s)) {
            return ESPECS_AUTO_RECEIVE_DATA;

        } else if (SKYPE_DATA_EXCHANGE.name().equals(s)) {
            return SKYPE_DATA_EXCHANGE;
        } else if (TEST_TIMERSERVICE.name().equals(s)) {
            return TEST_TIMERSERVICE;
        } else if (RETAIL_INMOTION_RECEIVE_DATA.name().equals(s)) {
            return RETAIL_INMOTION_RECEIVE_DATA;
        } else if (RETAIL_INMOTION_SEND_STOCK_IMAGE.name().equals(s)) {
            return RETAIL_INMOTION_SEND_STOCK_IMAGE;
        } else if (RETAIL_INMOTION_SEND_TRANSACTIONS.name().equals(s)) {
            return RETAIL_INMOTION_SEND_TRANSACTIONS;
        } else if (SQL_SCRIPTS.name().equals(s)) {
            return SQL_SCRIPTS;
        } else if (TEMPORARY_FILE_REMOVE.name().equals(s)) {
            return TEMPORARY_FILE_REMOVE;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA.name().equals(s)) {
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA;
        } else if (PICK_N_PAY_INTERFACE.name().equals(s)) {
            return PICK_N_PAY_INTERFACE;
        } else if (AUTO_REPORTING_INTERFACE.name().equals(s)) {
            return AUTO_REPORTING_INTERFACE;
        } else if (FLIGHT_TRANSACTION_GENERATOR.name().equals(s)) {
            return FLIGHT_TRANSACTION_GENERATOR;
        } else if (FLIGHT_TRANSACTION_GENERATOR_SINGLE.name().equals(s)) {
            return FLIGHT_TRANSACTION_GENERATOR_SINGLE;
        } else if (USER_ACTIVITY.name().equals(s)) {
            return USER_ACTIVITY;
        } else if (STATISTIC_FOR_FLIGHT_TRANSACTION.name().equals(s)) {
            return STATISTIC_FOR_FLIGHT_TRANSACTION;
        } else if (ARTICLE_CONSUMPTION_DAILY.name().equals(s)) {
            return ARTICLE_CONSUMPTION_DAILY;
        } else if (ARTICLE_CONSUMPTION_WEEKLY.name().equals(s)) {
            return ARTICLE_CONSUMPTION_WEEKLY;
        } else if (ARTICLE_CONSUMPTION_MONTHLY.name().equals(s)) {
            return ARTICLE_CONSUMPTION_MONTHLY;
        } else if (DUTY_FREE_DAILY_REPORTING.name().equals(s)) {
            return DUTY_FREE_DAILY_REPORTING;
        } else if (JIMDO_ORDER_INTERFACE.name().equals(s)) {
            return JIMDO_ORDER_INTERFACE;
        } else if (ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY.name().equals(s)) {
            return ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY;
        } else if (ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY.name().equals(s)) {
            return ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY;
        } else if (EDW_STOCK_LEVEL_EXCHANGE_WEEKLY.name().equals(s)) {
            return EDW_STOCK_LEVEL_EXCHANGE_WEEKLY;
        } else if (EDW_PURCHASE_PDF_EXCHANGE.name().equals(s)) {
            return EDW_PURCHASE_PDF_EXCHANGE;
        } else if (EDW_TRANSACTION_EXCHANGE.name().equals(s)) {
            return EDW_TRANSACTION_EXCHANGE;
        } else if (EDW_STOCK_LEVEL_EXCHANGE_26TH.name().equals(s)) {
            return EDW_STOCK_LEVEL_EXCHANGE_26TH;
        } else if (KONTER_PROBEN_EXCHANGE.name().equals(s)) {
            return KONTER_PROBEN_EXCHANGE;
        } else if (STOCK_LEVEL_CHECKER.name().equals(s)) {
            return STOCK_LEVEL_CHECKER;
        } else if (DATA_MAINTENANCE_CLOSE_FLIGHT_FOR_TRANSACTION.name().equals(s)) {
            return DATA_MAINTENANCE_CLOSE_FLIGHT_FOR_TRANSACTION;
        } else if (INVENTORY_REAL_DATE_CHECKER.name().equals(s)) {
            return INVENTORY_REAL_DATE_CHECKER;
        } else if (INCONSISTENT_CHARGE_CHECKER.name().equals(s)) {
            return INCONSISTENT_CHARGE_CHECKER;
        } else if (CHARGE_WITH_ONLY_IR_BATCHES_CHECKER.name().equals(s)) {
            return CHARGE_WITH_ONLY_IR_BATCHES_CHECKER;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H.name().equals(s)) {
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H.name().equals(s)) {
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H.name().equals(s)) {
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H.name().equals(s)) {
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H.name().equals(s)) {
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H;
        } else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H.name().equals(s)) {
            return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H;
        } else if (ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK.name().equals(s)) {
            return ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK;
        } else if (ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK.name().equals(s)) {
            return ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK;
        } else if (CCP02_DATA_GENERATOR.name().equals(s)) {
            return CCP02_DATA_GENERATOR;
        } else if (CCP02_UPDATE_GENERATOR_MID_DAY.name().equals(s)) {
            return CCP02_UPDATE_GENERATOR_MID_DAY;
        } else if (OPRP05_UPDATE_GENERATOR_MID_DAY.name().equals(s)) {
            return OPRP05_UPDATE_GENERATOR_MID_DAY;
        } else if (OPRP05_DATA_GENERATOR.name().equals(s)) {
            return OPRP05_DATA_GENERATOR;
        } else if (MIGROS_EXCHANGE.name().equals(s)) {
            return MIGROS_EXCHANGE;
        } else if (SPEND_CUBE_EXCHANGE.name().equals(s)) {
            return SPEND_CUBE_EXCHANGE;
        } else if (EDW_SLOW_MOVER_EXCHANGE.name().equals(s)) {
            return EDW_SLOW_MOVER_EXCHANGE;
        } else if (HALAL_SPOT_CHECK.name().equals(s)) {
            return HALAL_SPOT_CHECK;
        } else if (ALLERGEN_SPOT_CHECK.name().equals(s)) {
            return ALLERGEN_SPOT_CHECK;
        } else if (HACCP_PO_SPOT_CHECK.name().equals(s)) {
            return HACCP_PO_SPOT_CHECK;
        } else if (CCP0102_SPOT_CHECK.name().equals(s)) {
            return CCP0102_SPOT_CHECK;
        } else if (INTERNAL_CONSUMPTION_CALCULATION.name().equals(s)) {
            return INTERNAL_CONSUMPTION_CALCULATION;
        } else if (KNIFE_SPOT_CHECK.name().equals(s)) {
            return KNIFE_SPOT_CHECK;
        } else if (FTP_FILE_REAPER.name().equals(s)) {
            return FTP_FILE_REAPER;
        } else if (SAFETY_STOCK_PURCHASE_PROPOSAL.name().equals(s)) {
            return SAFETY_STOCK_PURCHASE_PROPOSAL;
        }
        // Reached only when no branch matched; the message does not contain s, so a caller that
        // needs the rejected value has to record it before calling.
        throw new IllegalArgumentException("No Enum specified for this string");
    }
}
