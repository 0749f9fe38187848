/*
 * Declares static typed descriptors for the properties of one imported data row. These cover
 * timestamps, text values, a seat count, a list of extra column strings, error and hint texts, the
 * owning import and a state. Each name string must match the row DTO's property name exactly.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightImportDataSetComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<java.sql.Timestamp> date = field("date", simpleType(java.sql.Timestamp.class));

	public final static DtoField<String> flight = field("flight", simpleType(String.class));

	public final static DtoField<String> departure = field("departure", simpleType(String.class));

	public final static DtoField<String> arrival = field("arrival", simpleType(String.class));

	public final static DtoField<java.sql.Timestamp> std = field("std", simpleType(java.sql.Timestamp.class));

	public final static DtoField<java.sql.Timestamp> sta = field("sta", simpleType(java.sql.Timestamp.class));

	public final static DtoField<Integer> seats = field("seats", simpleType(Integer.class));

	public final static DtoField<String> reg = field("reg", simpleType(String.class));

	/**
	 * The only list-typed descriptor in this holder, built with collectionType over String.
	 */
	public final static DtoField<List<String>> otherColumns = field("otherColumns", collectionType(List.class, simpleType(String.class)));

	public final static DtoField<String> influencedFlight = field("influencedFlight", simpleType(String.class));

	public final static DtoField<String> errorText = field("errorText", simpleType(String.class));

	public final static DtoField<String> hintText = field("hintText", simpleType(String.class));

	/**
	 * The back reference that FlightImportComplete's entries list names as its Bidirectional
	 * target, typed as the full FlightImportComplete.
	 */
	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportComplete> flightImport = field("flightImport",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportComplete.class));

	/**
	 * Rows reuse FlightImportStateE from the import itself, so a row's state comes from the same
	 * eight constants.
	 */
	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE> state = field("state",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE.class));

	private FlightImportDataSetComplete_() {
		// do not instantiate
	}
}
