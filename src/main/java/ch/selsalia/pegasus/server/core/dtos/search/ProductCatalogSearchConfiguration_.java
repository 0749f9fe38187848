/*
 * Lists static typed descriptors for the product catalog search, one per field of
 * ProductCatalogSearchConfiguration, each built with field and simpleType from the same property
 * name. It also declares locations, built with collectionType over List and LocationComplete,
 * which that class does not declare. Enum-typed filters such as type and state use simpleType with
 * their enum class. The private constructor keeps the class uninstantiable.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductCatalogSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * Each descriptor's type matches the declared field type, for example CustomerReference here.
	 */
	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	public static final DtoField<ProductCatalogTypeE> type = field("type", simpleType(ProductCatalogTypeE.class));
	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	private ProductCatalogSearchConfiguration_() {
	}

}
