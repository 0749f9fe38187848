/*
 * Holds one public static typed descriptor per property of a requisition-order stock correction
 * movement DTO. Each is built through the inherited field and simpleType helpers, so callers can
 * name a property by a constant that carries its Java type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderPositionStockCorrMovementComplete_ extends DtoModelFactory {

	/**
	 * Each constant's name string repeats the Java constant name, so rename both together.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	
	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	
	public static final DtoField<OrderPositionBatchComplete> batch = field("batch", simpleType(OrderPositionBatchComplete.class));
	
	
	
	/**
	 * Private so the class is never instantiated and only its constants are used.
	 */
	private RequisitionOrderPositionStockCorrMovementComplete_() {
	}
	
}
