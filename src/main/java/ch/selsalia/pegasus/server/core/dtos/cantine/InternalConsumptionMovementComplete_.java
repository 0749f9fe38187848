/*
 * Static metamodel for InternalConsumptionMovementComplete, with one typed descriptor per property
 * plus clientOId and id. The name strings must match the DTO's property names exactly, so renaming
 * a field there requires the same change here.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class InternalConsumptionMovementComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));
	public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(
			StoreQuantityComplete.class));
	public static final DtoField<StorePositionLight> originPosition = field("originPosition", simpleType(
			StorePositionLight.class));
	public static final DtoField<StorePositionLight> targetPosition = field("targetPosition", simpleType(
			StorePositionLight.class));
	public static final DtoField<ManualStockMovementComplete> transaction = field("transaction", simpleType(
			ManualStockMovementComplete.class));
	/**
	 * transactionPerformed is described as a Boolean, matching the wrapper field type rather than
	 * a primitive.
	 */
	public static final DtoField<Boolean> transactionPerformed = field("transactionPerformed", simpleType(
			Boolean.class));

	private InternalConsumptionMovementComplete_() {
	}
}
