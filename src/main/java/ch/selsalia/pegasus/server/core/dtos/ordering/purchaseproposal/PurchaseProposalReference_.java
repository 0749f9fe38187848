/*
 * Metamodel for PurchaseProposalReference. Since that DTO declares no fields of its own, every
 * entry here describes an inherited field. These six entries open the Light and Complete
 * metamodels in the same order.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PurchaseProposalReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * eligibleLocations is a list whose elements are described as LocationComplete.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Private so the class is never instantiated.
	 */
	private PurchaseProposalReference_() {
	}

}
