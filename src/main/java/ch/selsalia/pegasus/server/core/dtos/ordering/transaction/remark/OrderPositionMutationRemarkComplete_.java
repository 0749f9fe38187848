/*
 * Static field metamodel for the mutation remark DTO. Each constant pairs a field name with its
 * value type through DtoModelFactory, which gives typed handles to the DTO's fields.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class OrderPositionMutationRemarkComplete_ extends DtoModelFactory {

	/**
	 * The set matches the stock transaction remark fields; auditPoints is absent because this
	 * remark does not extend the stock-movement remark base.
	 */
	public static final DtoField<Long> clientOId = DtoModelFactory.field("clientOId", DtoModelFactory.simpleType(Long.class));

	public static final DtoField<Long> id = DtoModelFactory.field("id", DtoModelFactory.simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = DtoModelFactory.field("deleteTime", DtoModelFactory.simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = DtoModelFactory.field("deleteUser", DtoModelFactory.simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = DtoModelFactory.field("isDeleted", DtoModelFactory.simpleType(Boolean.class));

	public static final DtoField<String> description = DtoModelFactory.field("description", DtoModelFactory.simpleType(String.class));

	/**
	 * Private constructor blocks instantiation; the class carries only static constants.
	 */
	private OrderPositionMutationRemarkComplete_() {
	}
}
