/*
 * Declares the rights template for the Sales on Board module, a flight-based module that extends
 * AFlightAccess. It declares its own submodule constants for prints, exports, analyses, actions
 * and tools. getAccessDefinition combines them with submodule and field constants inherited from
 * the AFlightAccess hierarchy into a new ModuleDefinitionComplete. The result holds one data right
 * (ADD) and a set of field rights over flight attributes. Every call builds new definition objects
 * around the shared static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class SalesOnBoardAccess extends AFlightAccess {

	/**
	 * The module key is "sob", and getAccessDefinition ties every definition it returns to this
	 * instance.
	 */
	public static final AccessDefinitionComplete MODULE_SALES_ON_BOARD = new AccessDefinitionComplete("sob",
			"Sales on Board");

	/**
	 * Each SubModuleAccessDefinition pairs a key, a SubModuleTypeE and a display label; the key
	 * string is what the definition holds, so renaming the Java constant leaves the stored key
	 * unchanged.
	 */
	public static final SubModuleAccessDefinition PRINT_SOB_RECONCILIATION_OVERVIEW = new SubModuleAccessDefinition(
			"print_sob_reconciliation_overview",
			SubModuleTypeE.PRINT, "Reconciliation Overview");

	public static final SubModuleAccessDefinition PRINT_SOB_MANUAL_SALES_SHEET = new SubModuleAccessDefinition(
			"print_sob_manual_sales_sheet",
			SubModuleTypeE.PRINT, "Manual Sales List");

	public static final SubModuleAccessDefinition EXPORT_SOB_RECONCILIATION_DETAIL = new SubModuleAccessDefinition(
			"export_sob_reconciliation_details",
			SubModuleTypeE.EXPORT, "Reconciliation Details");

	public static final SubModuleAccessDefinition ANALYSIS_SALES_ON_BOARD_EXPORT = new SubModuleAccessDefinition(
			"analysis_salesonboard_export",
			SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Sales on Board Export");

	public static final SubModuleAccessDefinition PRINT_FLIGHT_SOB_SLIP = new SubModuleAccessDefinition(
			"print_flight_sob_slip",
			SubModuleTypeE.PRINT, "Sales on Board Slip");

	/**
	 * This entry is stored under the key "action_upload_sob_data", and the send entry below under
	 * "action_download_sob_data"; lookups by key must use these strings as written, whatever the
	 * constant names say.
	 */
	public static final SubModuleAccessDefinition ACTION_RECEIVE_SOB_DATA = new SubModuleAccessDefinition(
			"action_upload_sob_data",
			SubModuleTypeE.ACTION, "Receive Data");

	public static final SubModuleAccessDefinition ACTION_SOB_IRREGULARITY = new SubModuleAccessDefinition(
			"action_sob_irregularity",
			SubModuleTypeE.ACTION, "Sob Irregularity");

	public static final SubModuleAccessDefinition ACTION_SEND_SOB_DATA = new SubModuleAccessDefinition(
			"action_download_sob_data",
			SubModuleTypeE.ACTION, "Send Data");

	public static final SubModuleAccessDefinition TOOL_SOB_RETURN = new SubModuleAccessDefinition(
			"tool_sob_return",
			SubModuleTypeE.TOOL, "Return Money");

	public static final SubModuleAccessDefinition TOOL_SOB_CREW = new SubModuleAccessDefinition(
			"tool_sob_crew",
			SubModuleTypeE.TOOL, "Crew Configuration");

	public static final SubModuleAccessDefinition PRINT_SOB_DISCREPANCY_OVERVIEW = new SubModuleAccessDefinition(
			"print_sob_discrepancy_overview",
			SubModuleTypeE.PRINT, "Discrepancy Overview");

	public static final SubModuleAccessDefinition EXPORT_SOB_DISCREPANCY_DETAIL = new SubModuleAccessDefinition(
			"export_sob_discrepancy_detail",
			SubModuleTypeE.EXPORT, "Discrepancy Details");

	/**
	 * The commission and summary analyses use ANALYSIS_EXPORT, while the per-crew slides use
	 * ANALYSIS_PRINT and the general export above uses ANALYSIS_EXPORT_SIMPLE; all their keys
	 * start with "analysis_", so only the type separates these kinds.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_SOB_COMMISSION_SUMMARY = new SubModuleAccessDefinition(
			"analysis_sob_commission_summary",
			SubModuleTypeE.ANALYSIS_EXPORT, "Commission Summary");

	public static final SubModuleAccessDefinition ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SLIDES = new SubModuleAccessDefinition(
			"analysis_sob_commission_single_crew_slides",
			SubModuleTypeE.ANALYSIS_PRINT, "Commission per Crew Member");

	public static final SubModuleAccessDefinition ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SUMMARY = new SubModuleAccessDefinition(
			"analysis_sob_commission_single_crew_summary",
			SubModuleTypeE.ANALYSIS_EXPORT, "Commission per Crew Summary");

	public static final SubModuleAccessDefinition ANALYSIS_SOB_CREW_COMMISSION_SUMMARY = new SubModuleAccessDefinition(
			"analysis_sob_crew_commission_summary",
			SubModuleTypeE.ANALYSIS_EXPORT, "Crew Commission Summary");

	public static final SubModuleAccessDefinition ANALYSIS_SOB_SUMMARY = new SubModuleAccessDefinition(
			"analysis_sob_summary",
			SubModuleTypeE.ANALYSIS_EXPORT, "Sales on Board Summary");

	public static final SubModuleAccessDefinition ANALYSIS_SOB_PRODUCT_SALES = new SubModuleAccessDefinition(
			"analysis_sob_product_sales",
			SubModuleTypeE.ANALYSIS_EXPORT, "Product Sales");

	public static final SubModuleAccessDefinition ANALYSIS_SOB_EXPORT_SALES = new SubModuleAccessDefinition(
			"analysis_sob_export_sales",
			SubModuleTypeE.ANALYSIS_EXPORT, "Sales per Flight");

	public static final SubModuleAccessDefinition PRINT_SOB_PAYMENT = new SubModuleAccessDefinition(
			"print_sob_payment",
			SubModuleTypeE.PRINT, "Sob Payment Details");

	/**
	 * This entry is stored under the key "print_sob_rim" with the type ANALYSIS_EXPORT, and any
	 * lookup of it must use that key.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_SOB_RETAIL_IN_MOTION = new SubModuleAccessDefinition(
			"print_sob_rim",
			SubModuleTypeE.ANALYSIS_EXPORT, "Sob Retail inMotion");

	/**
	 * Builds a new ModuleDefinitionComplete for "sob" on each call, filling in the submodules
	 * first, then the ADD data right, then the field rights.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SALES_ON_BOARD);

		// Submodules
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CUSTOMS_SUPPLY_SHEET));
		// This entry and the other flight entries in this first block (customs supply sheet, seals
		// report, returns count tools, manual sales tools and returns count sheets) are not
		// declared in this class. With no static imports, they come from the AFlightAccess
		// hierarchy, so changes made there also change this module.
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SEALS_REPORT));
		d.getSubModules().add(getSubModuleDefinition(TOOL_RETURNS_COUNT_DRAWER_BASED));
		d.getSubModules().add(getSubModuleDefinition(TOOL_RETURNS_COUNT_EQUIPMENT_BASED));
		d.getSubModules().add(getSubModuleDefinition(TOOL_MANUAL_SALES));
		d.getSubModules().add(getSubModuleDefinition(TOOL_RC_AND_MANUAL_SALES));
		d.getSubModules().add(getSubModuleDefinition(PRINT_RETURNS_COUNT_WORK_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_RETURNS_COUNT_SLIP));
		// From here on, the list mixes this class's own constants with inherited ones, such as
		// TOOL_EDIT_RIM_TRANSACTIONS, PRINT_FLIGHT_SOB_PRODUCTS and ACTION_CHECKOUT_SOB_DATA
		// further down.
		d.getSubModules().add(getSubModuleDefinition(PRINT_SOB_MANUAL_SALES_SHEET));
		d.getSubModules().add(getSubModuleDefinition(ACTION_SEND_SOB_DATA));
		d.getSubModules().add(getSubModuleDefinition(ACTION_RECEIVE_SOB_DATA));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SOB_SLIP));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_EXPORT_SALES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SALES_ON_BOARD_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(TOOL_SOB_RETURN));
		d.getSubModules().add(getSubModuleDefinition(TOOL_SOB_CREW));
		d.getSubModules().add(getSubModuleDefinition(PRINT_SOB_RECONCILIATION_OVERVIEW));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_SOB_RECONCILIATION_DETAIL));
		d.getSubModules().add(getSubModuleDefinition(EXPORT_SOB_DISCREPANCY_DETAIL));
		d.getSubModules().add(getSubModuleDefinition(PRINT_SOB_DISCREPANCY_OVERVIEW));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_COMMISSION_SUMMARY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_SUMMARY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SLIDES));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_COMMISSION_SINGLE_CREW_SUMMARY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_CREW_COMMISSION_SUMMARY));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_PRODUCT_SALES));
		d.getSubModules().add(getSubModuleDefinition(ACTION_SOB_IRREGULARITY));
		d.getSubModules().add(getSubModuleDefinition(TOOL_EDIT_RIM_TRANSACTIONS));
		d.getSubModules().add(getSubModuleDefinition(PRINT_SOB_PAYMENT));
		d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_SOB_PRODUCTS));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CHECKOUT_SOB_DATA));
		// This is the last of 32 submodule entries: all 21 constants declared in this class are
		// added, plus 11 inherited ones. A new constant declared above has no effect on the
		// definition until it is also added to this list.
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SOB_RETAIL_IN_MOTION));

		// ADD
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		// ADD is the only data right granted for this module; no DELETE or RESTORE right is
		// created.
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// DATA ACCESS
		// Flight
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.flightState));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.labelLayout));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliverySlipSheet));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryAirport));
		// SEAL_DEFINITION and the two EDIT_ price constants below are not declared in this class
		// and resolve through the AFlightAccess hierarchy, while the other field rights use
		// FlightComplete_ or FlightLight_ attributes directly.
		d.getFieldRights().add(new DataFieldDefinitionComplete(SEAL_DEFINITION));
		d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_ADDITIONAL_PRICE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_HANDLING_PRICE));
		// These three sob fields come from FlightLight_, while the fields before and after them
		// come from FlightComplete_.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobBarSetNumber));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobCrewMembers));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.sobLoadFlightToHandheld));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.sobTouchPcIds));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.ignoreRetailInMotionTransactions));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.deliveryDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightComplete_.returnDate));

		// The returned definition holds 32 submodules, one data right and 14 field rights.
		return d;
	}
}
