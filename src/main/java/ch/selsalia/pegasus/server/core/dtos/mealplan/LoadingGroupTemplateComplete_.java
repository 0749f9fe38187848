/*
 * Lists typed descriptors for every property of the loading group template DTO, inherited ones
 * included, built once at class load through the inherited factories; the private constructor
 * allows no instances. The set matches the plain loading group metamodel except for the
 * schedule-typed containingService and the extra containingServiceId.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Base type declaration for {@link LoadingGroupTemplateComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete
 */
public final class LoadingGroupTemplateComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	/**
	 * The template uses id as its XML cache key and falls back to clientOId when id is null.
	 */
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<GalleyEquipmentInsertTypeComplete> insertType =
			field("insertType", simpleType(GalleyEquipmentInsertTypeComplete.class));
	public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));
	public static final DtoField<ColorComplete> labelColor = field("labelColor", simpleType(ColorComplete.class));
	/**
	 * fillUpProduct holds one product, while fillUpProducts lists variants that each pair a
	 * product with a validity period.
	 */
	public static final DtoField<ProductComplete> fillUpProduct =
			field("fillUpProduct", simpleType(ProductComplete.class));
	public static final DtoField<List<LoadingGroupFillUpProductVariantComplete>> fillUpProducts =
			field("fillUpProducts", collectionType(List.class, simpleType(LoadingGroupFillUpProductVariantComplete.class)));
	/**
	 * Delivery flags are boxed Boolean descriptors, so a null value is possible besides true and
	 * false.
	 */
	public static final DtoField<Boolean> deliverForRegularPax =
			field("deliverForRegularPax", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverForSpmlPax = field("deliverForSpmlPax", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverForAlaCartePax =
			field("deliverForAlaCartePax", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverSpml = field("deliverSpml", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverAlaCarte = field("deliverAlaCarte", simpleType(Boolean.class));
	public static final DtoField<Boolean> useMealTypeSPMLStowage =
			field("useMealTypeSPMLStowage", simpleType(Boolean.class));
	public static final DtoField<Boolean> useSPMLStowageAsFillUp =
			field("useSPMLStowageAsFillUp", simpleType(Boolean.class));
	public static final DtoField<Boolean> fixStowedChoice = field("fixStowedChoice", simpleType(Boolean.class));
	public static final DtoField<Boolean> keepSPMLSpaceFree = field("keepSPMLSpaceFree", simpleType(Boolean.class));
	public static final DtoField<Boolean> groupSPML = field("groupSPML", simpleType(Boolean.class));
	public static final DtoField<Boolean> mergeLegsOnLabel = field("mergeLegsOnLabel", simpleType(Boolean.class));
	public static final DtoField<String> checkerGroupId = field("checkerGroupId", simpleType(String.class));
	/**
	 * minPax and maxPax are independent Integer descriptors; no relation between them is enforced
	 * here.
	 */
	public static final DtoField<Integer> minPax = field("minPax", simpleType(Integer.class));
	public static final DtoField<Integer> maxPax = field("maxPax", simpleType(Integer.class));
	/**
	 * Typed to the schedule, which is the setter's parameter type, while the class getter returns
	 * the schedule's current variant instead.
	 */
	public static final DtoField<CateringServiceScheduleComplete> containingService =
			field("containingService", simpleType(CateringServiceScheduleComplete.class));
	/**
	 * Describes the id copied from the schedule before marshalling, even though the field itself
	 * carries IgnoreField in the DTO class.
	 */
	public static final DtoField<Long> containingServiceId =
			field("containingServiceId", simpleType(Long.class));

	private LoadingGroupTemplateComplete_() {
	}

}
