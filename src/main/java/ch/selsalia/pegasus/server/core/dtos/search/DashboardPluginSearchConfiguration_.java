/*
 * Typed metamodel constants for the dashboard plugin search: each DtoField pairs a property name
 * string with its type descriptor. name, number and pluginType equal the field names in
 * DashboardPluginSearchConfiguration, so a rename there needs the same change here.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class DashboardPluginSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<DashboardPluginTypeE> pluginType = field("pluginType", simpleType(DashboardPluginTypeE.class));

	/**
	 * Private, so this holder of static constants is never instantiated.
	 */
	private DashboardPluginSearchConfiguration_() {
		// should not be initialized
	}

}
