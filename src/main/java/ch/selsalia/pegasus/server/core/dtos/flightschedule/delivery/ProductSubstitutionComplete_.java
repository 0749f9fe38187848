/*
 * Declares static query descriptors for ProductSubstitutionComplete, each built once through
 * DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

/**
 * Factory to describe the metamodel of ProductSubstitutionComplete. This is used by querying.
 *
 */
public final class ProductSubstitutionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Both dates are described with java.sql.Date, the same type as the DTO's fields.
	 */
	public static final DtoField<Date> endDate = field("endDate", simpleType(Date.class));
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	public static final DtoField<Date> startDate = field("startDate", simpleType(Date.class));

	private ProductSubstitutionComplete_() {
	}

}
