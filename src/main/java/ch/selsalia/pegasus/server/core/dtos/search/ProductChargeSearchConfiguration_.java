/*
 * Declares static typed descriptors for ProductChargeSearchConfiguration: number, product,
 * chargeFilter and period, each built with field and simpleType from the property name and
 * declared type. It also declares locations, built with collectionType over List and
 * LocationComplete. The private constructor keeps the class a holder of constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductChargeSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<ProductReference> product = field("product", simpleType(ProductReference.class));
	/**
	 * Typed with this configuration's own PRODUCT_CHARGE_FILTER_COLUMN enum, not the batch
	 * search's enum.
	 */
	public static final DtoField<ProductChargeSearchConfiguration.PRODUCT_CHARGE_FILTER_COLUMN> chargeFilter = field("chargeFilter",
			simpleType(ProductChargeSearchConfiguration.PRODUCT_CHARGE_FILTER_COLUMN.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	private ProductChargeSearchConfiguration_() {
	}

}
