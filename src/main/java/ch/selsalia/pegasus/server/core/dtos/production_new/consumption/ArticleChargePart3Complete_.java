/*
 * Declares the typed property descriptors of ArticleChargePart3Complete as static constants, so a
 * property can be referred to with its Java type attached instead of a free string. The entries
 * are the same as in ArticleChargePart2Complete_.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleChargePart3Complete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Each name must equal the DTO field name, and nothing checks this at compile time.
	 */
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
	public static final DtoField<StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));
	public static final DtoField<Boolean> booked = field("booked", simpleType(Boolean.class));

	/**
	 * The class cannot be instantiated.
	 */
	private ArticleChargePart3Complete_() {

	}

}
