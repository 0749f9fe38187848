/*
 * Lists the typed properties of StockForecastComplete: identity, the start and end timestamps
 * inherited from StockForecastLight, and the article forecasts.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class

StockForecastComplete_
		extends
		DtoModelFactory {

private StockForecastComplete_() {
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
		field("end", simpleType(java.sql.Timestamp.class));
/**
 * Built with collectionType over List and the element type, unlike the single-valued fields above,
 * so the metamodel records both the container and ArticleForecastComplete as its element.
 */
public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.store.forecast.ArticleForecastComplete>>
		articleForecasts =
		field(
				"articleForecasts", collectionType(
						java.util.List.class, simpleType(
								ch.selsalia.pegasus
										.server.core.dtos.store.forecast.ArticleForecastComplete.class)));}
