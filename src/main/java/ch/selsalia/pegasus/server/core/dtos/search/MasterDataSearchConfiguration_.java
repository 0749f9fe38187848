/*
 * Field descriptors for MasterDataSearchConfiguration, naming each property with its value type
 * via DtoModelFactory; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MasterDataSearchConfiguration_ extends DtoModelFactory {

	private MasterDataSearchConfiguration_() {
	}

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * simpleType receives the raw Class.class because a class literal cannot carry a wildcard, and
	 * the declared DtoField type restores Class<? extends AMasterDataComplete>.
	 */
	public static final DtoField<Class<? extends AMasterDataComplete>> masterDataType = field("masterDataType",
			simpleType(Class.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

}
