/*
 * Static metamodel for ProductComponentComplete. Each constant pairs a property name with its type
 * descriptor, built through the field, simpleType and collectionType helpers of DtoModelFactory.
 * Besides the fields the DTO declares itself, it lists clientOId and id as Long. The names are
 * plain strings, so they must be kept in step with the DTO's field names by hand.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ProductComponentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId =
			field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<QuantityInterpolationComplete> quantity =
			field("quantity", simpleType(QuantityInterpolationComplete.class));
	public static final DtoField<QuantityInterpolationComplete> nettoQuantity =
			field("nettoQuantity", simpleType(QuantityInterpolationComplete.class));
	public static final DtoField<Integer> number =
			field("number", simpleType(Integer.class));
	public static final DtoField<InternalCostCenterComplete> costCenter =
			field("costCenter", simpleType(InternalCostCenterComplete.class));
	public static final DtoField<String> comment =
			field("comment", simpleType(String.class));
	public static final DtoField<Boolean> showInCatalog =
			field("showInCatalog", simpleType(Boolean.class));
	public static final DtoField<Boolean> showAllergens =
			field("showAllergens", simpleType(Boolean.class));
	public static final DtoField<PriceComplete> acceptedPrice =
			field("acceptedPrice", simpleType(PriceComplete.class));
	public static final DtoField<String> acceptedInfo =
			field("acceptedInfo", simpleType(String.class));
	/**
	 * A list property is described with collectionType, which combines the List container with a
	 * simple descriptor for the CateringPointCostComplete element.
	 */
	public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts =
			field("cateringPointCosts", collectionType(List.class, simpleType(CateringPointCostComplete.class)));
	public static final DtoField<Boolean> autoCalculateBrutto =
			field("autoCalculateBrutto", simpleType(Boolean.class));

	/**
	 * The private constructor means the class is used only through its static constants.
	 */
	private ProductComponentComplete_() {
	}
}
