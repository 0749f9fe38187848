/*
 * Typed metamodel constants for the dashboard search: each DtoField joins a property name string
 * with its type descriptor. name, number and pluginType equal the field names declared in
 * DashboardSearchConfiguration, so renaming those fields requires changing these strings.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class DashboardSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<DashboardPluginTypeE> pluginType =
			field("pluginType", simpleType(DashboardPluginTypeE.class));

	/**
	 * Private, so this class of static constants cannot be instantiated.
	 */
	private DashboardSearchConfiguration_() {
		// should not be initialized
	}

}
