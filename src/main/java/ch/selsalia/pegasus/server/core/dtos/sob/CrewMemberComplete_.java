/*
 * Metamodel for the full crew member DTO. It repeats every property of CrewMemberLight_ and then
 * the three added by CrewMemberComplete. A property changed on the light DTO must be changed in
 * both metamodels, since neither refers to the other.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CrewMemberComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * The deletion properties and names up to surName duplicate CrewMemberLight_ in the same
	 * order.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> crewID = field("crewID", simpleType(String.class));
	public static final DtoField<String> foreName = field("foreName", simpleType(String.class));
	public static final DtoField<String> surName = field("surName", simpleType(String.class));
	/**
	 * From here on, only the fields declared in CrewMemberComplete: the access level DTO, the PIN
	 * string and the commission flag.
	 */
	public static final DtoField<SoBAccessLevelComplete> accessLevel = field("accessLevel", simpleType(SoBAccessLevelComplete.class));
	public static final DtoField<String> pin = field("pin", simpleType(String.class));
	public static final DtoField<Boolean> isCommission = field("isCommission", simpleType(Boolean.class));

	private CrewMemberComplete_() {
		/* hide */
	}

}
