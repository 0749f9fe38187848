/*
 * Static metamodel for ProductionTransactionSearchConfiguration, one typed DtoField per field,
 * each built from the field's name and a type descriptor by the inherited helpers. The private
 * constructor leaves the static constants as the only way to use it.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductionTransactionSearchConfiguration_ extends DtoModelFactory {

	private ProductionTransactionSearchConfiguration_() {
		// nothing to do here
	}

	/**
	 * locations is the only collection entry; its List descriptor wraps the LocationComplete
	 * element type.
	 */
	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations",
			collectionType(java.util.List.class, simpleType(LocationComplete.class)));

	public static final DtoField<InventoryReference> inventory = field("inventory",
			simpleType(InventoryReference.class));

	/**
	 * Typed java.lang.Boolean to match searchProducts, so null remains a possible value.
	 */
	public static final DtoField<java.lang.Boolean> searchProducts = field("searchProducts",
			simpleType(java.lang.Boolean.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<ProductReference> product = field("product",
			simpleType(ProductReference.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference> recipe = field("recipe",
			simpleType(ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference.class));

	/**
	 * store closes the list; its name and StoreReference type repeat the store field of the
	 * configuration.
	 */
	public static final DtoField<StoreReference> store = field("store", simpleType(StoreReference.class));

}
