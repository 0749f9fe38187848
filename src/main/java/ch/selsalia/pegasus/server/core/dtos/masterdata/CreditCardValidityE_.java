/*
 * Field-less metamodel holder for the validity enum; its private constructor blocks instances.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CreditCardValidityE_ extends DtoModelFactory {

	private CreditCardValidityE_() {
	}

}
