/*
 * Typed metamodel constants for the customer search configuration: each DtoField pairs a property
 * name string with its type descriptor. The strings number, name, code and country equal the field
 * names in CustomerSearchConfiguration, so renaming one of those fields means changing the
 * matching string here.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CustomerSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<String> code = field("code", simpleType(String.class));

	public static final DtoField<CountryComplete> country = field("country", simpleType(CountryComplete.class));

	/**
	 * Private, so this holder of static constants is never instantiated.
	 */
	private CustomerSearchConfiguration_() {
		// should not be initialized
	}

}
