/*
 * Declares the right-management template for the flight tools module, which has no sub-modules and
 * no data rights, only Boolean switches. Each switch is a DtoField built from a string key with
 * the inherited field and simpleType helpers. getAccessDefinition wraps the module key in a new
 * ModuleDefinitionComplete and appends one DataFieldDefinitionComplete per switch, in declaration
 * order. Every call therefore returns a fresh definition backed by the same static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * ADTO is the type parameter passed to Access, since none of the field rights refer to a generated
 * DTO metamodel; all of them are the pseudo-fields declared below.
 */
public class FlightToolsAccess extends Access<ADTO> {

	/**
	 * Key and label for the module; getAccessDefinition passes this instance to the
	 * ModuleDefinitionComplete constructor.
	 */
	public static final AccessDefinitionComplete MODULE_FLIGHT_TOOLS = new AccessDefinitionComplete("flighttools",
			"Flight Tools");

	/**
	 * Switch keys mix styles, some with underscores only and some with camel-case segments such as
	 * updateInvoicedFlight and closedFlights. Each key is a literal string and is used exactly as
	 * written.
	 */
	public static final DtoField<Boolean> FLIGHT_UPDATE_FLIGHT_ONLY = field("flightupdate_flightonly",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_RC_ONLY = field("flightupdate_rconly",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_STW = field("flightupdate_stw", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_SOB_UPLOAD = field("flightsob_upload", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_FLIGHT_DATA = field("flight_update_flight_data",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_TO_OPEN = field("flight_update_to_open",
			simpleType(Boolean.class));
	/**
	 * The flightonly, rconly and stw keys have suffixed variants such as _transactions or
	 * _complete. Each variant is a separate, independent Boolean field, and nothing here links it
	 * to its base switch.
	 */
	public static final DtoField<Boolean> FLIGHT_UPDATE_FLIGHT_ONLY_TRANSACTIONS = field(
			"flightupdate_flightonly_transactions", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_FLIGHT_ONLY_AUTO_CHECKOUT = field(
			"flightupdate_flightonly_autocheckout", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_FLIGHT_ONLY_FORCE_RE_CALCULATION = field(
			"flightupdate_flightonly_forcerecalculate", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_RC_ONLY_COMPLETE = field("flightupdate_rconly_complete",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_RC_ONLY_VALIDATE = field("flightupdate_rconly_revalidate",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_STW_USE_DEFAULT = field("flightupdate_stw_use_default",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_FLIGHT_ONLY_IGNORE_TRANSACTIONS = field(
			"flightupdate_flightonly_ignoretransactions", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_FLIGHT_ONLY_ANONYMOUS = field(
			"flightupdate_flightonly_anonymous", simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_INVOICED_FLIGHT = field("flightupdate_updateInvoicedFlight",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_UPDATE_CLOSED_FLIGHTS = field("flightupdate_closedFlights",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_REVERT_AND_RECALC = field("flight_revert_and_recalc",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> FLIGHT_CALCULATE_RIM = field("flight_calculate_rim",
			simpleType(Boolean.class));

	/**
	 * Unlike the flight schedule module, no sub-modules or data rights are added, so the result
	 * holds only field rights.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_FLIGHT_TOOLS);

		// Adds one entry per switch, in declaration order. A new switch declared above appears in
		// the module definition only once it is also appended here. No entry is fetched by index,
		// so its position is free.
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_RC_ONLY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_STW));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_SOB_UPLOAD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_DATA));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_TO_OPEN));
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY_TRANSACTIONS));
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY_AUTO_CHECKOUT));
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(
						FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY_FORCE_RE_CALCULATION));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_RC_ONLY_COMPLETE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_RC_ONLY_VALIDATE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_STW_USE_DEFAULT));
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY_IGNORE_TRANSACTIONS));
		d.getFieldRights()
				.add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_FLIGHT_ONLY_ANONYMOUS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_INVOICED_FLIGHT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_UPDATE_CLOSED_FLIGHTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_REVERT_AND_RECALC));
		d.getFieldRights().add(new DataFieldDefinitionComplete(FlightToolsAccess.FLIGHT_CALCULATE_RIM));

		// Returns the new definition; nothing here keeps a reference to it.
		return d;
	}
}
