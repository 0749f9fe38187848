/*
 * An empty descriptor holder for MailTypeE, which cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MailTypeE_ extends DtoModelFactory {

	private MailTypeE_() {
	}

}
