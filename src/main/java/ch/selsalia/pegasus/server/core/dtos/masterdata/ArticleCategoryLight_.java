/*
 * Metamodel for ArticleCategoryLight. Each static constant names one property and gives its type
 * through the DtoModelFactory helpers, so callers can address properties by typed constant rather
 * than by string. It covers the fields ArticleCategoryLight declares plus those it inherits;
 * unlike ArticleCategoryComplete_, it has no subCategories entry.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ArticleCategoryLight_ extends DtoModelFactory {
	/**
	 * clientOId, id and the deletion properties are inherited, since neither ArticleCategoryLight
	 * nor ArticleCategoryReference declares them.
	 */
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public final static DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public final static DtoField<String> name = field("name", simpleType(String.class));
	/**
	 * parent is typed as ArticleCategoryComplete to match the field, so the light DTO points at a
	 * complete one. parentCategoryId beside it is the flattened id used in XML.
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
	 * The waste entries come in value and use-flag pairs, each value a Double and each flag a
	 * Boolean, matching the field types.
	 */
	public final static DtoField<Double> defaultCookingWaste = field("defaultCookingWaste", simpleType(Double.class));
	public final static DtoField<Boolean> useWaste = field("useWaste", simpleType(Boolean.class));
	public final static DtoField<Double> defaultPurchaseWaste = field("defaultPurchaseWaste", simpleType(Double.class));
	public final static DtoField<Boolean> usePurchaseWaste = field("usePurchaseWaste", simpleType(Boolean.class));
	public final static DtoField<Double> defaultTenderCookingWaste = field("defaultTenderCookingWaste", simpleType(Double.class));
	public final static DtoField<Boolean> useTenderWaste = field("useTenderWaste", simpleType(Boolean.class));
	public final static DtoField<Double> defaultTenderPurchaseWaste = field("defaultTenderPurchaseWaste", simpleType(Double.class));
	public final static DtoField<Boolean> useTenderPurchaseWaste = field("useTenderPurchaseWaste", simpleType(Boolean.class));
	public final static DtoField<Boolean> allergenSheetRelevant = field("allergenSheetRelevant", simpleType(Boolean.class));
	public final static DtoField<Boolean> shelfLifeMandatory = field("shelfLifeMandatory", simpleType(Boolean.class));
	public final static DtoField<Boolean> useShelfLife = field("useShelfLife", simpleType(Boolean.class));
	/**
	 * shelfLife is described with simpleType even though DateDurationComplete is itself a
	 * composite DTO.
	 */
	public final static DtoField<DateDurationComplete> shelfLife = field("shelfLife", simpleType(DateDurationComplete.class));

	/**
	 * The constructor is private, so only the static constants are used.
	 */
	private ArticleCategoryLight_() {
	}
}
