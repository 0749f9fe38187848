/*
 * Typed property descriptors for StockCheckoutGroupReference, created once as static constants
 * through the inherited field, simpleType and collectionType helpers so properties can be named
 * without raw strings.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StockCheckoutGroupReference_ extends DtoModelFactory {

	/**
	 * Never instantiated; only the constants are used.
	 */
	private StockCheckoutGroupReference_() {
		super();
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations =
		field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));

}
