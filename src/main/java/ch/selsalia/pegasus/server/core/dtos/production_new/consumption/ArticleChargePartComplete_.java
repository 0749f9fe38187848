/*
 * Gives typed, named constants for each property of ArticleChargePartComplete, created once during
 * class initialisation by the inherited factory helpers. It lacks the booked entry found in the
 * Part2 and Part3 metamodels.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticleChargePartComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id come before the fields the DTO declares itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	public static final DtoField<ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));
	public static final DtoField<StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));

	/**
	 * The constructor is private, so no instance can be made.
	 */
	private ArticleChargePartComplete_() {

	}

}
