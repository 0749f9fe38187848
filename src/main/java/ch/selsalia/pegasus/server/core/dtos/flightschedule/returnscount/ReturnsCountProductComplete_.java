/*
 * Declares one static typed descriptor for each property of ReturnsCountProductComplete. Each
 * descriptor is built once at class load with the inherited field and simpleType helpers. It pairs
 * the property name string with its Java type, so a caller can name a property through a constant
 * that carries its type. The name strings are exactly the field names used in
 * ReturnsCountProductComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReturnsCountProductComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in ReturnsCountProductComplete itself, yet they are
	 * described here alongside its own fields.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	/**
	 * Described like any other property, even though this field is left out of the XML form.
	 */
	public static final DtoField<ReturnsCountDeliverySpaceComplete> deliverySpace = field("deliverySpace", simpleType(ReturnsCountDeliverySpaceComplete.class));
	public static final DtoField<Boolean> crewPrice = field("crewPrice", simpleType(Boolean.class));
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	public static final DtoField<QuantityComplete> articleQuantity = field("articleQuantity", simpleType(QuantityComplete.class));
	public static final DtoField<Integer> conversionFactor = field("conversionFactor", simpleType(Integer.class));
	public static final DtoField<Integer> calculatedDeliveredAmount = field("calculatedDeliveredAmount", simpleType(Integer.class));
	public static final DtoField<Integer> revisedDeliveredAmount = field("revisedDeliveredAmount", simpleType(Integer.class));
	public static final DtoField<Integer> countedAmount = field("countedAmount", simpleType(Integer.class));
	public static final DtoField<Integer> soldAmount = field("soldAmount", simpleType(Integer.class));
	public static final DtoField<Integer> wasteAmount = field("wasteAmount", simpleType(Integer.class));
	public static final DtoField<Integer> missingAmount = field("missingAmount", simpleType(Integer.class));
	public static final DtoField<Boolean> useRevisedDeliveredAmount = field("useRevisedDeliveredAmount", simpleType(Boolean.class));
	public static final DtoField<Integer> machineSoldAmount = field("machineSoldAmount", simpleType(Integer.class));
	public static final DtoField<Integer> complementarySalesAmount = field("complementarySalesAmount", simpleType(Integer.class));
	public static final DtoField<Integer> crewSalesAmount = field("crewSalesAmount", simpleType(Integer.class));
	public static final DtoField<Integer> discountAmount = field("discountAmount", simpleType(Integer.class));
	public static final DtoField<Integer> machineSalesAmount = field("machineSalesAmount", simpleType(Integer.class));

	/**
	 * The private constructor, together with the final modifier, stops instances and subclasses,
	 * so only the static descriptors are used.
	 */
	private ReturnsCountProductComplete_() {}
}
