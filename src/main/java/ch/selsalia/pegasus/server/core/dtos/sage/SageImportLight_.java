/*
 * Static metamodel mirroring SageImportLight and its ancestors. The clientOId, id and
 * eligibleLocations constants repeat SageImportReference_, and the light fields follow. Only the
 * name string links a constant to its property, so renaming a DTO field means changing the
 * matching string here and in SageImportComplete_.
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

public final class SageImportLight_ extends DtoModelFactory {

	private SageImportLight_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * The element type is described separately and wrapped by collectionType together with the raw
	 * List class.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

	/**
	 * Typed as a plain Timestamp. The XML adapter on the DTO field has no effect on this
	 * descriptor.
	 */
	public static final DtoField<Timestamp> importDate = field("importDate", simpleType(Timestamp.class));

	public static final DtoField<UserLight> importUser = field("importUser", simpleType(UserLight.class));

	public static final DtoField<PegasusFileComplete> importedFile = field("importedFile", simpleType(PegasusFileComplete.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

}
