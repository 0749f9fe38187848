/*
 * Metamodel for PurchaseProposalLight, listing each field as a typed static DtoField built with
 * the DtoModelFactory helpers. The first six entries repeat PurchaseProposalReference_ exactly.
 * The rest mirror the fields PurchaseProposalLight declares, in declaration order.
 * PurchaseProposalComplete_ copies this whole list again, so a change here usually needs the same
 * change there.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PurchaseProposalLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	/**
	 * Entries from here on correspond to PurchaseProposalLight's own fields. Each string must
	 * match the field name exactly, because nothing checks it at compile time.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<PurchaseProposalStateE> proposalState = field("proposalState",
			simpleType(PurchaseProposalStateE.class));
	public static final DtoField<PeriodComplete> flightsPeriod = field("flightsPeriod",
			simpleType(PeriodComplete.class));
	/**
	 * Users are described as UserLight and their timestamps as java.sql.Timestamp, the same types
	 * the DTO fields use.
	 */
	public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> calculationUser = field("calculationUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> calculationDate = field("calculationDate", simpleType(Timestamp.class));
	public static final DtoField<UserLight> orderCreatedUser = field("orderCreatedUser", simpleType(UserLight.class));
	public static final DtoField<Timestamp> orderCreatedDate = field("orderCreatedDate", simpleType(Timestamp.class));

	/**
	 * Private constructor: the class only exposes its static constants.
	 */
	private PurchaseProposalLight_() {
	}

}
