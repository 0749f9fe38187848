/*
 * Static metamodel for BasicLogComplete, with typed descriptors for the creation and update
 * timestamps and users. Unlike the other metamodels here it lists no id or clientOId, and its
 * names follow the Java fields rather than the XML element names.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class BasicLogComplete_ extends DtoModelFactory {

	private BasicLogComplete_() {
		// not to be constructed
	}


	public static final DtoField<Timestamp> created = field("created", simpleType(Timestamp.class));

	public static final DtoField<UserLight> createUser = field("createUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> updated = field("updated", simpleType(Timestamp.class));

	public static final DtoField<UserLight> updateUser = field("updateUser", simpleType(UserLight.class));

}
