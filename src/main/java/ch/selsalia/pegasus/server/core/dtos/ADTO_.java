/*
 * Holds typed static descriptors for the clientOId and id fields, each built from the field name
 * and its Long type by the inherited factories.
 */
package ch.selsalia.pegasus.server.core.dtos;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ADTO_ extends DtoModelFactory {

	private ADTO_() {
		// not to be constructed
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

}
