/*
 * Gives a typed descriptor for every property of ThreeWayMatchLight, built through the
 * DtoModelFactory helpers. Alongside the light fields it lists clientOId, id, the delete fields
 * and eligibleLocations. It mirrors ThreeWayMatchComplete_ but omits uploadedFile, log, invoices
 * and suppliers, so each list must be kept in step with its own DTO class.
 */
package ch.selsalia.pegasus.server.core.dtos.threewaymatch;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * The private constructor and the final modifier leave only static constants; no instance is ever
 * made.
 */
public final class ThreeWayMatchLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * The element type is given separately from List.class because generic arguments are erased at
	 * runtime.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Each name string must equal the property it describes; nothing checks this at compile time.
	 */
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<TWMModificationStateE> state = field("state", simpleType(TWMModificationStateE.class));

	public static final DtoField<Date> orderSearchStartDate = field("orderSearchStartDate",
			simpleType(Date.class));

	public static final DtoField<Date> orderSearchEndDate = field("orderSearchEndDate", simpleType(Date.class));

	public static final DtoField<Timestamp> purchaseStartBounds = field("purchaseStartBounds",
			simpleType(Timestamp.class));

	public static final DtoField<Timestamp> purchaseEndBounds = field("purchaseEndBounds", simpleType(Timestamp.class));

	private ThreeWayMatchLight_() {
	}

}
