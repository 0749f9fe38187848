/*
 * Typed metamodel for the stock-movement DTO, where each public constant pairs a property name
 * with its Java type through the inherited field and simpleType helpers. It covers the common
 * transaction properties plus batch.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderPositionStockMovementComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	
	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	
	/**
	 * batch is the one property here beyond the common transaction set, and it comes from the
	 * recipient-transaction parent.
	 */
	public static final DtoField<OrderPositionBatchComplete> batch = field("batch", simpleType(OrderPositionBatchComplete.class));
	
	
	
	/**
	 * Private constructor keeps this a holder of constants only.
	 */
	private RequisitionOrderPositionStockMovementComplete_() {
	}
	
}
