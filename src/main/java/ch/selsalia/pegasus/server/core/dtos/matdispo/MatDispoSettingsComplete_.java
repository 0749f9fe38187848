/*
 * Static metamodel of MatDispoSettingsComplete with typed DtoField constants for the display flag
 * and the two lists, plus clientOId and id. The private constructor prevents instances, so only
 * the constants are used.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class MatDispoSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> showMatDispoSupplierAndStoreSelection = field(
			"showMatDispoSupplierAndStoreSelection", simpleType(Boolean.class));

	/**
	 * The list properties are built with collectionType, with List as the container and the
	 * element type wrapped in simpleType. The declared field type therefore keeps its element
	 * type, here List<StoreLight> and, below, List<SupplierLight>.
	 */
	public static final DtoField<List<StoreLight>> matDispoStores = field("matDispoStores",
			collectionType(List.class, simpleType(StoreLight.class)));

	public static final DtoField<List<SupplierLight>> matDispoSuppliers = field("matDispoSuppliers",
			collectionType(List.class, simpleType(SupplierLight.class)));

	private MatDispoSettingsComplete_() {
    // no instances
	}
}
