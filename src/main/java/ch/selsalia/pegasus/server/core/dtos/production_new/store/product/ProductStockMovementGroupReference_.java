/*
 * Static metamodel for ProductStockMovementGroupReference. It holds typed constants only for
 * clientOId, id and eligibleLocations, the same three entries that open the Light and Complete
 * metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductStockMovementGroupReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Private, so the class is never instantiated.
	 */
	private ProductStockMovementGroupReference_() {
	}

}
