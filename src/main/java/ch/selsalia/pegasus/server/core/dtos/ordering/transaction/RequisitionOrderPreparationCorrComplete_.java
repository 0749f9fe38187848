/*
 * Typed metamodel constants for the preparation-correction DTO, one per property, each built by
 * the inherited field and simpleType helpers from the property name and its Java type. Because the
 * DTO extends the recipient transaction base, the set includes batch. It lacks the receiving store
 * position that the preparation metamodel has.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPositionBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RequisitionOrderPreparationCorrComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	
	public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
	
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	
	public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
	
	public static final DtoField<String> comment = field("comment", simpleType(String.class));
	
	/**
	 * batch comes from the recipient-transaction parent.
	 */
	public static final DtoField<OrderPositionBatchComplete> batch = field("batch", simpleType(OrderPositionBatchComplete.class));
	
	public static final DtoField<ArticleChargeLight> originCharge = field("originCharge", simpleType(ArticleChargeLight.class));
	
	public static final DtoField<StorePositionLight> originPosition = field("originPosition", simpleType(StorePositionLight.class));
	
	public static final DtoField<Boolean> autoreceive = field("autoreceive", simpleType(Boolean.class));
	
	/**
	 * Listed although the DTO field is marked readonly.
	 */
	public static final DtoField<ArticleChargeComplete> charge = field("charge", simpleType(ArticleChargeComplete.class));
	
	
	
	/**
	 * Private so no instance is ever created.
	 */
	private RequisitionOrderPreparationCorrComplete_() {
	}
	
}
