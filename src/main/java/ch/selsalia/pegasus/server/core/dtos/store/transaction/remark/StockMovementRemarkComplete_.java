/*
 * Metamodel for StockMovementRemarkComplete, with one typed static DtoField per property, each
 * built by the inherited field and simpleType helpers from the property name and its Java class.
 * Each name string must match the DTO property it describes, such as description in
 * StockTransactionRemarkComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class StockMovementRemarkComplete_ extends DtoModelFactory {

	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public final static DtoField<Long> id = field("id", simpleType(Long.class));

	public final static DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public final static DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public final static DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public final static DtoField<String> description = field("description", simpleType(String.class));

	/**
	 * Private constructor keeps this holder of static fields from being instantiated.
	 */
	private StockMovementRemarkComplete_() {
	}

}
