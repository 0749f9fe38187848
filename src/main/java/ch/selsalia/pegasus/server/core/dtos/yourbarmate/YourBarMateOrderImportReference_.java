/*
 * Metamodel for the reference form, holding only the clientOId and id constants that open every
 * metamodel in this package; the private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class YourBarMateOrderImportReference_ extends DtoModelFactory {

	public static final DtoField<Long>	clientOId	= field("clientOId",
			simpleType(Long.class));

	public static final DtoField<Long>	id			= field("id",
			simpleType(Long.class));

	private YourBarMateOrderImportReference_() {
		// nothing to init
	}

}
