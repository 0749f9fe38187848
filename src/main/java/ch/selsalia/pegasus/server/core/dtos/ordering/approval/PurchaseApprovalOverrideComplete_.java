/*
 * Gives typed static descriptors for the validity, entry and user of
 * PurchaseApprovalOverrideComplete, plus clientOId and id, which that class does not declare
 * itself. Each constant is built once when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PurchaseApprovalOverrideComplete_ extends DtoModelFactory {

	private PurchaseApprovalOverrideComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * validity and entry are nested objects, yet they use simpleType just like plain values such
	 * as id.
	 */
	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
	public static final DtoField<PurchaseApprovalEntryComplete> entry = field("entry",
			simpleType(PurchaseApprovalEntryComplete.class));
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

}
