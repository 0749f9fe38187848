/*
 * Metamodel for ArticleCategoryComplete. Every property of the category, inherited ones included,
 * is a static typed constant built with the DtoModelFactory helpers. The constants match
 * ArticleCategoryLight_ one for one, plus subCategories, which is the only collection-typed entry.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArticleCategoryComplete_ extends DtoModelFactory {
	/**
	 * clientOId, id and the deletion properties are declared neither in ArticleCategoryLight nor
	 * in ArticleCategoryReference, so they come from AMasterDataComplete or its ancestors.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public final static DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public final static DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * parent is the transient object reference and parentCategoryId the flattened id that actually
	 * travels in XML; the metamodel lists both.
	 */
	public final static DtoField<ArticleCategoryComplete> parent = field("parent", simpleType(ArticleCategoryComplete.class));
	public final static DtoField<Long> parentCategoryId = field("parentCategoryId", simpleType(Long.class));
	public final static DtoField<Boolean> display = field("display", simpleType(Boolean.class));
	public final static DtoField<String> code = field("code", simpleType(String.class));
	public final static DtoField<Boolean> foodCategory = field("foodCategory", simpleType(Boolean.class));
	public final static DtoField<String> customsNumber = field("customsNumber", simpleType(String.class));
	public final static DtoField<String> customsTariff = field("customsTariff", simpleType(String.class));
	public final static DtoField<String> customsAdditionalEntry = field("customsAdditionalEntry", simpleType(String.class));
	public final static DtoField<Boolean> useCustomsData = field("useCustomsData", simpleType(Boolean.class));
	/**
	 * The waste entries come in value and use-flag pairs. In the light DTO the values start at 0
	 * and the flags at false.
	 */
	public final static DtoField<Double> defaultCookingWaste = field("defaultCookingWaste", simpleType(Double.class));
	public final static DtoField<Boolean> useWaste = field("useWaste", simpleType(Boolean.class));
	public final static DtoField<Double> defaultPurchaseWaste = field("defaultPurchaseWaste", simpleType(Double.class));
	public final static DtoField<Boolean> usePurchaseWaste = field("usePurchaseWaste", simpleType(Boolean.class));
	public final static DtoField<Double> defaultTenderCookingWaste = field("defaultTenderCookingWaste", simpleType(Double.class));
	public final static DtoField<Boolean> useTenderWaste = field("useTenderWaste", simpleType(Boolean.class));
	public final static DtoField<Double> defaultTenderPurchaseWaste = field("defaultTenderPurchaseWaste", simpleType(Double.class));
	public final static DtoField<Boolean> useTenderPurchaseWaste = field("useTenderPurchaseWaste", simpleType(Boolean.class));
	/**
	 * allergenSheetRelevant, shelfLifeMandatory and useShelfLife all default to false in the
	 * fields these constants describe.
	 */
	public final static DtoField<Boolean> allergenSheetRelevant = field("allergenSheetRelevant", simpleType(Boolean.class));
	public final static DtoField<Boolean> shelfLifeMandatory = field("shelfLifeMandatory", simpleType(Boolean.class));
	public final static DtoField<Boolean> useShelfLife = field("useShelfLife", simpleType(Boolean.class));
	public final static DtoField<DateDurationComplete> shelfLife = field("shelfLife", simpleType(DateDurationComplete.class));
	/**
	 * Nests the ArticleCategoryComplete descriptor inside a List descriptor, mirroring the
	 * recursive subCategories field.
	 */
	public final static DtoField<List<ArticleCategoryComplete>> subCategories = field("subCategories",
			collectionType(List.class, simpleType(ArticleCategoryComplete.class)));

	/**
	 * The constructor is private, so the class is never instantiated and serves through its
	 * constants.
	 */
	private ArticleCategoryComplete_() {
	}
}
