/*
 * Metamodel for the transaction row DTO: one static descriptor per field, in the order the DTO
 * declares them, after the clientOId and id pair. Each string must match its Java field name. For
 * example, renaming flightStd in the DTO without changing "flightStd" here leaves this descriptor
 * naming a field that no longer exists.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RetailInMotionTransactionDataComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * flight and product are described with simpleType even though they are DTOs, the same way
	 * sheet and the user fields are described elsewhere in this package.
	 */
	public final static DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));
	public final static DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public final static DtoField<String> flightCode = field("flightCode", simpleType(String.class));
	public final static DtoField<Timestamp> flightStd = field("flightStd", simpleType(Timestamp.class));
	public final static DtoField<Timestamp> transactionTimestamp = field("transactionTimestamp", simpleType(Timestamp.class));
	public final static DtoField<String> transactionType = field("transactionType", simpleType(String.class));
	public final static DtoField<String> productNumber = field("productNumber", simpleType(String.class));
	public final static DtoField<String> productSupplierNumber = field("productSupplierNumber", simpleType(String.class));
	public final static DtoField<String> productName = field("productName", simpleType(String.class));
	/**
	 * Typed Integer to match the boxed field, so this descriptor admits null.
	 */
	public final static DtoField<Integer> amount = field("amount", simpleType(Integer.class));
	public final static DtoField<String> equipmentId = field("equipmentId", simpleType(String.class));
	public final static DtoField<Boolean> corrected = field("corrected", simpleType(Boolean.class));

	private RetailInMotionTransactionDataComplete_() {
	}
}
