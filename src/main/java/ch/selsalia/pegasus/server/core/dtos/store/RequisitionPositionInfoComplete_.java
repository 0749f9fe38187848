/*
 * Typed field descriptors for the RequisitionPositionInfoComplete DTO, each built once at class
 * load through the factory helpers inherited from DtoModelFactory and keyed by the property name
 * string. Callers can refer to a property through these constants instead of repeating its name as
 * a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RequisitionPositionInfoComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId",
			simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id",
			simpleType(java.lang.Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete> requisitionOrder = field("requisitionOrder",
			simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete.class));

	/**
	 * batches is described as a List whose element type is ArticleChargeBatchComplete, so the
	 * descriptor carries both the container and the element type.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete>> batches = field("batches",
			collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete.class)));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete> position = field("position",
			simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StoreLight> store = field("store",
			simpleType(ch.selsalia.pegasus.server.core.dtos.store.StoreLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> remainingQuantity = field("remainingQuantity",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete.class));

	/**
	 * The private constructor keeps the class from being instantiated from outside; only the
	 * static constants are used.
	 */
	private RequisitionPositionInfoComplete_() {
	}

}
