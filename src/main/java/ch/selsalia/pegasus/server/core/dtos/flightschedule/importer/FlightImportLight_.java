/*
 * Declares static typed descriptors for FlightImportLight. The six it shares with
 * FlightImportReference_ come first, then one for each field FlightImportLight declares, in
 * declaration order. FlightImportComplete_ repeats all of them, so a change to a Light property
 * must be made in both holders. Descriptors for the lists that only FlightImportComplete adds are
 * not part of this holder.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightImportLight_ extends DtoModelFactory {

	/**
	 * Each name string matches its Java property name, such as timeOffsetInHours, so renaming a
	 * field means changing the string as well.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public final static DtoField<List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(
			ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete> origin = field("origin", simpleType(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete.class));

	/**
	 * Typed as java.sql.Date to match the field in FlightImportLight, not as java.sql.Timestamp
	 * like deleteTime.
	 */
	public final static DtoField<java.sql.Date> importDate = field("importDate", simpleType(java.sql.Date.class));

	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> flightsPeriod = field("flightsPeriod",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	/**
	 * user and customer use the Light variants of their DTOs, while origin and flightsPeriod use
	 * Complete ones, matching the DTO fields.
	 */
	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));

	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE> state = field("state",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE.class));

	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

	public final static DtoField<ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportTypeE> type = field("type",
			simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportTypeE.class));

	public final static DtoField<Integer> timeOffsetInHours = field("timeOffsetInHours", simpleType(Integer.class));

	private FlightImportLight_() {
		// do not instantiate
	}
}
