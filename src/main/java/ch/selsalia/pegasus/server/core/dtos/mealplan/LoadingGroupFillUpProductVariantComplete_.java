/*
 * Holds typed descriptors for the fill-up product variant DTO, covering the inherited ids plus the
 * product and its validity period, built once at class load; the private constructor allows no
 * instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Base type declaration for {@link LoadingGroupFillUpProductVariantComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupFillUpProductVariantComplete
 */
public final class LoadingGroupFillUpProductVariantComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Both the product and the validity period are simple-type descriptors, since each is a single
	 * object rather than a collection.
	 */
	public static final DtoField<ProductComplete> fillUpProduct =
			field("fillUpProduct", simpleType(ProductComplete.class));
	public static final DtoField<PeriodComplete> validityDate =
			field("validityDate", simpleType(PeriodComplete.class));

	private LoadingGroupFillUpProductVariantComplete_() {
	}

}
