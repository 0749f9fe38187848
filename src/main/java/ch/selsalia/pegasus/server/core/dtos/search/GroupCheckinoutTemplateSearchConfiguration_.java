/*
 * Static metamodel for GroupCheckinoutTemplateSearchConfiguration, with a typed DtoField for
 * costCenter and for name that match its fields, plus the shared locations list.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class GroupCheckinoutTemplateSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> locations = field(
			"locations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * costCenter is typed with CostCenterComplete, the same class that the configuration field
	 * holds.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete> costCenter = field("costCenter",
			simpleType(ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete.class));

	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	/**
	 * Private constructor; only the static constants are used.
	 */
	private GroupCheckinoutTemplateSearchConfiguration_() {
	}

}
