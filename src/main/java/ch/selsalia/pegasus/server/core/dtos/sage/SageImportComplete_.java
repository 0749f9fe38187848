/*
 * Static metamodel for SageImportComplete. Each constant pairs a property name string with a type
 * descriptor built by the inherited field, simpleType and collectionType helpers, so other code
 * can name DTO properties with a type instead of a bare string. The constants repeat those of
 * SageImportReference_ and SageImportLight_ and then add data.
 */
package ch.selsalia.pegasus.server.core.dtos.sage;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SageImportComplete_ extends DtoModelFactory {

	/**
	 * Private, so the class is never instantiated and only its static constants are used.
	 */
	private SageImportComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Generic types are erased at runtime, so the List class and its element descriptor are passed
	 * separately to collectionType.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	public static final DtoField<Timestamp> importDate = field("importDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> importUser = field("importUser", simpleType(UserLight.class));

	public static final DtoField<PegasusFileComplete> importedFile = field("importedFile", simpleType(PegasusFileComplete.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * data is the only constant missing from SageImportLight_, matching the one field
	 * SageImportComplete adds.
	 */
	public static final DtoField<List<SageImportDataComplete>> data = field("data", collectionType(List.class, simpleType(SageImportDataComplete.class)));

}
