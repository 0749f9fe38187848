/*
 * Describes the fields of HandlingCostVariantComplete as typed static DtoField constants, built
 * once at class load through the inherited field, simpleType and collectionType helpers. Each name
 * string equals the matching Java field name, so code can refer to a field through a typed handle
 * rather than a bare string. clientOId and id come first, as in every other metamodel in this
 * package.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Holds only static constants, and the private constructor keeps it from being instantiated.
 */
public final class HandlingCostVariantComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<HandlingCostComplete> base = field("base", simpleType(HandlingCostComplete.class));

	public static final DtoField<Long> baseId = field("baseId", simpleType(Long.class));

	public static final DtoField<Integer> baseNumber = field("baseNumber", simpleType(Integer.class));

	public static final DtoField<String> baseCustomer = field("baseCustomer", simpleType(String.class));

	public static final DtoField<Boolean> baseDeleted = field("baseDeleted", simpleType(Boolean.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<String> customerInvoiceNumber = field("customerInvoiceNumber", simpleType(String.class));

	public static final DtoField<HandlingCostTypeE> type = field("type", simpleType(HandlingCostTypeE.class));

	public static final DtoField<PriceCalculationComplete> quantity = field("quantity", simpleType(PriceCalculationComplete.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<HandlingCostDeliverableComplete> deliverable = field("deliverable", simpleType(HandlingCostDeliverableComplete.class));

	/**
	 * The four list fields use collectionType with List.class and the element type, so each
	 * DtoField is typed as a List of that element.
	 */
	public static final DtoField<List<CabinClassComplete>> paxClasses = field("paxClasses", collectionType(List.class, simpleType(CabinClassComplete.class)));

	public static final DtoField<List<CateringPointCostComplete>> cateringPointCosts = field("cateringPointCosts",
			collectionType(List.class, simpleType(CateringPointCostComplete.class)));

	public static final DtoField<List<TaxRateComplete>> taxRates = field("taxRates", collectionType(List.class, simpleType(TaxRateComplete.class)));

	public static final DtoField<List<DiscountTypeComplete>> discounts = field("discounts", collectionType(List.class, simpleType(DiscountTypeComplete.class)));

	public static final DtoField<Boolean> spmlPax = field("spmlPax", simpleType(Boolean.class));

	public static final DtoField<String> reportName = field("reportName", simpleType(String.class));

	public static final DtoField<Boolean> liableToCustoms = field("liableToCustoms", simpleType(Boolean.class));

	public static final DtoField<String> remark = field("remark", simpleType(String.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<Boolean> excludeFromCanBeUseFromOtherCustomers = field("excludeFromCanBeUseFromOtherCustomers", simpleType(Boolean.class));

	private HandlingCostVariantComplete_() {
	}

}
