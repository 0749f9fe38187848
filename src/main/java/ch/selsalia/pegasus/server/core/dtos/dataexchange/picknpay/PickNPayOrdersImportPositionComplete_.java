/*
 * This is a static metamodel for the order-position DTO. Each constant pairs a property name
 * string with its value type, built through the field and simpleType helpers inherited from
 * DtoModelFactory, so code can refer to properties in a typed way instead of with raw strings. The
 * strings must match the DTO's field names exactly; renaming a field without updating its string
 * here breaks the link.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class PickNPayOrdersImportPositionComplete_ extends DtoModelFactory {

	/**
	 * The private constructor means the class only ever serves as a holder of static constants.
	 */
	private PickNPayOrdersImportPositionComplete_() {
		super();
	}

	/**
	 * clientOId and id head every metamodel in this package, ahead of the class's own fields,
	 * although the DTO class does not declare them.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> orderNumber = field("orderNumber", simpleType(String.class));
	public static final DtoField<Date> orderDate = field("orderDate", simpleType(Date.class));
	public static final DtoField<Date> deliveryDate = field("deliveryDate", simpleType(Date.class));
	public static final DtoField<String> deliveryCode = field("deliveryCode", simpleType(String.class));
	public static final DtoField<String> deliveryGln = field("deliveryGln", simpleType(String.class));
	public static final DtoField<String> deliveryStoreDescription = field("deliveryStoreDescription", simpleType(String.class));
	public static final DtoField<String> barCode = field("barCode", simpleType(String.class));
	public static final DtoField<String> vendorArticleCode = field("vendorArticleCode", simpleType(String.class));
	public static final DtoField<String> articleDescription = field("articleDescription", simpleType(String.class));
	public static final DtoField<Double> quantity = field("quantity", simpleType(Double.class));
	public static final DtoField<String> orderUoM = field("orderUoM", simpleType(String.class));
	public static final DtoField<Integer> packSize = field("packSize", simpleType(Integer.class));
	public static final DtoField<String> orderCurrency = field("orderCurrency", simpleType(String.class));
	public static final DtoField<Double> unitPrice = field("unitPrice", simpleType(Double.class));
	public static final DtoField<Double> costPrice = field("costPrice", simpleType(Double.class));
	public static final DtoField<String> sellerGln = field("sellerGln", simpleType(String.class));
	public static final DtoField<String> sellerAccountCode = field("sellerAccountCode", simpleType(String.class));
	public static final DtoField<String> buyerGln = field("buyerGln", simpleType(String.class));
	public static final DtoField<String> orderType = field("orderType", simpleType(String.class));
	/**
	 * product is registered as a simple type even though ProductComplete is itself a DTO, so this
	 * metamodel exposes no path into its properties.
	 */
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

}
