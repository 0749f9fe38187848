package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * DTO model factory for {@link ArticleForecastComplete}
 */
public final class ArticleForecastComplete_ extends DtoModelFactory {

	/**
	 * Model field for {@link ArticleForecastComplete#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link ArticleForecastComplete#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link ArticleForecastComplete#article}
	 */
	public final static DtoField<BasicArticleComplete> article = field("article",
			simpleType(BasicArticleComplete.class));

	/**
	 * Model field for {@link ArticleForecastComplete#startStock}
	 */
	public final static DtoField<StoreQuantityComplete> startStock = field("startStock",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Model field for {@link ArticleForecastComplete#endStock}
	 */
	public final static DtoField<StoreQuantityComplete> endStock = field("endStock",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Model field for {@link ArticleForecastComplete#customerForecasts}
	 */
	public final static DtoField<List<CustomerForecastComplete>> customerForecasts = field("customerForecasts",
			collectionType(List.class, simpleType(CustomerForecastComplete.class)));

	/**
	 * Not instantiable. It lists the fields inherited from ArticleForecastLight plus
	 * customerForecasts, and the names must match them.
	 */
	private ArticleForecastComplete_() {
	}

}
