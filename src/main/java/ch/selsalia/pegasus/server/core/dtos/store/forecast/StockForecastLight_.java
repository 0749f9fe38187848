/*
 * Gives metamodel constants for StockForecastLight: clientOId and id, plus start and end as
 * java.sql.Timestamp. StockForecastComplete_ repeats these four and adds articleForecasts.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class

StockForecastLight_
		extends
		DtoModelFactory {

private StockForecastLight_() {
}

public static final DtoField<Long>
		clientOId = field("clientOId", simpleType(Long.class));
public static final DtoField<Long>
		id =
		field("id", simpleType(Long.class));
public static final DtoField<java.sql.Timestamp>
		start =
		field("start", simpleType(java.sql.Timestamp.class));
public static final DtoField<java.sql.Timestamp>
		end =
		field("end", simpleType(java.sql.Timestamp.class));}
