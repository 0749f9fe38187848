/*
 * Metamodel for the light crew member DTO: identifiers, deletion state and name.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class CrewMemberLight_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Deletion is held in three properties: when it happened, which user did it, and a Boolean
	 * flag.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * crewID, foreName and surName are the text properties that CrewMemberComplete_ repeats
	 * unchanged.
	 */
	public static final DtoField<String> crewID = field("crewID", simpleType(String.class));
	public static final DtoField<String> foreName = field("foreName", simpleType(String.class));
	public static final DtoField<String> surName = field("surName", simpleType(String.class));

	private CrewMemberLight_() {
		/* hide */
	}

}
