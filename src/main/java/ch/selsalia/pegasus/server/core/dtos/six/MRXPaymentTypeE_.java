/*
 * Field descriptor for the enum's elementName property, declared with DtoModelFactory's field and
 * simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MRXPaymentTypeE_ extends DtoModelFactory {

	private MRXPaymentTypeE_() {
	}

	public static final DtoField<String> elementName = field("elementName", simpleType(String.class));
}
