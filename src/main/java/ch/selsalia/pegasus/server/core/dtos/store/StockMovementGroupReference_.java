/*
 * Static typed descriptors for the three properties StockMovementGroupReference exposes, the same
 * set as StockCheckoutGroupReference_, each created once via the inherited field and type helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StockMovementGroupReference_ extends DtoModelFactory {

	/**
	 * Private so no instance is ever created.
	 */
	private StockMovementGroupReference_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations =
		field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

}
