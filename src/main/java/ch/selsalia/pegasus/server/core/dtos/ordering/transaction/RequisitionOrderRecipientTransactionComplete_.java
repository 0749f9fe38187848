/*
 * Typed metamodel constants for the recipient transaction DTO, built through the inherited field
 * and simpleType helpers. The first six are the common transaction properties, and batch is the
 * one this base adds.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderRecipientTransactionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	
	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	
	/**
	 * The rejection metamodels repeat this constant rather than inherit it, since each is a
	 * separate final class.
	 */
	public static final DtoField<OrderPositionBatchComplete> batch = field("batch", simpleType(OrderPositionBatchComplete.class));
	
	
	
	/**
	 * Private constructor, so the class holds constants only.
	 */
	private RequisitionOrderRecipientTransactionComplete_() {
	}
	
}
