/*
 * Metamodel for SpendCubeSearchConfiguration with a single typed property, locations, a List of
 * LocationComplete built by collectionType; the private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SpendCubeSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations =
		field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	private SpendCubeSearchConfiguration_() {
	}
}
