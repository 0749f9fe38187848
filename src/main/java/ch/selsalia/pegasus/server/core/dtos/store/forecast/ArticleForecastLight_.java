package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DTO model factory for {@link ArticleForecastLight}
 */
public final class ArticleForecastLight_ extends DtoModelFactory {

	/**
	 * Model field for {@link ArticleForecastLight#clientOId}
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	/**
	 * Model field for {@link ArticleForecastLight#id}
	 */
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Model field for {@link ArticleForecastLight#article}
	 */
	public final static DtoField<BasicArticleComplete> article = field("article",
			simpleType(BasicArticleComplete.class));

	/**
	 * Model field for {@link ArticleForecastLight#startStock}
	 */
	public final static DtoField<StoreQuantityComplete> startStock = field("startStock",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Model field for {@link ArticleForecastLight#endStock}
	 */
	public final static DtoField<StoreQuantityComplete> endStock = field("endStock",
			simpleType(StoreQuantityComplete.class));

	/**
	 * Not instantiable. The names must match ArticleForecastLight's fields, including clientOId
	 * and id inherited from ADTO.
	 */
	private ArticleForecastLight_() {
	}

}
