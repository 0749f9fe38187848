/*
 * Holds typed field descriptors for CCP0102SpotCheckSearchConfiguration, built once through
 * DtoModelFactory when the class loads, in a final class that cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CCP0102SpotCheckSearchConfiguration_ extends DtoModelFactory {

	private CCP0102SpotCheckSearchConfiguration_() {}

	/**
	 * The configuration class itself has no locations field; the name, period and valid strings
	 * match the fields it declares.
	 */
	public static final DtoField<List<LocationComplete>>	locations	= field("locations",
																					collectionType(List.class,
																									simpleType(LocationComplete.class)));
	public static final DtoField<String>					name		= field("name", simpleType(String.class));
	public static final DtoField<PeriodComplete>			period		= field("period", simpleType(PeriodComplete.class));
	public static final DtoField<Boolean>					valid		= field("valid", simpleType(Boolean.class));

}
