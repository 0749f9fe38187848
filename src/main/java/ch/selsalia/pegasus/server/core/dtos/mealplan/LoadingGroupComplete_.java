/*
 * Lists typed descriptors for every property of the loading group DTO, inherited ones included,
 * each created once at class load through the field, simpleType and collectionType factories. The
 * set matches the template metamodel except that the containing service is a
 * CateringServiceComplete and no containingServiceId exists. The private constructor allows no
 * instances.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Base type declaration for {@link LoadingGroupComplete} DTO type.
 * 
 * @see ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupComplete
 */
public final class LoadingGroupComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<GalleyEquipmentInsertTypeComplete> insertType =
			field("insertType", simpleType(GalleyEquipmentInsertTypeComplete.class));
	public static final DtoField<MealTypeComplete> mealType = field("mealType", simpleType(MealTypeComplete.class));
	public static final DtoField<ColorComplete> labelColor = field("labelColor", simpleType(ColorComplete.class));
	/**
	 * A single fill-up product sits beside the fillUpProducts list, whose entries each pair a
	 * product with a validity period.
	 */
	public static final DtoField<ProductComplete> fillUpProduct =
			field("fillUpProduct", simpleType(ProductComplete.class));
	public static final DtoField<List<LoadingGroupFillUpProductVariantComplete>> fillUpProducts =
			field("fillUpProducts", collectionType(List.class, simpleType(LoadingGroupFillUpProductVariantComplete.class)));
	/**
	 * The deliverFor flags are boxed Boolean, so each may be null as well as true or false.
	 */
	public static final DtoField<Boolean> deliverForRegularPax =
			field("deliverForRegularPax", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverForSpmlPax = field("deliverForSpmlPax", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverForAlaCartePax =
			field("deliverForAlaCartePax", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverSpml = field("deliverSpml", simpleType(Boolean.class));
	public static final DtoField<Boolean> deliverAlaCarte = field("deliverAlaCarte", simpleType(Boolean.class));
	/**
	 * The SPML stowage, choice and label-merging options that follow are all independent boxed
	 * Boolean descriptors.
	 */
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
	 * minPax and maxPax are separate Integer descriptors; nothing here enforces that minPax is not
	 * above maxPax.
	 */
	public static final DtoField<Integer> minPax = field("minPax", simpleType(Integer.class));
	public static final DtoField<Integer> maxPax = field("maxPax", simpleType(Integer.class));
	/**
	 * Typed to the catering service, matching the getter in LoadingGroupComplete, while the
	 * template metamodel types the same name to the schedule.
	 */
	public static final DtoField<CateringServiceComplete> containingService =
			field("containingService", simpleType(CateringServiceComplete.class));

	private LoadingGroupComplete_() {
	}

}
