/*
 * Static metamodel for ProductPriceFactorComplete. It lists clientOId, id, factor, print, number,
 * salesPriceFactor and fixPrice. The factor entry keeps the DTO's own name rather than the
 * entity's name value, and the string names have to match the DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductPriceFactorComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId =
			field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Double> factor =
			field("factor", simpleType(Double.class));
	public static final DtoField<Boolean> print =
			field("print", simpleType(Boolean.class));
	public static final DtoField<Integer> number =
			field("number", simpleType(Integer.class));
	public static final DtoField<SalesPriceFactorComplete> salesPriceFactor =
			field("salesPriceFactor", simpleType(SalesPriceFactorComplete.class));
	public static final DtoField<Boolean> fixPrice =
			field("fixPrice", simpleType(Boolean.class));

	private ProductPriceFactorComplete_() {
	}
}
