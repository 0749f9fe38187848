/*
 * Declares typed static descriptors for the properties of PurchaseApprovalEntryComplete plus
 * clientOId and id. The private constructor means the class is used only through these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.approval;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class PurchaseApprovalEntryComplete_ extends DtoModelFactory {

	private PurchaseApprovalEntryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<PriceComplete> approvalPrice = field("approvalPrice", simpleType(PriceComplete.class));
	public static final DtoField<Integer> approvalCountNeeded = field("approvalCountNeeded", simpleType(Integer.class));
	/**
	 * The user list is described with collectionType over List and a simpleType element of
	 * UserLight, which matches the field's List<UserLight>.
	 */
	public static final DtoField<List<UserLight>> approvalUsers = field("approvalUsers",
			collectionType(List.class, simpleType(UserLight.class)));

}
