/*
 * Declares typed static descriptors for the date, user, state and comment of
 * PurchaseApprovalRequestComplete, plus clientOId and id. Each is built once when the class loads,
 * and the class is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PurchaseApprovalRequestComplete_ extends DtoModelFactory {

	private PurchaseApprovalRequestComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> approvalDate = field("approvalDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> approvalUser = field("approvalUser", simpleType(UserLight.class));
	/**
	 * The enum-typed state is described with simpleType, like any other single value.
	 */
	public static final DtoField<PurchaseApprovalStateE> approved = field("approved",
			simpleType(PurchaseApprovalStateE.class));
	public static final DtoField<String> comment = field("comment", simpleType(String.class));

}
