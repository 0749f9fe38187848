/*
 * Holds typed field descriptors for CateringServicePartChoiceComplete, one public static constant
 * per property, each built once at class load through the inherited field, simpleType and
 * collectionType helpers of DtoModelFactory. Code can name a property through a constant such as
 * ratio instead of a raw string, with the value type carried in the generic parameter.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.StepComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CateringServicePartChoiceComplete_ extends DtoModelFactory {

	/**
	 * Private so the class serves only as a holder of its static constants.
	 */
	private CateringServicePartChoiceComplete_ () {
	}

	/**
	 * clientOId and id are not declared in CateringServicePartChoiceComplete but are listed with
	 * its own fields; each name string has to match the property name exactly.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Double> ratio = field("ratio", simpleType(Double.class));
	public static final DtoField<Integer> fixAmount = field("fixAmount", simpleType(Integer.class));
	public static final DtoField<CateringServicePartChoiceCalculationTypeE> calculationType = field("calculationType", simpleType(CateringServicePartChoiceCalculationTypeE.class));
	/**
	 * A list property is described with collectionType wrapping its element type, unlike the
	 * single-valued simpleType entries.
	 */
	public static final DtoField<List<StepComplete>> steps = field("steps", collectionType(List.class, simpleType(StepComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	public static final DtoField<Boolean> ignoreOnInvoice = field("ignoreOnInvoice", simpleType(Boolean.class));
	public static final DtoField<Boolean> ignoreOnDeliverySlip = field("ignoreOnDeliverySlip", simpleType(Boolean.class));
	public static final DtoField<RoundingStrategyE> roundingStrategy = field("roundingStrategy", simpleType(RoundingStrategyE.class));
	public static final DtoField<Boolean> showAsStandard = field("showAsStandard", simpleType(Boolean.class));

}
