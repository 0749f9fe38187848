/*
 * Metamodel of GateRetailOnboardImportComplete, listing every field reachable through its class
 * hierarchy. It first lists the constants shared with GateRetailOnboardImportLight_, then the four
 * added by the Complete class. Each constant is built once at class load through the inherited
 * field, simpleType and collectionType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class GateRetailOnboardImportComplete_
		extends
			DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * List-valued fields use collectionType(List.class, element type) so both the container and
	 * the element type are recorded, here a List of LocationComplete.
	 */
	public final static DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Named after the Java field dataDate, not the importDataDate element name that field gets in
	 * XML.
	 */
	public final static DtoField<Date> dataDate = field("dataDate", simpleType(Date.class));

	public final static DtoField<Timestamp> importDate = field("importDate", simpleType(Timestamp.class));

	public final static DtoField<UserLight> importUser = field("importUser", simpleType(UserLight.class));

	public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

	public final static DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	public final static DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public final static DtoField<PegasusFileComplete> importedFile = field("importedFile",
			simpleType(PegasusFileComplete.class));

	public final static DtoField<Integer> dayOffSet = field("dayOffSet", simpleType(Integer.class));

	public final static DtoField<List<GateRetailOnboardImportDataComplete>> data = field("data",
			collectionType(List.class, simpleType(GateRetailOnboardImportDataComplete.class)));

	public final static DtoField<Boolean> openPlannedFlights = field("openPlannedFlights", simpleType(Boolean.class));

	/**
	 * Private so no instance is ever created.
	 */
	@SuppressWarnings("unchecked")
	private GateRetailOnboardImportComplete_() {
	}

}
