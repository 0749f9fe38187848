/*
 * Lists the fields of UpdateConfigurationComplete as typed constants, each keyed by a name string
 * that has to match the field's spelling.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class UpdateConfigurationComplete_ extends DtoModelFactory {

	private UpdateConfigurationComplete_() {
	}

	/**
	 * clientOId and id are not declared in UpdateConfigurationComplete itself, but they are listed
	 * here with its own two fields.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<Integer> columnCount = field("columnCount", simpleType(Integer.class));

}
