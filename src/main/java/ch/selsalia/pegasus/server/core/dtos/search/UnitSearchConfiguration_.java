/*
 * Static metamodel for unit search configuration properties. Each constant ties a property name
 * literal to its type descriptor, so that string must stay in step with the matching property
 * name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class UnitSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field("locations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	public static final DtoField<java.lang.String> unitname = field("unitname", simpleType(java.lang.String.class));

	public static final DtoField<java.lang.String> shortname = field("shortname", simpleType(java.lang.String.class));

	private UnitSearchConfiguration_() {
	}

}
