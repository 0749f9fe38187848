/*
 * Static metamodel for ALoadingGroupComplete, with one public DtoField constant per property. Each
 * constant is made by the inherited field factory from a name string and a type descriptor. The
 * name strings are spelled exactly as the DTO's field names.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * DTO Model class for {@link ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete}.
 *
 */
public final class ALoadingGroupComplete_ extends ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory {

	/**
	 * The constructor is private, so the class is never instantiated and only its constants are
	 * used.
	 */
	private ALoadingGroupComplete_() {
	}

	/**
	 * ALoadingGroupComplete does not declare clientOId or id itself. They are listed beside its
	 * own fields, and the same pair opens every metamodel in this package.
	 */
	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	/**
	 * String, Boolean and Integer properties all use simpleType with the boxed wrapper class,
	 * which matches the boxed field types in the DTO.
	 */
	public static final DtoField<java.lang.String> name = field("name", simpleType(java.lang.String.class));

	/**
	 * Related DTOs such as insertType are also described by simpleType of their class, just like
	 * plain values. Nothing here reflects their PROXYNODE annotation.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete> insertType =
			field("insertType", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete> mealType =
			field("mealType", simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete> labelColor =
			field("labelColor", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.product.ProductComplete> fillUpProduct =
			field("fillUpProduct", simpleType(ch.selsalia.pegasus.server.core.dtos.product.ProductComplete.class));

	/**
	 * fillUpProducts is the only collection in this class. It uses collectionType with List as the
	 * container and the variant DTO as the element type. The single fillUpProduct above it is a
	 * separate property.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupFillUpProductVariantComplete>> fillUpProducts =

			field("fillUpProducts", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupFillUpProductVariantComplete.class)));

	/**
	 * Boolean descriptors carry only the type, not the TRUE or FALSE defaults set in the DTO.
	 */
	public static final DtoField<java.lang.Boolean> deliverForRegularPax =
			field("deliverForRegularPax", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> deliverForSpmlPax = field("deliverForSpmlPax", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> deliverForAlaCartePax =
			field("deliverForAlaCartePax", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> deliverSpml = field("deliverSpml", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> deliverAlaCarte = field("deliverAlaCarte", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> useMealTypeSPMLStowage =
			field("useMealTypeSPMLStowage", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> useSPMLStowageAsFillUp =
			field("useSPMLStowageAsFillUp", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> fixStowedChoice = field("fixStowedChoice", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> keepSPMLSpaceFree = field("keepSPMLSpaceFree", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> groupSPML = field("groupSPML", simpleType(java.lang.Boolean.class));

	public static final DtoField<java.lang.Boolean> mergeLegsOnLabel = field("mergeLegsOnLabel", simpleType(java.lang.Boolean.class));

	/**
	 * checkerGroupId is the only String property besides name.
	 */
	public static final DtoField<java.lang.String> checkerGroupId = field("checkerGroupId", simpleType(java.lang.String.class));

	/**
	 * minPax and maxPax are typed Integer to match the nullable fields in the DTO.
	 */
	public static final DtoField<java.lang.Integer> minPax = field("minPax", simpleType(java.lang.Integer.class));

	public static final DtoField<java.lang.Integer> maxPax = field("maxPax", simpleType(java.lang.Integer.class));

}
