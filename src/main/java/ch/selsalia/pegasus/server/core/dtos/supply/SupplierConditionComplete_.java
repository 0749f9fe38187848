/*
 * Lists typed static handles for every property of SupplierConditionComplete, including the two
 * fields marked @IgnoreField. Each handle is built by passing a property name and a type
 * descriptor to the inherited field factory. Single values use simpleType and the packing
 * quantities use collectionType over List. The handles are public static final, and the private
 * constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class SupplierConditionComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in SupplierConditionComplete itself, yet they are listed
	 * here first, ahead of its own fields.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> articleNumber = field("articleNumber", simpleType(String.class));
	public static final DtoField<Integer> deliveryTime = field("deliveryTime", simpleType(Integer.class));
	public static final DtoField<Double> minOrderAmount = field("minOrderAmount", simpleType(Double.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> minOrderAmountUnit
	= field("minOrderAmountUnit",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> orderUnit = field(
			"orderUnit", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete.class));
	public static final DtoField<Double> percentage = field("percentage", simpleType(Double.class));
	public static final DtoField<Integer> preference = field("preference", simpleType(Integer.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete> stepPrice
	= field("stepPrice",
			simpleType(ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight> supplier = field("supplier",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete> shelfLife
	= field("shelfLife",
			simpleType(ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete.class));
	public static final DtoField<Boolean> canBeOrdered = field("canBeOrdered", simpleType(Boolean.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete> specFile = field("specFile",
			simpleType(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete.class));
	/**
	 * Names the field that compareTo and the VariantLight period accessors read and write.
	 */
	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight> contract
	= field("contract",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight.class));
	public static final DtoField<Boolean> minOrderAmountIsMandatory = field("minOrderAmountIsMandatory",
			simpleType(Boolean.class));
	public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete>> packingQuantities
	= field("packingQuantities",
			collectionType(List.class,
					simpleType(ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete.class)));
	public static final DtoField<Boolean> usePackingQuantity = field("usePackingQuantity", simpleType(Boolean.class));
	public static final DtoField<String> categoryComment = field("categoryComment", simpleType(String.class));
	/**
	 * Uses the imported TaxZoneComplete, while the unit, supplier and file types are written fully
	 * qualified; only the spelling differs, and each form names the class it refers to.
	 */
	public static final DtoField<TaxZoneComplete> categoryTaxZone = field("categoryTaxZone",
			simpleType(TaxZoneComplete.class));
	public static final DtoField<Boolean> fromUI = field("fromUI", simpleType(Boolean.class));
	/**
	 * The element type is the DTO class itself, so this handle refers back to the very type this
	 * metamodel describes.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete> originCondition
	= field("originCondition",
			simpleType(ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete.class));

	private SupplierConditionComplete_() {
	}

}
