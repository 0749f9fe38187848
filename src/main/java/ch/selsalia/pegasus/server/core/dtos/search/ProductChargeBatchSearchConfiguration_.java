/*
 * Declares static typed descriptors for ProductChargeBatchSearchConfiguration, one per property
 * name: number, name, store, product, chargeFilter and period. It also declares locations, a List
 * of LocationComplete built with collectionType. Each descriptor's type follows the declared field
 * type, and the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductChargeBatchSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));
	public static final DtoField<ProductReference> product = field("product", simpleType(ProductReference.class));
	/**
	 * The descriptor's class is the batch configuration's own nested PRODUCT_BATCH_FILTER_COLUMN,
	 * not the charge search's enum of the same shape.
	 */
	public static final DtoField<ProductChargeBatchSearchConfiguration.PRODUCT_BATCH_FILTER_COLUMN> chargeFilter = field("chargeFilter", simpleType(ProductChargeBatchSearchConfiguration.PRODUCT_BATCH_FILTER_COLUMN.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	private ProductChargeBatchSearchConfiguration_() {
	}

}
