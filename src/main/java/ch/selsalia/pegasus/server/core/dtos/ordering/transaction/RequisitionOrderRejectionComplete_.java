/*
 * Typed metamodel constants for the rejection DTO, one per property, each built by the inherited
 * field and simpleType helpers from a property name and its Java type. It repeats the common
 * transaction properties and batch, then adds remark and charge.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionRejectionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderRejectionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	
	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	
	public static final DtoField<OrderPositionBatchComplete> batch = field("batch", simpleType(OrderPositionBatchComplete.class));
	
	/**
	 * remark is typed as the rejection remark, matching the narrowed getter on the DTO.
	 */
	public static final DtoField<OrderPositionRejectionRemarkComplete> remark = field("remark", simpleType(OrderPositionRejectionRemarkComplete.class));
	
	/**
	 * charge is listed even though the DTO marks the field readonly.
	 */
	public static final DtoField<ArticleChargeComplete> charge = field("charge", simpleType(ArticleChargeComplete.class));
	
	
	
	/**
	 * Private so the class only serves as a holder of constants.
	 */
	private RequisitionOrderRejectionComplete_() {
	}
	
}
