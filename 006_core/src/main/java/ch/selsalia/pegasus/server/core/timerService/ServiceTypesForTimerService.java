/*
 * Defines a fixed set of job-type keys, one enum constant per kind of timed job, and turns a text
 * name back into its constant. The enum holds no fields or shared state. Its one behaviour is
 * getEnum, a chain of exact, case-sensitive comparisons of the argument against each listed
 * constant's name(). The first branch that matches returns its constant, and a string that no
 * branch matches ends in an IllegalArgumentException.
 */
package ch.selsalia.pegasus.server.core.timerService;

/**
 * Declaration order fixes each constant's ordinal() and the order returned by values(), so
 * inserting a constant in the middle shifts the ordinal of every constant declared after it.
 */
public enum ServiceTypesForTimerService {

	/**
	 * A constant's name() is exactly the text getEnum compares against, so renaming a constant
	 * changes which input strings resolve to it.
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
	ARTICLE_CONSUMPTION_DAILY,
	ARTICLE_CONSUMPTION_WEEKLY,
	ARTICLE_CONSUMPTION_MONTHLY,
	JIMDO_ORDER_INTERFACE,
	ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY,
	ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY,
	EDW_STOCK_LEVEL_EXCHANGE_WEEKLY,
	EDW_STOCK_LEVEL_EXCHANGE_26TH,
	EDW_PURCHASE_PDF_EXCHANGE,
	EDW_TRANSACTION_EXCHANGE,
	KONTER_PROBEN_EXCHANGE,
	/**
	 * These constants share a prefix but are separate keys, and each has its own branch in
	 * getEnum. The branches there are not in declaration order, and that order does not change the
	 * result.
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
	 * The semicolon closes the constant list; the language requires it here because the enum goes
	 * on to declare a method.
	 */
	SAFETY_STOCK_PURCHASE_PROPOSAL;

