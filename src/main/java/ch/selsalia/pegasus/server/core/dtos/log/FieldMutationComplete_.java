/*
 * Static metamodel for FieldMutationComplete: each constant pairs a property name with a type
 * descriptor built by simpleType, so other code can name the DTO's properties through typed
 * constants instead of bare strings. clientOId and id are not declared in FieldMutationComplete
 * itself; the remaining names match its fields verbatim, so a renamed field needs its entry
 * renamed here too.
 */
package ch.selsalia.pegasus.server.core.dtos.log;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unused")
public final class FieldMutationComplete_ extends DtoModelFactory {

	private FieldMutationComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> refClass = field("refClass", simpleType(String.class));
	public static final DtoField<Long> refId = field("refId", simpleType(Long.class));
	public static final DtoField<String> refField = field("refField", simpleType(String.class));
	public static final DtoField<String> newValue = field("newValue", simpleType(String.class));
	public static final DtoField<String> oldValue = field("oldValue", simpleType(String.class));
	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));
	public static final DtoField<java.sql.Timestamp> date = field("date", simpleType(java.sql.Timestamp.class));

}
