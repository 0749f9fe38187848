/*
 * Typed static field handles for the rejection remark DTO. DtoModelFactory builds one DtoField per
 * field from its name string and its value type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class OrderPositionRejectionRemarkComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId", DtoModelFactory.simpleType(Long.class));

	public static final DtoField<Long> id = DtoModelFactory.field("id", DtoModelFactory.simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = DtoModelFactory.field("deleteTime", DtoModelFactory.simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = DtoModelFactory.field("deleteUser", DtoModelFactory.simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = DtoModelFactory.field("isDeleted", DtoModelFactory.simpleType(Boolean.class));

	public static final DtoField<String> description = DtoModelFactory.field("description", DtoModelFactory.simpleType(String.class));

	/**
	 * Inherited from the stock-movement remark base; the constants above repeat those of the
	 * general stock transaction remark.
	 */
	public static final DtoField<Integer> auditPoints = DtoModelFactory.field("auditPoints", DtoModelFactory.simpleType(Integer.class));

	/**
	 * Private constructor blocks instantiation, because the class exists only for its static
	 * constants.
	 */
	private OrderPositionRejectionRemarkComplete_() {
	}
}
