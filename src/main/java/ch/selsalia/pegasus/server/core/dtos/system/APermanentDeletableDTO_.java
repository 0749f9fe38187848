/*
 * Metamodel for APermanentDeletableDTO. It holds only clientOId and id because that class declares
 * no fields of its own, and its private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class APermanentDeletableDTO_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private APermanentDeletableDTO_() {
	}
}
