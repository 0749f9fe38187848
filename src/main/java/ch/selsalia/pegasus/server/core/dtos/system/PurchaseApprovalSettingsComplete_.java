/*
 * Static metamodel for PurchaseApprovalSettingsComplete. It declares one typed DtoField per
 * property, including clientOId and id, which the DTO does not declare itself. The descriptors are
 * built by DtoModelFactory helpers when the class initialises. Scalar properties use simpleType,
 * and the two lists use collectionType with their element type.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalOverrideComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Time;
import java.util.List;

public final class PurchaseApprovalSettingsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> usePurchaseApproval = field("usePurchaseApproval",
			simpleType(Boolean.class));

	/**
	 * Time descriptors carry the java.sql.Time class, matching the DTO fields, with no XML adapter
	 * involved at this level.
	 */
	public static final DtoField<Time> defaultOverdueTime = field("defaultOverdueTime", simpleType(Time.class));

	public static final DtoField<Integer> defaultRemindMinutes = field("defaultRemindMinutes",
			simpleType(Integer.class));

	public static final DtoField<Time> nightlyWindowStart = field("nightlyWindowStart", simpleType(Time.class));

	public static final DtoField<Time> nightlyWindowStop = field("nightlyWindowStop", simpleType(Time.class));

	public static final DtoField<Boolean> sendNotifications = field("sendNotifications",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> autoSendPurchaseOrderToSupplier = field("autoSendPurchaseOrderToSupplier",
			simpleType(Boolean.class));

	public static final DtoField<String> styleSheetName = field("styleSheetName", simpleType(String.class));

	public static final DtoField<Boolean> autoCloseOrderWhenRejected = field("autoCloseOrderWhenRejected",
			simpleType(Boolean.class));

	/**
	 * collectionType records both the container class List and the element class, so steps is
	 * typed as a list of PurchaseApprovalEntryComplete rather than as a single value.
	 */
	public static final DtoField<List<PurchaseApprovalEntryComplete>> steps = field("steps",
			collectionType(List.class, simpleType(PurchaseApprovalEntryComplete.class)));

	/**
	 * Built the same way as steps, with PurchaseApprovalOverrideComplete as the element class.
	 */
	public static final DtoField<List<PurchaseApprovalOverrideComplete>> exceptions = field("exceptions",
			collectionType(List.class, simpleType(PurchaseApprovalOverrideComplete.class)));

	/**
	 * The nested timer settings are described as a simple type, just like the scalar fields.
	 */
	public static final DtoField<TimerServiceSettingsComplete> timerServiceSettings = field("timerServiceSettings", simpleType(TimerServiceSettingsComplete.class));

	/**
	 * The private constructor prevents instances; only the static descriptors are meant to be
	 * used.
	 */
	private PurchaseApprovalSettingsComplete_() {
		super();
	}

}
