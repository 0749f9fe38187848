/*
 * Metamodel for the attribute type enum: one typed descriptor for its elementName property, used
 * only through static access.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXTransactionAttributeTypeE_ extends DtoModelFactory {
	
	public static final DtoField<String> elementName = field("elementName", simpleType(String.class));

	private MRXTransactionAttributeTypeE_() {
		// hide
	}

}
