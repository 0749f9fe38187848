/*
 * Holds a typed descriptor for each property of the price-calculation entry DTO, each built once
 * when the class is initialised through the inherited field and simpleType methods. The names and
 * order follow the field declarations of the entry class, preceded by clientOId and id. There are
 * no deletion descriptors here, which matches the entry extending ADTO rather than a deletable
 * base.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ArticlePriceCalculationEntryComplete_ extends DtoModelFactory {

	/**
	 * Private constructor, because the class is only a container of static constants.
	 */
	private ArticlePriceCalculationEntryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * Every descriptor here uses simpleType, including those for nested DTOs such as the article,
	 * the prices and the units, because the entry has no collection properties.
	 */
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

	public static final DtoField<PriceComplete> oldPrice = field("oldPrice", simpleType(PriceComplete.class));

	public static final DtoField<PriceComplete> newPrice = field("newPrice", simpleType(PriceComplete.class));

	public static final DtoField<PriceComplete> minPrice = field("minPrice", simpleType(PriceComplete.class));

	public static final DtoField<PriceComplete> maxPrice = field("maxPrice", simpleType(PriceComplete.class));

	public static final DtoField<PriceComplete> averagePrice = field("averagePrice", simpleType(PriceComplete.class));

	public static final DtoField<PriceComplete> weightedAveragePrice = field("weightedAveragePrice", simpleType(
			PriceComplete.class));

	public static final DtoField<PriceComplete> totalCosts = field("totalCosts", simpleType(PriceComplete.class));

	public static final DtoField<QuantityComplete> totalQuantity = field("totalQuantity", simpleType(QuantityComplete.class));

	public static final DtoField<PriceComplete> calcPrice = field("calcPrice", simpleType(PriceComplete.class));

	public static final DtoField<Integer> numberOfAcceptations = field("numberOfAcceptations", simpleType(Integer.class));

	public static final DtoField<UnitComplete> oldPriceUnit = field("oldPriceUnit", simpleType(UnitComplete.class));

	public static final DtoField<UnitComplete> newPriceUnit = field("newPriceUnit", simpleType(UnitComplete.class));

	public static final DtoField<UnitComplete> calcPriceUnit = field("calcPriceUnit", simpleType(UnitComplete.class));

	public static final DtoField<UnitComplete> minPriceUnit = field("minPriceUnit", simpleType(UnitComplete.class));

	public static final DtoField<UnitComplete> maxPriceUnit = field("maxPriceUnit", simpleType(UnitComplete.class));

	public static final DtoField<UnitComplete> averagePriceUnit = field("averagePriceUnit", simpleType(UnitComplete.class));

	/**
	 * The names must stay identical to the field names in ArticlePriceCalculationEntryComplete for
	 * each descriptor to refer to the right property.
	 */
	public static final DtoField<UnitComplete> weightedAveragePriceUnit = field("weightedAveragePriceUnit", simpleType(
			UnitComplete.class));

}
