/*
 * Provides a typed descriptor for every property of the invoice-line data object, each made by the
 * inherited field helper from the property name and a simpleType of its value class. Code can name
 * a property through these constants instead of a bare string, with the generic parameter carrying
 * the value type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class PickNPayInvoicePositionUploadComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id have no field in the line object's own body, so these two describe
	 * properties it inherits from its superclass.
	 */
	public static final DtoField<Long> clientOId = field( "clientOId", simpleType( Long.class ) );

	public static final DtoField<Long> id = field( "id", simpleType( Long.class ) );

	/**
	 * The nested product object is described with the same simpleType wrapper as the scalar
	 * fields.
	 */
	public static final DtoField<ProductComplete> product = field( "product", simpleType( ProductComplete.class ) );

	public static final DtoField<Integer> amount = field( "amount", simpleType( Integer.class ) );

	public static final DtoField<Integer> invoiceNumber = field( "invoiceNumber", simpleType( Integer.class ) );

	/**
	 * Both date descriptors use java.sql.Date, matching the field types of the line object.
	 */
	public static final DtoField<Date> invoiceDate = field( "invoiceDate", simpleType( Date.class ) );

	public static final DtoField<Date> deliveryDate = field( "deliveryDate", simpleType( Date.class ) );

	public static final DtoField<String> customerOrderNumber = field( "customerOrderNumber",
		simpleType( String.class ) );

	public static final DtoField<String> invoiceCurrency = field( "invoiceCurrency", simpleType( String.class ) );

	public static final DtoField<Double> invoiceTotal = field( "invoiceTotal", simpleType( Double.class ) );

	public static final DtoField<String> barCode = field( "barCode", simpleType( String.class ) );

	public static final DtoField<String> vendorArticleCode = field( "vendorArticleCode", simpleType( String.class ) );

	public static final DtoField<String> articleDescription = field( "articleDescription", simpleType( String.class ) );

	public static final DtoField<Double> quantity = field( "quantity", simpleType( Double.class ) );

	/**
	 * Descriptors follow the field declaration order, not the getter and setter order, which
	 * differs for unitOfMeasure.
	 */
	public static final DtoField<String> unitOfMeasure = field( "unitOfMeasure", simpleType( String.class ) );

	public static final DtoField<String> taxCategory = field( "taxCategory", simpleType( String.class ) );

	public static final DtoField<Double> taxPercent = field( "taxPercent", simpleType( Double.class ) );

	public static final DtoField<Double> priceExcl = field( "priceExcl", simpleType( Double.class ) );

	public static final DtoField<Double> priceIncl = field( "priceIncl", simpleType( Double.class ) );

	public static final DtoField<Double> weight = field( "weight", simpleType( Double.class ) );

	public static final DtoField<String> weightUoM = field( "weightUoM", simpleType( String.class ) );

	public static final DtoField<Integer> packSize = field( "packSize", simpleType( Integer.class ) );

	public static final DtoField<String> deliveryGln = field( "deliveryGln", simpleType( String.class ) );

	/**
	 * Private so that the class is never instantiated; only its constants are used.
	 */
	private PickNPayInvoicePositionUploadComplete_() {
	}
}
