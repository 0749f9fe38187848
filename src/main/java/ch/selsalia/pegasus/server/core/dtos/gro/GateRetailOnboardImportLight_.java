/*
 * Metamodel of GateRetailOnboardImportLight, with typed DtoField constants for the fields
 * reachable through that class. Each constant is created at class load by the inherited field,
 * simpleType and collectionType helpers. GateRetailOnboardImportComplete_ repeats these same
 * constants and adds its own.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class GateRetailOnboardImportLight_
		extends
			DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The only collection-typed constant here, recording List with LocationComplete as its element
	 * type.
	 */
	public final static DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Uses the Java name dataDate, not the importDataDate XML element name.
	 */
	public final static DtoField<Date> dataDate = field("dataDate", simpleType(Date.class));

	public final static DtoField<Timestamp> importDate = field("importDate", simpleType(Timestamp.class));

	public final static DtoField<UserLight> importUser = field("importUser", simpleType(UserLight.class));

	public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

	public final static DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	public final static DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Private so the class stays a holder of constants.
	 */
	@SuppressWarnings("unchecked")
	private GateRetailOnboardImportLight_() {
	}

}
