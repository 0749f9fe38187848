/*
 * Supplies static, typed descriptors for the properties of ArticleChargePart2Complete, built once
 * when the class loads. Code can then address a property through a constant whose type parameter
 * matches the DTO field.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleChargePart2Complete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
	public static final DtoField<StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));
	/**
	 * booked is included here but has no counterpart in ArticleChargePartComplete_.
	 */
	public static final DtoField<Boolean> booked = field("booked", simpleType(Boolean.class));

	/**
	 * The constructor is private, so only the constants are used.
	 */
	private ArticleChargePart2Complete_() {

	}

}