	/**
	 *
	 * @param string
	 *            name of the enum
	 * @return enum with the same name, throws IllegalArgumentException if not found
	 */
	public static ServiceTypesForTimerService getEnum(String string) {

		// Every branch calls equals on the constant's name rather than on the argument. A null
		// argument therefore compares false in each branch and falls through to the
		// IllegalArgumentException, not a NullPointerException. The names are unique, so branch
		// order only sets how many comparisons run before a match: CUSTOMS_DEADLINE resolves after
		// one comparison and SAFETY_STOCK_PURCHASE_PROPOSAL after all 65.
		if (CUSTOMS_DEADLINE.name().equals(string)) {
			return CUSTOMS_DEADLINE;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD;
		} else if (KUMA_UPTIME.name().equals(string)) {
			return KUMA_UPTIME;
		} else if (TRACKED_COMMISSION_EXCHANGE.name().equals(string)) {
			return TRACKED_COMMISSION_EXCHANGE;
		} else if (HALAL_CERTIFICATE_REMINDER.name().equals(string)) {
			return HALAL_CERTIFICATE_REMINDER;
		} else if (ESPECS_AUTO_SEND_DATA.name().equals(string)) {
			return ESPECS_AUTO_SEND_DATA;
		} else if (NO_PRO_EXCHANGE_DAILY.name().equals(string)) {
			return NO_PRO_EXCHANGE_DAILY;
		} else if (NO_PRO_UPDATE.name().equals(string)) {
			return NO_PRO_UPDATE;
		} else if (NO_PRO_EXCHANGE_HOURLY.name().equals(string)) {
			return NO_PRO_EXCHANGE_HOURLY;
		} else if (CHECK_RECIPE_RESERVE.name().equals(string)) {
			return CHECK_RECIPE_RESERVE;
		} else if (ESPECS_AUTO_RECEIVE_DATA.name().equals(string)) {
			return ESPECS_AUTO_RECEIVE_DATA;
		} else if (SKYPE_DATA_EXCHANGE.name().equals(string)) {
			return SKYPE_DATA_EXCHANGE;
		} else if (TEST_TIMERSERVICE.name().equals(string)) {
			return TEST_TIMERSERVICE;
		} else if (RETAIL_INMOTION_RECEIVE_DATA.name().equals(string)) {
			return RETAIL_INMOTION_RECEIVE_DATA;
		} else if (RETAIL_INMOTION_SEND_STOCK_IMAGE.name().equals(string)) {
			return RETAIL_INMOTION_SEND_STOCK_IMAGE;
		} else if (RETAIL_INMOTION_SEND_TRANSACTIONS.name().equals(string)) {
			return RETAIL_INMOTION_SEND_TRANSACTIONS;
		} else if (SQL_SCRIPTS.name().equals(string)) {
			return SQL_SCRIPTS;
		} else if (TEMPORARY_FILE_REMOVE.name().equals(string)) {
			return TEMPORARY_FILE_REMOVE;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA;
		} else if (PICK_N_PAY_INTERFACE.name().equals(string)) {
			return PICK_N_PAY_INTERFACE;
		} else if (AUTO_REPORTING_INTERFACE.name().equals(string)) {
			return AUTO_REPORTING_INTERFACE;
		} else if (FLIGHT_TRANSACTION_GENERATOR.name().equals(string)) {
			return FLIGHT_TRANSACTION_GENERATOR;
		} else if (FLIGHT_TRANSACTION_GENERATOR_SINGLE.name().equals(string)) {
			return FLIGHT_TRANSACTION_GENERATOR_SINGLE;
		} else if (USER_ACTIVITY.name().equals(string)) {
			return USER_ACTIVITY;
		} else if (STATISTIC_FOR_FLIGHT_TRANSACTION.name().equals(string)) {
			return STATISTIC_FOR_FLIGHT_TRANSACTION;
		} else if (ARTICLE_CONSUMPTION_DAILY.name().equals(string)) {
			return ARTICLE_CONSUMPTION_DAILY;
		} else if (ARTICLE_CONSUMPTION_WEEKLY.name().equals(string)) {
			return ARTICLE_CONSUMPTION_WEEKLY;
		} else if (ARTICLE_CONSUMPTION_MONTHLY.name().equals(string)) {
			return ARTICLE_CONSUMPTION_MONTHLY;
		} else if (DUTY_FREE_DAILY_REPORTING.name().equals(string)) {
			return DUTY_FREE_DAILY_REPORTING;
		} else if (JIMDO_ORDER_INTERFACE.name().equals(string)) {
			return JIMDO_ORDER_INTERFACE;
		} else if (ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY.name().equals(string)) {
			return ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY;
		} else if (ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY.name().equals(string)) {
			return ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY;
		} else if (EDW_STOCK_LEVEL_EXCHANGE_WEEKLY.name().equals(string)) {
			return EDW_STOCK_LEVEL_EXCHANGE_WEEKLY;
		} else if (EDW_PURCHASE_PDF_EXCHANGE.name().equals(string)) {
			return EDW_PURCHASE_PDF_EXCHANGE;
		} else if (EDW_TRANSACTION_EXCHANGE.name().equals(string)) {
			return EDW_TRANSACTION_EXCHANGE;
		} else if (EDW_STOCK_LEVEL_EXCHANGE_26TH.name().equals(string)) {
			return EDW_STOCK_LEVEL_EXCHANGE_26TH;
		} else if (KONTER_PROBEN_EXCHANGE.name().equals(string)) {
			return KONTER_PROBEN_EXCHANGE;
		} else if (STOCK_LEVEL_CHECKER.name().equals(string)) {
			return STOCK_LEVEL_CHECKER;
		} else if (DATA_MAINTENANCE_CLOSE_FLIGHT_FOR_TRANSACTION.name().equals(string)) {
			return DATA_MAINTENANCE_CLOSE_FLIGHT_FOR_TRANSACTION;
		} else if (INVENTORY_REAL_DATE_CHECKER.name().equals(string)) {
			return INVENTORY_REAL_DATE_CHECKER;
		} else if (INCONSISTENT_CHARGE_CHECKER.name().equals(string)) {
			return INCONSISTENT_CHARGE_CHECKER;
		} else if (CHARGE_WITH_ONLY_IR_BATCHES_CHECKER.name().equals(string)) {
			return CHARGE_WITH_ONLY_IR_BATCHES_CHECKER;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H;
		} else if (EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H.name().equals(string)) {
			return EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H;
		} else if (ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK.name().equals(string)) {
			return ALLERGEN_INFO_SHEET_EXCHANGE_MONDAY_RECHECK;
		} else if (ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK.name().equals(string)) {
			return ALLERGEN_INFO_SHEET_EXCHANGE_THURSDAY_RECHECK;
		} else if (CCP02_DATA_GENERATOR.name().equals(string)) {
			return CCP02_DATA_GENERATOR;
		} else if (CCP02_UPDATE_GENERATOR_MID_DAY.name().equals(string)) {
			return CCP02_UPDATE_GENERATOR_MID_DAY;
		} else if (OPRP05_UPDATE_GENERATOR_MID_DAY.name().equals(string)) {
			return OPRP05_UPDATE_GENERATOR_MID_DAY;
		} else if (OPRP05_DATA_GENERATOR.name().equals(string)) {
			return OPRP05_DATA_GENERATOR;
		} else if (MIGROS_EXCHANGE.name().equals(string)) {
			return MIGROS_EXCHANGE;
		} else if (SPEND_CUBE_EXCHANGE.name().equals(string)) {
			return SPEND_CUBE_EXCHANGE;
		} else if (EDW_SLOW_MOVER_EXCHANGE.name().equals(string)) {
			return EDW_SLOW_MOVER_EXCHANGE;
		} else if (HALAL_SPOT_CHECK.name().equals(string)) {
			return HALAL_SPOT_CHECK;
		} else if (ALLERGEN_SPOT_CHECK.name().equals(string)) {
			return ALLERGEN_SPOT_CHECK;
		} else if (HACCP_PO_SPOT_CHECK.name().equals(string)) {
			return HACCP_PO_SPOT_CHECK;
		} else if (CCP0102_SPOT_CHECK.name().equals(string)) {
			return CCP0102_SPOT_CHECK;
		} else if (INTERNAL_CONSUMPTION_CALCULATION.name().equals(string)) {
			return INTERNAL_CONSUMPTION_CALCULATION;
		} else if (KNIFE_SPOT_CHECK.name().equals(string)) {
			return KNIFE_SPOT_CHECK;
		} else if (FTP_FILE_REAPER.name().equals(string)) {
			return FTP_FILE_REAPER;
		} else if (SAFETY_STOCK_PURCHASE_PROPOSAL.name().equals(string)) {
			return SAFETY_STOCK_PURCHASE_PROPOSAL;
		} else {
			throw new IllegalArgumentException("No Enum specified for this string");
		}
	}
}
