/*
 * Static metamodel for TaxRateValueComplete in which each constant pairs a field name with its
 * type. This gives typed handles on the DTO's fields by name; the private constructor keeps the
 * class a pure constant holder.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata.util;

import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class TaxRateValueComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are listed even though TaxRateValueComplete does not declare them itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<TaxRateComplete> rate = field("rate", simpleType(TaxRateComplete.class));

	public static final DtoField<Double> value = field("value", simpleType(Double.class));

	private TaxRateValueComplete_() {
    // no instances
	}
}
