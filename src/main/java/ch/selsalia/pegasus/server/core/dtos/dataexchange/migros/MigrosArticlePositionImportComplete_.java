/*
 * Typed metamodel constants for MigrosArticlePositionImportComplete, one per field after the ADTO
 * identity pair. They follow the DTO's field order, and each name must equal its field name. All
 * entries are simple types, since a position holds no collections.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosArticlePositionImportComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Typed as ProductComplete like the DTO field; the metamodel does not record its PROXYNODE
	 * mode.
	 */
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

	public static final DtoField<UnitComplete> priceUnit = field("priceUnit", simpleType(UnitComplete.class));

	public static final DtoField<UnitComplete> logisticsUnit = field("logisticsUnit", simpleType(UnitComplete.class));

	public static final DtoField<UnitComplete> tradeUnit = field("tradeUnit", simpleType(UnitComplete.class));

	/**
	 * The two factor constants are Long, matching the boxed fields; they do not record that the
	 * DTO writes them as XML attributes.
	 */
	public static final DtoField<Long> tradeUnitFactor = field("tradeUnitFactor", simpleType(Long.class));

	public static final DtoField<UnitComplete> customerUnit = field("customerUnit", simpleType(UnitComplete.class));

	public static final DtoField<Long> customerUnitFactor = field("customerUnitFactor", simpleType(Long.class));

	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

	/**
	 * The private constructor means only the static constants are used.
	 */
	private MigrosArticlePositionImportComplete_() {
	}
}
