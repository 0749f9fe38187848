/*
 * Typed descriptors for the product count transaction search filter, one per field, each built
 * once through the inherited field, simpleType and collectionType factories. Each name string must
 * stay equal to the matching field name, so a rename has to change both.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductCountTransactionSearchConfiguration_ extends DtoModelFactory  {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<InventoryReference> inventory = field("inventory", simpleType(InventoryReference.class));

	/**
	 * The private constructor keeps this a static holder that cannot be instantiated from outside.
	 */
	private ProductCountTransactionSearchConfiguration_() {
	}

}
