/*
 * Metamodel constants for SageImportSearchConfiguration, with one typed DtoField per property,
 * built by the DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SageImportSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations =
		field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	/**
	 * The string given to field spells the property name and the type argument gives its Java
	 * type, mirroring the fields of SageImportSearchConfiguration.
	 */
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));

	/**
	 * Not instantiable; only the static fields are used.
	 */
	private SageImportSearchConfiguration_() {
	}
}
