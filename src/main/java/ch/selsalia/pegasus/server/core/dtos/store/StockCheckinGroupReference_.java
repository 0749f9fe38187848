/*
 * Field descriptors for StockCheckinGroupReference: clientOId, id and eligibleLocations, all
 * inherited, since the reference class declares no fields itself.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StockCheckinGroupReference_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId",
			simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id",
			simpleType(java.lang.Long.class));

	/**
	 * Described as a List of LocationComplete elements.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * Private constructor; only the static constants are used.
	 */
	private StockCheckinGroupReference_() {
	}

}
