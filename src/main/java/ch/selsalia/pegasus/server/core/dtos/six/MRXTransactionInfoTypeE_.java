/*
 * Metamodel for the info type enum, with one typed descriptor for elementName.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXTransactionInfoTypeE_ extends DtoModelFactory {
	public static final DtoField<String> elementName = field("elementName", simpleType(String.class));

	private MRXTransactionInfoTypeE_() {
		// hide
	}

}
